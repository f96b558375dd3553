/*
 * Shows a message, a hint text and confirm and cancel buttons, and handles the button clicks
 * itself. Either button cancels the dialog and then calls the matching DialogSelectListener method
 * when one is set. The buttons are also reachable as public fields and through getters, and the
 * hint only through getHintText.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class DialogTwoButton extends DialogBase implements View.OnClickListener{
	
	private TextView mTxtMsg;
	public Button mBtnConfirm;
	public  Button mBtnCancle;
	private DialogSelectListener mListener;
	private String msg;
	private TextView mTxtHint;
	
	public DialogTwoButton(Activity activity) {
		super(activity);
	}

	public DialogTwoButton(Activity activity, int theme) {
		super(activity, theme);
	}

	@Override
	protected void onInit() {
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onInitLayout(LayoutInflater inflater) {
		this.setContentView(R.layout.dialog_two_button);
		mTxtMsg = (TextView) this.findViewById(R.id.dialogConfirmOrCancel_txtMsg);
        mTxtHint = (TextView) this.findViewById(R.id.dialogConfirmOrCancel_txthint);

		mBtnConfirm = (Button) this.findViewById(R.id.dialogConfirmOrCancel_btnConfirm);
		mBtnCancle = (Button) this.findViewById(R.id.dialogConfirmOrCancel_btnCancle);
		
		// The dialog itself is the click listener for both buttons, so onClick below receives
		// their clicks.
		mBtnConfirm.setOnClickListener(this);
		mBtnCancle.setOnClickListener(this);
	}
	
	public void setDialogMessage(CharSequence sequence) {
		mTxtMsg.setText(sequence);
	}
	
	public void setDialogMessage(int strResId) {
		mTxtMsg.setText(strResId);
	}
	
	public void setBtnConfirmText(String str) {
		mBtnConfirm.setText(str);
	}
	
	public void setBtnCancleText(String str) {
		mBtnCancle.setText(str);
	}

	public void setBtnConfirmTColor(int color) {
		mBtnConfirm.setTextColor(color);
	}
	
	public void setBtnCancleColor(int color) {
		mBtnCancle.setTextColor(color);
	}
	
	public void setDialogMessageColor(int color) {
		mTxtMsg.setTextColor(color);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.dialogConfirmOrCancel_btnConfirm:
			// cancel() runs before the listener, so the dialog is already cancelled when confirm()
			// is called; a click from any other id does nothing.
			cancel();
			if(mListener != null){
				mListener.confirm();
			}
			break;
		case R.id.dialogConfirmOrCancel_btnCancle:
			cancel();
			if(mListener != null){
				mListener.cancle();
			}
			break;
		}
	}
	
	public Button getBtnCancle() {
		return mBtnCancle;
	}

	public Button getBtnConfirm() {
		return mBtnConfirm;
	}

	/**
	 * Only one listener is kept; with null, the buttons still cancel the dialog but no callback
	 * runs.
	 */
	public void setListener(DialogSelectListener listener){
		mListener = listener;
	}
	
	public TextView getHintText() {
		return mTxtHint;
	}

	public interface DialogSelectListener{
		public void confirm();
		public void cancle();
	}
}
