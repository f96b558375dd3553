/*
 * Custom RelativeLayout that inflates the shared title bar layout into itself and keeps references
 * to its left, middle, right and bottom-line views. Screens then set up the bar through the
 * getters instead of looking up children themselves.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.galnetia.Snap.R;

/**
 * 标题栏布局
 */
public class TitleBarLayout extends RelativeLayout
{
	private Context mContext;

	private TextView mLeftText;
	
	private TextView mMiddleUpTxt;
	private TextView mMiddleDownTxt;
	
	private BGABadgeImageView mLeftImage;
	private BGABadgeImageView mRightImage;

	private BGABadgeTextView mRightTxt;
	
	private View mCellLine;

	public TitleBarLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Each constructor ends in init, so the child views are ready however the layout is
		// created.
		init(context);
	}

	public TitleBarLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public TitleBarLayout(Context context)
	{
		super(context);
		init(context);
	}

	private void init(Context context)
	{
		mContext = context;

		// inflate title bar layout
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// With attachToRoot set to true, the inflated children become children of this layout,
		// which is what lets findViewById on this view reach them.
		mInflater.inflate(R.layout.titlebar_layout, this,	 true);

		// This must follow inflation, because before it the lookups would find nothing.
		initView();
	}

	private void initView()
	{
		mLeftText = (TextView) findViewById(R.id.titleBar_left_txt);
		mLeftImage = (BGABadgeImageView) findViewById(R.id.titleBar_left_img);
		mRightImage = (BGABadgeImageView) findViewById(R.id.titleBar_right_img);
		mRightTxt = (BGABadgeTextView) findViewById(R.id.titleBar_right_txt);
		mMiddleUpTxt = (TextView)findViewById(R.id.titleBar_middle_up_txt);
		mMiddleDownTxt = (TextView)findViewById(R.id.titleBar_middle_down_txt);
		// Each lookup casts to the type the layout is expected to hold, so a mismatch throws
		// ClassCastException during construction.
		mCellLine = findViewById(R.id.bottom_cell_line);
	}


	public View getCellLine()
	{
		return mCellLine;
	}


	public BGABadgeImageView getLeftImage()
	{
		return mLeftImage;
	}


	public TextView getLeftText()
	{
		return mLeftText;
	}


	public TextView getMiddleDownTxt()
	{
		return mMiddleDownTxt;
	}


	public TextView getMiddleUpTxt()
	{
		return mMiddleUpTxt;
	}


	public BGABadgeImageView getRightImage()
	{
		return mRightImage;
	}


	public BGABadgeTextView getRightTxt()
	{
		return mRightTxt;
	}
}
