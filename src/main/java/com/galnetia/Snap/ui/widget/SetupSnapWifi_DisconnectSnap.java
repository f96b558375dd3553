/*
 * Builds the screen shown when the phone disconnects from the device, inflating
 * view_setup_snap_wifi_disconect_snap. It sets a fixed image and hint, hides the title and first
 * button, and shows the second button labeled for retrying. Both buttons are exposed for the
 * caller to wire up.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * Snap与手机断开连接界面
 * 
 */
public class SetupSnapWifi_DisconnectSnap extends RelativeLayout {

	private Context mContext;

	private TextView title;
	private TextView titleHint;
	private Button mButton1;
	private Button mButton2;
	private GifImageView mGifImageView;

	public SetupSnapWifi_DisconnectSnap(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SetupSnapWifi_DisconnectSnap(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnapWifi_DisconnectSnap(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// Attached to this view so initView can find the children with findViewById.
		LayoutInflater.from(getContext()).inflate(R.layout.view_setup_snap_wifi_disconect_snap, this, true);

		initView();

	}

	private void initView() {

		mGifImageView = (GifImageView) findViewById(R.id.view_setup_snap_wifi_disconect_snap_gif);
		mGifImageView.setImageResource(R.drawable.setup_guide_use_4);
		title = (TextView) findViewById(R.id.view_setup_snap_wifi_disconect_snap_title);
		// GONE also removes the title from layout, so the hint moves into its space as the
		// RelativeLayout rules allow.
		title.setVisibility(View.GONE);
		titleHint = (TextView) findViewById(R.id.view_setup_snap_wifi_disconect_snap_title_hint);
		titleHint.setText(R.string.setup_snap_wifiList_disconnect_snap1);
		mButton1 = (Button) findViewById(R.id.view_setup_snap_wifi_disconect_snap_button_one);
		// Hidden but still returned by getButton1; a caller must make it visible before it can be
		// used.
		mButton1.setVisibility(View.GONE);
		mButton2 = (Button) findViewById(R.id.view_setup_snap_wifi_disconect_snap_button_two);
		mButton2.setText(UIUtils.getString(R.string.RETRY));
		// Set VISIBLE explicitly, whatever the layout XML declares.
		mButton2.setVisibility(View.VISIBLE);
		
	}

	public Button getButton1() {
		return mButton1;
	}

	/**
	 * The retry button; the caller attaches its click handling.
	 */
	public Button getButton2() {
		return mButton2;
	}

}
