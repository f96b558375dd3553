/*
 * Shows a fixed setup-failure screen: it inflates view_setup_snap_config_fail and fills the GIF,
 * title and hint with the configuration-failure resources. No click listeners are set here, so the
 * host gets the two buttons through the getters and wires them itself.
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

public class SetupSnapconfigFailView extends RelativeLayout {

	private Context mContext;

	private GifImageView mGifImageView;

	private Button mButtonOne;
	private Button mButtonTwo;

	private TextView title;
	private TextView titleHint;

	public SetupSnapconfigFailView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public SetupSnapconfigFailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnapconfigFailView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.view_setup_snap_config_fail, this,
				true);
		// initView must run first, because initData writes into the views it looks up.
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
		// SetupSnapconfigGetCameraListFailView inflates the same layout; the only differences are
		// this image and the two strings below.
		mGifImageView.setImageResource(R.drawable.setup_guide_use_7_fail);
		title.setText(R.string.setup_snap_setup_fail_config_title);
		titleHint.setText(R.string.setup_snap_setup_fail_config_title_hint);
	}

	@SuppressWarnings("unused")
	public Button getButtonOne() {
		return mButtonOne;
	}

	/**
	 * Returns the inflated button so the host can attach its own click handling.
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
