/*
 * Displays a message and one OK button, each settable by string resource id or, for the message,
 * by text. A click only forwards to the listener given through setBtnOkListener; nothing in this
 * class closes the dialog.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class ResultDialog extends DialogBase implements View.OnClickListener{
	
	private TextView mTvTitle;
	private Button mBtnOk;
	private ResultDialogListener mListener;
	private RelativeLayout mRl;

	public ResultDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onInit() {
	}

	@Override
	protected void onInitLayout(LayoutInflater inflater) {
		setContentView(R.layout.dialog_result);
		mTvTitle = (TextView) findViewById(R.id.dialogConfirmOrCancle_txtMsg);
		mBtnOk = (Button) findViewById(R.id.dialogConfirmOrCancle_btnOK);
		mBtnOk.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicking OK has no effect.
		if(null != mListener){
			mListener.onResultOkListener();
		}
	}
	
	/**
	 * The title and button setters need onInitLayout to have run first, since the views are
	 * assigned there and are null before.
	 */
	public void setResultTitle(int id){
		mTvTitle.setText(id);
	}
	
	public void setResultTitle(CharSequence libItem){
		mTvTitle.setText(libItem);
	}
	
	public void setResultBtnText(int id){
		mBtnOk.setText(id);
	}
	
	public void setBtnOkListener(ResultDialogListener listnener){
		mListener = listnener;
	}
	
	public interface ResultDialogListener{
		
		public void onResultOkListener();
	}

}
