/*
 * An EditText that caps its text at a set length and draws how many characters are still allowed
 * in its bottom-right corner. Settings come from the LimitEditText styleable attributes, and the
 * field defaults apply when no attributes are given. A private watcher registered in init sees
 * each edit first. When limiting is on, it records the text for the counter; once the text exceeds
 * the limit, it can show a notice, cuts the text back and moves the cursor to the end. It forwards
 * each callback to the one outside watcher, except onTextChanged for an edit it cuts.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.StringUtils;

public class LimitEditText extends EditText {

	private boolean mIsShowLimitCount = true;
	private int mLimitCount = 200;

	private boolean mIsLimitText = true;

	/** 标识超出限制的时候是否进行提示 */
	private boolean mIsNotifyWhenBeyondTheLimits;

	private int mLimitTextMarginLeft = 20;
	private int mLimitTextMarginRight = 20;
	private int mLimitTextMarginTop = 5;
	private int mLimitTextMarginBottom = 5;

	/**
	 * Stays 0 when the view is built without attributes, because only the attribute path sets a
	 * colour.
	 */
	private int mLimitCountTxtColor;

	/**
	 * The counter is drawn from this text, which is updated only while mIsLimitText is true.
	 */
	private CharSequence mCurrText;
	private Paint mLimitCountPaint;
	private Rect mLimitTextRect;

	/** 超过限制时进行提示的信息 */
	private String mNotifyText;

	/**
	 * Only one outside watcher is kept; each addTextChangedListener call replaces the previous
	 * one.
	 */
	private TextWatcher mOutterWatcher;
	private TextWatcher mInnerWatcher;

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		this.mOutterWatcher = watcher;
		// Removing before adding keeps the inner watcher registered once, however often outside
		// code adds a listener.
		super.removeTextChangedListener(mInnerWatcher);
		super.addTextChangedListener(mInnerWatcher);
	}

	private void init(Context context, AttributeSet attrs) {
		mInnerWatcher = new LimitEditTextWatcher();
		super.addTextChangedListener(mInnerWatcher);

		if (null != context && null != attrs) {
			TypedArray t = context.obtainStyledAttributes(attrs,
					R.styleable.LimitEditText);

			mIsShowLimitCount = t.getBoolean(
					R.styleable.LimitEditText_isShowLimitCount, mIsShowLimitCount);
			mLimitCount = t.getInteger(
					R.styleable.LimitEditText_limitCount, mLimitCount);
			mIsLimitText = t.getBoolean(
					R.styleable.LimitEditText_isLimitText, mIsLimitText);
			mIsNotifyWhenBeyondTheLimits = t.getBoolean(
					R.styleable.LimitEditText_isNotifyWhenBeyondTheLimits,
					mIsNotifyWhenBeyondTheLimits);

			mLimitTextMarginLeft = t.getDimensionPixelSize(
					R.styleable.LimitEditText_limitTextMarginLeft,
					mLimitTextMarginLeft);
			mLimitTextMarginRight = t.getDimensionPixelSize(
					R.styleable.LimitEditText_limitTextMarginRight,
					mLimitTextMarginRight);
			mLimitTextMarginTop = t.getDimensionPixelSize(
					R.styleable.LimitEditText_limitTextMarginTop,
					mLimitTextMarginTop);
			mLimitTextMarginBottom = t.getDimensionPixelSize(
					R.styleable.LimitEditText_limitTextMarginBottom,
					mLimitTextMarginBottom);

			mLimitCountTxtColor = t.getColor(
					R.styleable.LimitEditText_limitCountTxtColor,
					Color.parseColor("#B5B5B5"));
			mNotifyText = t.getString(R.styleable.LimitEditText_notifyText);

			// The default notice is formatted with the limit read here, so a later setmLimitCount
			// does not change its number; without attributes the notice stays null.
			if (StringUtils.isEmpty(mNotifyText)) {
				mNotifyText = getResources().getString(R.string.You_cannot_input_more_than_XX_characters, mLimitCount);
			}

			t.recycle();
		}

		mLimitCountPaint = new Paint();
		mLimitCountPaint.setAntiAlias(true);
		mLimitCountPaint.setColor(mLimitCountTxtColor);

		mLimitTextRect = new Rect();
	}

	public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public LimitEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public LimitEditText(Context context) {
		super(context);
		init(context, null);
	}

	private int dip2px(int dip) {
		final float scale = getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel: 13 dip at density 2.0 gives 26.5, which the cast turns into
		// 26.
		return (int) (dip * scale + 0.5f);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (mIsShowLimitCount) {
			int currLength = TextUtils.isEmpty(mCurrText) ? 0
					: mCurrText.length();
			// Remaining count: a limit of 200 with 15 characters gives "185".
			String limitText = mLimitCount - currLength + "";

			mLimitCountPaint.setTextSize(dip2px(13));
			mLimitCountPaint.getTextBounds(limitText, 0, limitText.length(),
					mLimitTextRect);

			int limitLeft = mLimitTextRect.left;
			int limitRight = mLimitTextRect.right;
			int limitTop = mLimitTextRect.top;
			int limitBottom = mLimitTextRect.bottom;

			int width = getMeasuredWidth();
			int heigth = getMeasuredHeight();

			// Places the count at the right, leaving both horizontal margins: width 600, text
			// width 30 and margins of 20 and 20 give x = 530. y is worked out the same way from
			// the height and the vertical margins.
			int x = width - (limitRight - limitLeft)
					- (mLimitTextMarginLeft + mLimitTextMarginRight);
			int y = heigth - (limitBottom - limitTop)
					- (mLimitTextMarginTop + mLimitTextMarginBottom);

			canvas.drawText(limitText, 0, limitText.length(), x, y,
					mLimitCountPaint);
		}
	}

	public String getNotifyText() {
		return mNotifyText;
	}

	public int getmLimitCount() {
		return mLimitCount;
	}

	public boolean isNotifyWhenBeyondTheLimits() {
		return mIsNotifyWhenBeyondTheLimits;
	}

	public boolean ismIsLimitText() {
		return mIsLimitText;
	}

	public boolean ismIsShowLimitCount() {
		return mIsShowLimitCount;
	}

	public void setNotifyText(String notifyText) {
		this.mNotifyText = notifyText;
	}

	public void setNotifyWhenBeyondTheLimits(
			boolean isNotifyWhenBeyondTheLimits) {
		this.mIsNotifyWhenBeyondTheLimits = isNotifyWhenBeyondTheLimits;
	}

	public void setmIsLimitText(boolean mIsLimitText) {
		this.mIsLimitText = mIsLimitText;
	}

	public void setmIsShowLimitCount(boolean mIsShowLimitCount) {
		this.mIsShowLimitCount = mIsShowLimitCount;
	}

	/**
	 * Changes only the cap and the counter; the notice text keeps the number it was built with.
	 */
	public void setmLimitCount(int mLimitCount) {
		this.mLimitCount = mLimitCount;
	}

	private class LimitEditTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			if (null != mOutterWatcher) {
				mOutterWatcher.beforeTextChanged(s, start, count, after);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			if (mIsLimitText) {
				mCurrText = s;

				System.out.println("mCurrText: " + mCurrText);
				System.out.println("mCurrText length: " + mCurrText.length());
				if (s.length() > mLimitCount) {
					System.out.println("s.length() > mLimitCount");
					System.out.println("mIsNotifyWhenBeyondTheLimits: "
							+ mIsNotifyWhenBeyondTheLimits);
					if (mIsNotifyWhenBeyondTheLimits) {
						ToastUtils.showShort(mNotifyText);
					}
					// With 205 characters and a limit of 200, the first 200 are kept. setText then
					// re-enters this watcher with the cut text, which is now within the limit and
					// so reaches the outside watcher, and the cursor moves to the end.
					s = s.subSequence(0, mLimitCount);
					mCurrText = s;
					setText(mCurrText);
					setSelection(mCurrText.length());
					return;
				}
			}

			// After a cut the outside watcher is told of the change by the nested call from
			// setText instead.
			if (null != mOutterWatcher) {
				mOutterWatcher.onTextChanged(s, start, before, count);
			}

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (null != mOutterWatcher) {
				mOutterWatcher.afterTextChanged(s);
			}
		}

	}

}
