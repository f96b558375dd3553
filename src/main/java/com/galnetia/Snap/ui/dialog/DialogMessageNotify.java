/*
 * Shows one message in a dialog. onInitLayout inflates the layout and finds the TextView, and both
 * setMessage overloads write to that view, so onInitLayout must have run before either is called.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class DialogMessageNotify extends DialogBase {

	private TextView mTxtMessage;
	
	public DialogMessageNotify(Activity activity) {
		super(activity);
	}
	
	public DialogMessageNotify(Activity activity, int theme) {
		super(activity, theme);
	}
	
	@Override
	protected void onInit() {
	}

	@Override
	protected void onInitLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.dialog_message_notify);
		mTxtMessage = (TextView) this.findViewById(R.id.dialogMessage_innerLayout_txtMessage);
	}

	public void setMessage(int strResId) {
		mTxtMessage.setText(strResId);
	}
	
	public void setMessage(CharSequence msg) {
		mTxtMessage.setText(msg);
	}
}
