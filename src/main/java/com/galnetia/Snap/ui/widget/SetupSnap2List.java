/*
 * Builds a setup screen by inflating layout_snap2_list and filling in a fixed progress image,
 * animated image, title, hint and button text. The list and button are exposed so the caller can
 * fill the list and handle the click.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

import pl.droidsonroids.gif.GifImageView;

public class SetupSnap2List extends RelativeLayout {

	private Context mContext;

	private ImageView mProgress;
	private GifImageView mGifImageView;
	private TextView mTitle;
	private TextView mHint;
	private ListView mListView;
	private Button mButton;

	public SetupSnap2List(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public SetupSnap2List(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SetupSnap2List(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		// attachToRoot is true, so the layout's views become children of this RelativeLayout,
		// which lets initView find them with findViewById on this view.
		LayoutInflater.from(getContext()).inflate(R.layout.layout_snap2_list, this, true);

		// Must run after the inflate, since every lookup in initView needs the inflated children.
		initView();

	}

	private void initView() {
		mProgress = (ImageView) findViewById(R.id.progress);
		mGifImageView = (GifImageView) findViewById(R.id.gifView);
		mTitle = (TextView) findViewById(R.id.title);
		mHint = (TextView) findViewById(R.id.hint);
		mListView = (ListView) findViewById(R.id.listview);
		mButton = (Button) findViewById(R.id.button1);

		// Every resource here is fixed; nothing depends on constructor arguments.
		mProgress.setImageResource(R.drawable.progress_4);
		mGifImageView.setImageResource(R.drawable.snap_serial_number);
		mTitle.setText(R.string.snap2_list_title);
		mHint.setText(R.string.snap2_list_title_hint);
		mButton.setText(R.string.NEXT);

	}

	/**
	 * No listener is set here; the caller attaches the click handling.
	 */
	public Button getButton() {
		return mButton;
	}

	/**
	 * Returned without an adapter; the caller supplies one.
	 */
	public ListView getListView() {
		return mListView;
	}

}
