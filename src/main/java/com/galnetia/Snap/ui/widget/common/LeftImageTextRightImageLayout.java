/*
 * A row of left icon, left label, right icon, and top and bottom divider lines that inflates
 * nothing itself. Its child views are looked up by id only in onFinishInflate, so it works when
 * inflated from XML that holds those ids among its children. Setters then adjust the found views,
 * skipping null, zero or non-positive arguments.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

public class LeftImageTextRightImageLayout extends RelativeLayout {

	private TextView mLeftText;
	private ImageView mLeftImage;
	private ImageView mRightImage;
	private View mBottomCellLine;
	private View mTopCellLine;

	public LeftImageTextRightImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public LeftImageTextRightImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LeftImageTextRightImageLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mLeftText = (TextView) findViewById(R.id.leftimagetext_rightimage_left_text);
		mLeftImage = (ImageView) findViewById(R.id.leftimagetext_rightimage_left_image);
		mRightImage = (ImageView) findViewById(R.id.leftimagetext_rightimage_right_image);
		mTopCellLine = findViewById(R.id.top_cell_line);
		// Both divider lines start GONE; the setters below switch them only between VISIBLE and
		// INVISIBLE, so a line once shown and then hidden keeps its space.
		mTopCellLine.setVisibility(View.GONE);
		mBottomCellLine = findViewById(R.id.bottom_cell_line);
		mBottomCellLine.setVisibility(View.GONE);
	}

	public void setLeftText(String text) {
		setLeftText(text, 0, 0);
	}

	public void setLeftTextColor(int color) {
		if (color != 0) {
			mLeftText.setTextColor(color);
		}
	}

	/**
	 * null text, a textSize of 0 or less, and a color of 0 leave that property as it was; a
	 * positive size goes through UIUtils.getDimens and is applied in pixels.
	 */
	public void setLeftText(String text, int textSize, int color) {
		if (text != null) {
			mLeftText.setText(text);
		}

		if (textSize > 0) {
			mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getDimens(textSize));
		}

		if (color != 0) {
			mLeftText.setTextColor(color);
		}
	}

	/**
	 * Resource ids of 0 or below are ignored here and in setRightImage.
	 */
	public void setLeftImage(int resId) {
		if (resId > 0) {
			mLeftImage.setImageResource(resId);
		}
	}

	public void setRightImage(int resId) {
		if (resId > 0) {
			mRightImage.setImageResource(resId);
		}
	}

	public void setRightImageVisible(boolean visible) {
		// INVISIBLE rather than GONE keeps the icon's space in the layout while hidden.
		mRightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * A null listener is ignored, so this cannot clear a listener set earlier.
	 */
	public void setItemClickListener(OnClickListener listener) {
		if (listener != null)
			setOnClickListener(listener);
	}

	public void setBottomCellLineVisible(boolean b) {
		mBottomCellLine.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTopCellLineVisible(boolean b) {
		mTopCellLine.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
	}
}
