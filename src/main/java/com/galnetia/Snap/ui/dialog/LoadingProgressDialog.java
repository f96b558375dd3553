/*
 * Shows the dialog_loading layout with an optional message line that callers can set or change at
 * any time. setMsg stores the text and calls refreshView to apply it. The message view exists only
 * after onInitLayout has run, so refreshView skips it while it is null, and onInitLayout calls
 * refreshView again to show any message stored earlier.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

public class LoadingProgressDialog extends DialogBase {

	protected TextView mTvMsg;

	protected String mMsg;

	private View mLoading;

	public LoadingProgressDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onInit() {
		// The dialog can be dismissed with the back key or by touching outside it.
		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	public LoadingProgressDialog(Activity activity, int theme) {
		super(activity, theme);
	}

	@Override
	protected void onInitLayout(LayoutInflater inflater) {
		setContentView(R.layout.dialog_loading);
		mLoading = findViewById(R.id.rl_loading);
		mTvMsg = (TextView) findViewById(R.id.tv_msg);
		refreshView();
	}

	public void setMsg(String msg) {
		mMsg = msg;
		refreshView();
	}
	
	/**
	 * Resolves the resource to a string through UIUtils before storing it, then applies it like
	 * the String overload.
	 */
	public void setMsg(int resId) {
		mMsg = UIUtils.getString(resId);
		refreshView();
	}

	private void refreshView() {

		// When StringUtils.isEmpty reports the message as empty, the line is hidden entirely
		// instead of being shown blank.
		if (StringUtils.isEmpty(mMsg)) {
			if (mTvMsg != null)
				mTvMsg.setVisibility(View.GONE);
		} else {
			if (mTvMsg != null) {
				mTvMsg.setVisibility(View.VISIBLE);
				mTvMsg.setText(mMsg);
			}
		}

	}

}
