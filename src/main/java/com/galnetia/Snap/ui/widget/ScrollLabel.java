/*
 * Shows a horizontally scrolling row of single-select text labels. addLabel appends a TextView to
 * the inner LinearLayout and records its text and alias at the same index in two parallel lists,
 * with this view as every label's click listener. An accepted click, from the user or from
 * setChecked, restyles every label, scrolls the chosen one toward the middle and notifies the
 * listener; clicks within 2000 ms of the last accepted one are ignored. Style setters change
 * stored values that later labels and later clicks read, not labels already drawn.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

import java.util.Calendar;
import java.util.LinkedList;

public class ScrollLabel extends HorizontalScrollView implements View.OnClickListener {

	/**
	 * 标签列表，顾名思义，里面存储的是标签名称
	 */
	private LinkedList<CharSequence> mLabelText = new LinkedList<CharSequence>();
	/**
	 * Alias text for the label at the same index in mLabelText.
	 */
	private LinkedList<CharSequence> mLabelAliasText = new LinkedList<CharSequence>();

	/**
	 * Holds the label TextViews; child index matches list index because both are appended in
	 * addLabel and cleared together in clrearDate.
	 */
	private LinearLayout mInnerParent;
	// 选中了的文字颜色
	private int labelCheckedColor = 0xFF000000;
	// 未选中的文字颜色

	private int labelUnCheckedColor = 0xFFFFFFFF;

	// 选中了的背景颜色
	private int labelCheckedBkgColor = 0xFFFF0000;

	// 未选中的背景颜色
	private int labelUnCheckedBkgColor = 0xFF0000FF;

	/**
	 * One drawable instance is shared as the background of every checked label, and one of every
	 * unchecked label.
	 */
	private GradientDrawable mLabelCheckedBkg;
	private GradientDrawable mLabelUnCheckedBkg;

	/**
	 * -1 until a label is first selected, then the index of the last selected label.
	 */
	private int mLastSelectedItemIndex = -1;

	// 外部传入的监听器
	private OnScrollLabelCheckedListener mListener;

	// 两个标签之间的距离
	private int mSpacing = 12;
	// 内边距
	private int mLabelPadding = 10;
	// 圆角大小
	private int mConnerRadius = 5;

	// 是否显示别名
	private boolean mIsDisplayLabelAliasText = false;

	public ScrollLabel(Context context) {
		super(context);
		init(context);
	}

	public ScrollLabel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollLabel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Removes every label but leaves mLastSelectedItemIndex and lastClickTime unchanged.
	 */
	public void clrearDate(){
		mLabelText.clear();
		mLabelAliasText.clear();
		mInnerParent.removeAllViews();
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A HorizontalScrollView accepts only one direct child, so this layout must have a single
		// root that contains scrollLabel_innerParent.
		inflater.inflate(R.layout.scroll_label, this, true);
		mInnerParent = (LinearLayout) findViewById(R.id.scrollLabel_innerParent);
		setHorizontalScrollBarEnabled(false);
		// Built from the default colors; the background setters rebuild them later.
		mLabelCheckedBkg = getBkgDrawable(labelCheckedBkgColor);
		mLabelUnCheckedBkg = getBkgDrawable(labelUnCheckedBkgColor);
	}

	/**
	 * Starts at 0, so the first click always passes the delay check.
	 */
	private long lastClickTime = 0l;
	/**
	 * In milliseconds.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 2000;

	@Override
	public void onClick(View v) {
		long curClickTime = Calendar.getInstance().getTimeInMillis();
		// Example: a click at 10000 ms is accepted; one at 11500 ms (gap 1500 ≤ 2000) is dropped
		// without updating lastClickTime; one at 12001 ms is accepted. setChecked goes through the
		// same check.
		if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
			return;
		} else {
			lastClickTime = curClickTime;
			final int totalChildCount = this.mInnerParent.getChildCount();
			final int dif = getMeasuredWidth();
			// The first label's width serves as the unit width for every label.
			final View child = this.mInnerParent.getChildAt(0);
			int childMeasuredWidth = child.getMeasuredWidth();
			// measure(0, 0) uses UNSPECIFIED specs, giving the label's natural size before layout
			// has run.
			if (childMeasuredWidth <= 0) {
				child.measure(0, 0);
				childMeasuredWidth = child.getMeasuredWidth();
				System.out.println("child.measure(0, 0),,	child.getMeasuredWidth()" + child.getMeasuredWidth());
			}
			// Half the number of unit widths that fit in the view. Example: view 1000 px, first
			// label 180 px → 1000/180 = 5 → 5/2 = 2. A unit width that is still 0 here throws
			// ArithmeticException.
			final int childOffsetCount = Math.round(dif / childMeasuredWidth) / 2;
			for (int i = 0; i < totalChildCount; i++) {
				final TextView textView = (TextView) this.mInnerParent.getChildAt(i);
				boolean isSelected = textView == v;
				// Each label is restyled by identity with v, so only the clicked label ends up
				// selected; if v is not a child, none is selected, there is no scroll and the
				// listener is not called.
				textView.setSelected(isSelected);
				textView.setTextColor(isSelected ? labelCheckedColor : labelUnCheckedColor);
				textView.setBackgroundDrawable(isSelected ? mLabelCheckedBkg : mLabelUnCheckedBkg);
				if (isSelected) {
					int scrollX;
					if (i > mLastSelectedItemIndex) {
						// Example: with an offset count of 2, i = 5 scrolls to the left edge of
						// label 3, and i = 1 uses offset 1, scrolling to label 0.
						int offset = (i - childOffsetCount) >= 0 ? childOffsetCount : i;
						scrollX = this.mInnerParent.getChildAt(i - offset).getLeft();
					} else {
						int offset = (i - childOffsetCount) >= 0 ? childOffsetCount : i;
						scrollX = this.mInnerParent.getChildAt(i - offset).getLeft();
					}
					this.smoothScrollTo(scrollX, 0);
					this.mLastSelectedItemIndex = i;
					if (this.mListener != null) {
						this.mListener.onScrollLabelChecked(v, i);
					}
				}
			}
		}

	}

	/**
	 * The text is chosen from the alias flag, and margins and padding are read now, so later
	 * setters do not change labels that already exist.
	 */
	public void addLabel(CharSequence str, CharSequence aliasStr) {
		this.mLabelText.addLast(str);
		this.mLabelAliasText.addLast(aliasStr);
		final TextView labelTextView = new TextView(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.setMargins(mSpacing, 0, mSpacing, 0);
		labelTextView.setLayoutParams(layoutParams);
		labelTextView.setPadding(mLabelPadding, mLabelPadding, mLabelPadding, mLabelPadding);
		labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		labelTextView.setGravity(Gravity.CENTER);
		labelTextView.setText(mIsDisplayLabelAliasText ? aliasStr : str);
		labelTextView.setTextColor(labelUnCheckedColor);
		labelTextView.setBackgroundDrawable(mLabelUnCheckedBkg);
		labelTextView.setOnClickListener(this);
		this.mInnerParent.addView(labelTextView);
	}

	/**
	 * Compares case-insensitively against the primary text only, never the alias, and returns the
	 * first match or -1; a null labelName throws NullPointerException.
	 */
	public int getLabelIndex(String labelName) {
		int index = -1;
		for (int i = 0; i < mLabelText.size(); i++) {
			final CharSequence text = mLabelText.get(i);
			if (text != null && labelName.equalsIgnoreCase(text.toString())) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * An out-of-range index gives a null child and does nothing; a valid one goes through onClick,
	 * including the 2-second guard.
	 */
	public void setChecked(int index) {
		if (mInnerParent.getChildAt(index) != null) {
			mInnerParent.getChildAt(index).callOnClick();
		}
	}

	/**
	 * 选择的文字背景色
	 * 
	 * @param color
	 */
	public void setCheckedTextBkgColor(int color) {
		this.labelCheckedBkgColor = color;
		// Existing labels keep their old background until a click restyles them.
		this.mLabelCheckedBkg = getBkgDrawable(labelCheckedBkgColor);
	}

	/**
	 * 未选择的文字背景色
	 * 
	 * @param color
	 */
	public void setUnCheckedTextBkgColor(int color) {
		this.labelUnCheckedBkgColor = color;
		this.mLabelUnCheckedBkg = getBkgDrawable(labelUnCheckedBkgColor);
	}

	/**
	 * 两个标签间的间距，实质为左右 margin
	 * 
	 * @param spacing
	 */
	public void setSpacing(int spacing) {
		// Takes effect only for labels added afterward.
		this.mSpacing = spacing;
		postInvalidate();
	}

	public void setLabelPadding(int padding) {
		this.mLabelPadding = padding;
		postInvalidate();
	}

	private int dip2px(int dip) {
		// Example: 5 dp at density 2.0 gives 10.0 + 0.5 = 10.5, truncated to 10 px.
		return (int) (dip * getResources().getDisplayMetrics().density + .5f);
	}

	private GradientDrawable getBkgDrawable(int color) {
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(color);
		gradientDrawable.setShape(GradientDrawable.RECTANGLE);
		gradientDrawable.setCornerRadius(dip2px(mConnerRadius));
		return gradientDrawable;
	}

	/**
	 * Equals the size of both text lists.
	 */
	public int getLabelCount() {
		return mInnerParent.getChildCount();
	}

	public void setCheckedTextColor(int color) {
		// Applied to labels at the next accepted click.
		this.labelCheckedColor = color;
	}

	/**
	 * Only labels added after this call use the new choice.
	 */
	public void setDisplayLabelAliasName(boolean isDisplayLabelAliasText) {
		mIsDisplayLabelAliasText = isDisplayLabelAliasText;
	}

	public void setOnScrollLabelCheckedListener(OnScrollLabelCheckedListener listener) {
		this.mListener = listener;
	}

	public void setUnCheckedTextColor(int color) {
		this.labelUnCheckedColor = color;
	}

	public static interface OnScrollLabelCheckedListener {
		public void onScrollLabelChecked(final View v, int index);
	}

}
