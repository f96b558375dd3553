/*
 * Builds a reset-instruction screen from view_setup_snap_wifi_error_reset with a fixed title and
 * hint. The image is chosen from the static ActivitySetupSnap.mSnapType, read once during
 * construction, so later changes to that value do not update a view that already exists.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;

import pl.droidsonroids.gif.GifImageView;

/**
 * 设备重置界面
 * 
 */
public class SetupSnapWifiError_Reset extends RelativeLayout {

	private Context mContext;

	private GifImageView mGifImageView;
	
	private Button mButton;
	private TextView title;
	private TextView titleHint;

	public SetupSnapWifiError_Reset(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SetupSnapWifiError_Reset(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnapWifiError_Reset(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// Attached to this view so initView can find the children with findViewById.
		LayoutInflater.from(getContext()).inflate(R.layout.view_setup_snap_wifi_error_reset, this, true);

		initView();

	}

	private void initView() {
		mGifImageView = (GifImageView) findViewById(R.id.gif);
		mButton = (Button) findViewById(R.id.fragment_setup_guide_wifi_error_reset_button);
		title = (TextView) findViewById(R.id.fragment_setup_guide_wifi_error_reset_title);
		titleHint = (TextView) findViewById(R.id.fragment_setup_guide_wifi_error_reset_title_hint);
		title.setText(R.string.reset_snap);
		titleHint.setText(R.string.reset_snap_hint);
		// mSnapType 1 shows the reset drawable; any other value shows snap2_reset_snap.
		if (ActivitySetupSnap.mSnapType == 1)
			mGifImageView.setImageResource(R.drawable.reset);
		else
			mGifImageView.setImageResource(R.drawable.snap2_reset_snap);
		
	}

	/**
	 * The only control exposed; no listener is set here.
	 */
	public Button getButton() {
		return mButton;
	}
	

}
