/*
 * Shows a reset prompt whose animated image depends on the current snap type, with a single
 * button. Pressing it notifies the caller's callback and then cancels the dialog. Touching outside
 * the dialog does not close it.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;

import pl.droidsonroids.gif.GifImageView;

public class ResetDialog extends DialogBase implements View.OnClickListener{
	
	private SelectCallBack mSelectCallBack;
	private GifImageView mGifImageView;
	
	public ResetDialog(Activity activity,SelectCallBack selectCallBack) {
		super(activity);
		mSelectCallBack = selectCallBack;
	}

	@Override
	protected void onInit() {
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onInitLayout(LayoutInflater inflater) {
		setContentView(R.layout.dialog_reset_dialog);
		mGifImageView = (GifImageView) findViewById(R.id.reset_gif);
		// A snap type of exactly 1 selects the reset animation; every other value, including 0,
		// falls through to the snap2 animation.
		if(ActivitySetupSnap.mSnapType==1){
			mGifImageView.setImageResource(R.drawable.reset);
		}else {
			mGifImageView.setImageResource(R.drawable.snap2_reset_snap);
		}
		findViewById(R.id.dialog_reset_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.dialog_reset_button:
			// The callback may be null. The dialog still cancels after a click either way.
			if(null != mSelectCallBack){
				mSelectCallBack.confirm();
			}
			ResetDialog.this.cancel();
			break;

		}
	}
	
	
	public interface SelectCallBack{
		
		public void cancel();
		
		public void confirm();
	}
	
}
