/*
 * Builds the setup screen shown when connecting fails, inflating view_setup_snap_wifi_error and
 * setting fixed texts plus two buttons labeled for retrying and picking a network. The animated
 * image depends on snapType: 1 picks one drawable and any other value picks the v2 one.
 * Construction always uses the default type 1, and setSnapType swaps the image afterward. The
 * buttons and text views are exposed for the caller to wire up.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import pl.droidsonroids.gif.GifImageView;

/**
 * 连接Snap失败界面
 * 
 */
public class SetupSnapWifiError extends RelativeLayout {

	private Context mContext;

	private GifImageView mGifImageView;
	private TextView mTitle;
	private TextView mTitleHint;
	private TextView mLinkText;
	private Button mButtonOne;
	private Button mButtonTwo;
	
	/**
	 * Only 1 versus any other value matters; field initializers run before the constructor body
	 * calls init, so init always sees 1.
	 */
	private int snapType = 1;

	public SetupSnapWifiError(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SetupSnapWifiError(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnapWifiError(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.view_setup_snap_wifi_error, this, true);

		initView();

		// Must follow initView because it writes into the views found there.
		initData();

	}

	private void initData()
	{
		// At construction this branch always runs, because snapType still holds its default of 1.
		if(snapType == 1)
		{
			mGifImageView.setImageResource(R.drawable.check_pwd_unnetwork);
		}else{
			mGifImageView.setImageResource(R.drawable.check_pwd_unnetwork_v2);
		}
		
		mTitle.setText(R.string.check_snap_psw_fail_title);
		mTitleHint.setText(R.string.check_snap_psw_fail_hint);
		mLinkText.setText(R.string.check_snap_psw_link_text);
		mButtonOne.setText(UIUtils.getString(R.string.RETRY));
		mButtonTwo.setText(UIUtils.getString(R.string.PICK_WIFI));
	}
	
	private void initView() {

		mGifImageView = (GifImageView) findViewById(R.id.gif);
		mTitle = (TextView) findViewById(R.id.fragment_setup_guide_wifi_error_title);
		mTitleHint = (TextView) findViewById(R.id.fragment_setup_guide_wifi_error_hint);
		mLinkText = (TextView) findViewById(R.id.fragment_setup_guide_wifi_error_linkText);
		mButtonOne = (Button) findViewById(R.id.fragment_setup_guide_wifi_error_button_one);
		mButtonTwo = (Button) findViewById(R.id.fragment_setup_guide_wifi_error_button_two);
		
		
	}
	
	/**
	 * Stores the type and updates the image at once, so it can be called any time after
	 * construction.
	 */
	public void setSnapType(int type)
	{
		snapType = type;
		if(type == 1)
		{
			mGifImageView.setImageResource(R.drawable.check_pwd_unnetwork);
		}else{
			mGifImageView.setImageResource(R.drawable.check_pwd_unnetwork_v2);
		}
	}

	/**
	 * No click handler is set in this class; the caller provides it.
	 */
	public Button getButtonOne() {
		return mButtonOne;
	}

	public Button getButtonTwo() {
		return mButtonTwo;
	}

	public TextView getLinkText() {
		return mLinkText;
	}

	public TextView getTitle() {
		return mTitle;
	}

	public TextView getTitleHint() {
		return mTitleHint;
	}
	
	

}
