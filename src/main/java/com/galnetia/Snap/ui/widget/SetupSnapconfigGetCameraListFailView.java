/*
 * Shows the setup screen for a failed camera-list fetch. It reuses the view_setup_snap_config_fail
 * layout and fills the GIF, title and hint with this case's resources. No listeners are attached
 * here, so the host reaches the buttons and texts through the getters and sets their behaviour
 * itself.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

import pl.droidsonroids.gif.GifImageView;

public class SetupSnapconfigGetCameraListFailView extends RelativeLayout {

	private Context mContext;

	private GifImageView mGifImageView;

	private Button mButtonOne;
	private Button mButtonTwo;

	private TextView title;
	private TextView titleHint;

	public SetupSnapconfigGetCameraListFailView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public SetupSnapconfigGetCameraListFailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnapconfigGetCameraListFailView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.view_setup_snap_config_fail, this,
				true);
		// The views must be looked up in initView before initData assigns the image and texts.
		initView();
		initData();
	}

	private void initView() {
		mGifImageView = (GifImageView)findViewById(R.id.gif);
		mButtonOne = (Button)findViewById(R.id.fragment_setup_btn_one);
		mButtonTwo = (Button)findViewById(R.id.fragment_setup_btn_two);
		title = (TextView)findViewById(R.id.fragment_setup_text_title);
		titleHint = (TextView)findViewById(R.id.fragment_setup_text_hint);
	}

	private void initData() {
		// These three resources are all that set this view apart from SetupSnapconfigFailView,
		// which uses the same layout.
		mGifImageView.setImageResource(R.drawable.setup_guide_use_7_fail_disconnect_wifi);
		title.setText(R.string.setup_snap_setup_getcameraList_fail_title);
		titleHint.setText(R.string.setup_snap_setup_getcameraList_fail_hint);
	}

	@SuppressWarnings("unused")
	public Button getButtonOne() {
		return mButtonOne;
	}

	/**
	 * Exposed so the host can attach its own click handling.
	 */
	public Button getButtonTwo() {
		return mButtonTwo;
	}

	public GifImageView getGifImageView() {
		return mGifImageView;
	}

	public TextView getTitle() {
		return title;
	}

	public TextView getTitleHint() {
		return titleHint;
	}
}
