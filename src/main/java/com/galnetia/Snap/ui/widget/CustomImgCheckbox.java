/*
 * A composite view in which a hidden or small CheckBox holds the checked state and an ImageView
 * shows one of two background images for it. A tap anywhere on the view flips the checkbox. The
 * checked-change callback then swaps the image, so the state always lives in the CheckBox and the
 * image follows it.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galnetia.Snap.R;

public class CustomImgCheckbox extends LinearLayout implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	private ImageView img;
	private CheckBox mCheckBox;
	private Context mContext;
	private int imageResIdSelect;
	private int imageResIdUnSelect;

	public CustomImgCheckbox(Context context) {
		super(context);
		init(context, null);
	}

	public CustomImgCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public CustomImgCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * The layout is inflated into this view, so its children are found with this view's own
	 * findViewById.
	 */
	private void init(Context context, AttributeSet attrs) {
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_custom_checkbox_layout, this);
		img = (ImageView) findViewById(R.id.CustomImgCheckbox_img);
		mCheckBox = (CheckBox) findViewById(R.id.CustomImgCheckbox_checkbox);
		mCheckBox.setOnCheckedChangeListener(this);
		// The one-argument constructor passes null attrs, so both image ids stay 0, and
		// setBackgroundResource(0) then leaves the image without a background.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomImgCheckbox);
			// The first and second entries of the CustomImgCheckbox styleable give the checked and
			// unchecked images, with built-in icons used when the XML omits them.
			imageResIdSelect = ta.getResourceId(0, R.drawable.icon_human_sml);
			imageResIdUnSelect = ta.getResourceId(1, R.drawable.icon_human_big_off);
			ta.recycle();
		}
		// The listener fires only on later changes, so the image has to be set once here for the
		// initial unchecked state.
		updateUI();

		// 点击整个控件时切换勾选状态
		setOnClickListener(this);

	}

	private void updateUI() {
		if (isChecked()) {
			img.setBackgroundResource(imageResIdSelect);
		} else {
			img.setBackgroundResource(imageResIdUnSelect);
		}
	}

	public void setSelect(boolean select) {
		mCheckBox.setChecked(select);
	}

	/**
	 * Returns a boxed Boolean read straight from the CheckBox.
	 */
	public Boolean isChecked() {
		return mCheckBox.isChecked();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			img.setBackgroundResource(imageResIdSelect);
		} else {
			img.setBackgroundResource(imageResIdUnSelect);
		}
	}

	@Override
	public void onClick(View v) {
		mCheckBox.setChecked(!isChecked());
	}
}
