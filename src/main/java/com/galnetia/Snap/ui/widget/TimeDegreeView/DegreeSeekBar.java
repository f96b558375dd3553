/*
 * Time-of-day seek bar whose progress runs over the 1440 minutes of a day, with one enable bit per
 * minute kept in a BitSet. onDraw shades enabled minutes across the full height, draws a tick
 * ruler with hour labels, draws a thin enabled/disabled bar, and then lets SeekBar draw the thumb.
 * A long press switches between hour mode, which fits the initial width, and minute mode, which is
 * four times as wide and scrolls by dragging off the thumb. Both widening and scrolling are done
 * by animating or setting the LinearLayout width and leftMargin, so the parent must be a
 * LinearLayout. The down position in mPreX is shared by tap detection, scale dragging and the zoom
 * anchor. On release, the nearest opposite-state minutes on each side are reported to the outer
 * listener.
 */
package com.galnetia.Snap.ui.widget.TimeDegreeView;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.AbsSeekBar;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.braravel.utils.ScreenUtils;
import cn.braravel.utils.ToastUtils;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import java.lang.reflect.Method;
import java.util.BitSet;

/**
 * Registered as its own global-layout listener so the tick and label metrics follow the measured
 * height.
 */
public class DegreeSeekBar extends SeekBar implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Tick counts across the full ruler in hour mode: 12 large ticks every two hours, 24 middle
	 * ticks hourly and 48 small ticks every half hour.
	 */
	private static final int LARGE_DEGREE_IN_HOUR_MODE = 12;
	private static final int MIDDLE_DEGREE_IN_HOUR_MODE = 24;
	private static final int SMALL_DEGREE_IN_HOUR_MODE = 48;

	/**
	 * Used only as a divisor for tick spacing and label positions; the seek bar's real maximum is
	 * MAX_PROGRESS.
	 */
	public static final int MAX_PROGRESS_IN_HOUR_MODE = SMALL_DEGREE_IN_HOUR_MODE;

	/**
	 * Minute mode keeps 12 large ticks every two hours, with middle ticks every 15 minutes
	 * (1440/96) and small ticks every 5 minutes (1440/288).
	 */
	private static final int LARGE_DEGREE_IN_MINUTE_MODE = 12;
	private static final int MIDDLE_DEGREE_IN_MINUTE_MODE = 96;
	private static final int SMALL_DEGREE_IN_MINUTE_MODE = 288;

	public static final int MAX_PROGRESS_IN_MINUTE_MODE = SMALL_DEGREE_IN_MINUTE_MODE;

	private OnDegreeSeekBarChangeListener mOutterChangeListener;
	private OnDegreeSeekBarExpandListener mExpandListener;
	private MyInnerSeekBarChangeListener mInnerChangeListener;
	private int mViewHeight;
	private MyInnerLongClickListener mInnerLongClickListener;
	/**
	 * Minutes in a day; init passes this to super.setMax because the override of setMax ignores
	 * its argument.
	 */
	private static final int MAX_PROGRESS = 24 * 60;
	/**
	 * Bit i is true when minute i is enabled; it is read by both drawing passes and by the
	 * nearest-opposite searches.
	 */
	private java.util.BitSet mProgressState;
	private int mDegreePaintColor = Color.parseColor("#000000");
	private int mProgressEnableColor = Color.parseColor("#f39b63");
	private int mProgressDisableColor = Color.parseColor("#000000");
	private int mProgressEnableBkgColor = Color.parseColor("#F9CCAF");
	private int mDegreeTextSize = ScreenUtils.dp2px(11);
	private Paint mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mEnableBkgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Placeholder values; onGlobalLayout replaces all four with fractions of the measured height.
	 */
	private int mLargeDegreeHeight = 60;
	private int mMiddleDegreeHeight = 20;
	private int mSmallDegreeHeight = 5;
	private int mDegressTextSpace = 90;

	private DegreeMode mDegreeMode = DegreeMode.MODE_IN_HOUR;
	/**
	 * Progress saved when a zoom animation starts and restored when it ends, because the width
	 * change moves the thumb.
	 */
	private int mCurrentProgress;
	
	/**
	 * Touch-down position, kept for the whole gesture rather than updated on each move.
	 */
	private float mPreX, mPreY;
	/**
	 * True from oprateLongClick until the zoom animation ends; while it is set, move and up events
	 * are swallowed and stop-tracking is not reported.
	 */
	private boolean isExpanding;
	/**
	 * Set on down and cleared on any up or other non-move action, so a delayed long-press message
	 * fires only while the finger is still down.
	 */
	private boolean mIsHoldingLongPress = false;
	private long mTouchDownTime;
	private static final int LONG_CLICK_MAKE = 1068;
	private boolean isMoveThumb;
	private boolean isMoveScale;
	/**
	 * Receives the delayed long-press message queued on touch down and toggles the mode only if
	 * the press is still held.
	 */
	private Handler mMainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LONG_CLICK_MAKE:
				if(mIsHoldingLongPress) {
					oprateLongClick();
				}
				break;
			}
		}
	};
	/**
	 * Absolute leftMargin the current animation eases from (when shrinking) or to (when widening);
	 * it is reset to 0 and computed on the first frame.
	 */
	private int mInitLeftMargin;
	/**
	 * Hour-mode width; minute mode is four times this value.
	 */
	private int mInitWidth;
	/**
	 * leftMargin for a scale drag, clamped so the widened ruler never leaves a gap at either edge.
	 */
	private int mMovePadding;
	
	public DegreeSeekBar(Context context) {
		super(context);
		init();
	}

	public DegreeSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DegreeSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setAlpha(enabled ? 1f : 0.3f);
	}
	
	/**
	 * Hit test for starting a thumb drag: the thumb bounds are widened by half the touch slop on
	 * each side, for example slop 16 gives 8 px extra left and right, while the height is left
	 * unchanged.
	 */
	private boolean isMoveThumb(int x, int y) {
		Rect r = new Rect(getThumb().getBounds());
		int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		r.left -= (scaledTouchSlop / 2);
		r.right += (scaledTouchSlop / 2);
        return r.contains(x, y);
    }
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		postinvalidateRunnable();
	}
	
	/**
	 * After 200 ms, reads the parent's measured width and sets this view to that width (hour mode)
	 * or four times it (minute mode). It also resets leftMargin to 0, so the minute-mode scroll
	 * position goes back to the start. setParentViewz must have been called first.
	 */
	public void postinvalidateRunnable() {
		UIUtils.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mInitWidth = mPrentView.getMeasuredWidth();
				if(mDegreeMode == DegreeMode.MODE_IN_HOUR) {
					LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
					linearLayoutParams.leftMargin = 0;
					linearLayoutParams.width = mInitWidth;
					setLayoutParams(linearLayoutParams);
				} else {
					LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
					linearLayoutParams.width = mInitWidth * 4;
					linearLayoutParams.leftMargin = 0;
					setLayoutParams(linearLayoutParams);
				}
			}
		}, 200);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!isEnabled()) {
			return true;
		}
		// Stops a scrolling ancestor from taking over horizontal drags.
		getParent().requestDisallowInterceptTouchEvent(true);
		float x = event.getX();
		float y = event.getY();
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Queues the long-press message, which any later significant movement cancels.
			onCheckLongClick(x, y);
			isMoveThumb = isMoveThumb((int) x, (int) event.getY());
			mPreX = x;
			mPreY = y;
			isMoveScale = false;
			isExpanding = false;
			mTouchDownTime = System.currentTimeMillis();
		} else if(event.getAction() == MotionEvent.ACTION_MOVE){
			if(isExpanding) {
				return true;
			}
			if(!isMoveThumb) {
				if(mDegreeMode == DegreeMode.MODE_IN_MINUTE) {
					// This is the distance from the down point, positive when the finger moves
					// left, and it is subtracted from the current margin so the ruler follows the
					// finger.
					int moveXDelta = (int) (mPreX - x);
					// The scroll bar size, not the touch slop, is the threshold here before a drag
					// counts as scrolling.
					if(Math.abs(moveXDelta) > ViewConfiguration.get(getContext()).getScaledScrollBarSize()) {
						onRemoveMessage();
						isMoveScale = true;
						mMovePadding = ((LinearLayout.LayoutParams) getLayoutParams()).leftMargin - moveXDelta;
						// Clamps the margin to the range from -(width - mInitWidth) to 0, for
						// example -3000 to 0 for a 4000 px ruler in a 1000 px slot.
						if(mMovePadding <= -(getMeasuredWidth() - mInitWidth)) {
							mMovePadding = -(getMeasuredWidth() - mInitWidth);
						} else if(mMovePadding > 0) {
							mMovePadding = 0;
						}
						
						moveView(mMovePadding);
					}
				} else {
					// In hour mode nothing scrolls; moving out of the tap box only cancels the
					// pending long press.
					if(!isClickTouch(x, y)) {
						onRemoveMessage();
					}
					return true;
				}
			} else {
				if(Math.abs((int)(mPreX - x)) > ViewConfiguration.get(getContext()).getScaledScrollBarSize()) {
					onRemoveMessage();
				}
			}
		} else if(event.getAction() == MotionEvent.ACTION_UP){
			mIsHoldingLongPress = false;
			if(isExpanding) {
				return true;
			} else {
				// A tap is an up inside the tap box around the down point with no scale drag; it
				// jumps the thumb to the touched minute.
				if(isClickTouch(x, y) && !isMoveScale) {
					trackTouchEvent(event);
				}
			}
			
			// Releasing before the long-press timeout also drops the queued message.
			if((System.currentTimeMillis() - mTouchDownTime) < ViewConfiguration.getLongPressTimeout()) {
				onRemoveMessage();
			}
		} else {
			mIsHoldingLongPress = false;
		}
		
		// Returning true for non-thumb gestures keeps SeekBar from dragging the thumb when the
		// finger starts elsewhere.
		if(isMoveThumb) {
			return super.onTouchEvent(event);
		} else {
			return true;
		}
	}
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		long t = System.currentTimeMillis();
		
		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();
		
		float realHeight = height - (paddingBottom + paddingTop);
		float realWidth = width - (paddingRight + paddingLeft);
		
		// Both the bar thickness and the tick row offset are derived from 1/25 of the padded
		// height.
		int progressHeight = (int) (realHeight / 25);
		float yOffset = realHeight / 3 + (progressHeight / 3);
		
		// Pixels per minute, because getMax is 1440; for example, a 2880 px content width gives 2
		// px per minute.
		float rangeDegree = realWidth / getMax();
		canvas.save();
		canvas.translate(paddingLeft, 0);
		
		int n = 0, m = 0;
		boolean isEnable = false, isFlag = false, isCheckNext = false;
		// Run-length pass over minutes 0..1439. m is where the current run starts and n is its
		// length. When the state flips, an enabled run ending there is filled from m for n
		// minutes. A switch to enabled fills that single minute, and the rest of the new run is
		// filled when it ends. A disabled step at 1440 forces the last run out.
		for(int i = 0; i <= MAX_PROGRESS; i ++) {
			isCheckNext = i < MAX_PROGRESS && mProgressState.get(i);
			// Example with minutes 2 to 4 enabled: at i=2 the flip fills [2,3), then m=3 and n
			// reaches 2, and at i=5 the run fills [3,5), so all three minutes are covered.
			if(isEnable == isCheckNext && i != MAX_PROGRESS) {
				if(!isFlag) {
					m = i;
					isFlag = true;
				}
				n ++;
			} else {
				if(isEnable) {
					float setTime = m * rangeDegree;
					RectF rectf = new RectF(setTime, 0, setTime + (n) * rangeDegree, height);
					canvas.drawRect(rectf, mEnableBkgPaint);
				} else if(isCheckNext) {
					float setTime = i * rangeDegree;
					RectF rectf = new RectF(setTime, 0, setTime + rangeDegree, height);
					canvas.drawRect(rectf, mEnableBkgPaint);
				}
				isEnable = isCheckNext;
				n = 0;
				isFlag = false;
			}
		}
		canvas.restore();
		
		float hourDegreeSpan;
		// Large-tick spacing works out to realWidth/12 in both modes: realWidth/48*4 in hour mode
		// and realWidth/288*24 in minute mode.
		hourDegreeSpan = realWidth
				/ (mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE
						: MAX_PROGRESS_IN_MINUTE_MODE);
        // Fixed reference mode that the tick loops compare against to pick their counts.
        DegreeMode degreeMode = DegreeMode.MODE_IN_HOUR;
        hourDegreeSpan *= mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE
		        / LARGE_DEGREE_IN_HOUR_MODE : SMALL_DEGREE_IN_MINUTE_MODE
		        / LARGE_DEGREE_IN_MINUTE_MODE;
		// The loop is inclusive, so 13 large ticks are drawn, with the last at the right edge;
		// each is a 3 px wide bar that is a quarter of the height tall.
		for(int i = 0; i <= (mDegreeMode == degreeMode ? LARGE_DEGREE_IN_HOUR_MODE : LARGE_DEGREE_IN_MINUTE_MODE); i++) {
			float pos = paddingLeft + hourDegreeSpan * i;
			canvas.drawRect(pos - 0.5f, yOffset, pos + 2.5f, yOffset + realHeight / 4, mScalePaint);
		}
		
		// Middle spacing is realWidth/24 in hour mode (25 hourly ticks) or realWidth/96 in minute
		// mode (97 quarter-hour ticks), at a sixth of the height.
		hourDegreeSpan = realWidth / (mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE : MAX_PROGRESS_IN_MINUTE_MODE);
		hourDegreeSpan *= mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE / MIDDLE_DEGREE_IN_HOUR_MODE : SMALL_DEGREE_IN_MINUTE_MODE / MIDDLE_DEGREE_IN_MINUTE_MODE;
		for(int i = 0; i <= (mDegreeMode == degreeMode ? MIDDLE_DEGREE_IN_HOUR_MODE : MIDDLE_DEGREE_IN_MINUTE_MODE); i++) {
			float pos = paddingLeft + hourDegreeSpan * i;
			canvas.drawRect(pos - 0.5f, yOffset, pos + 2.5f, yOffset + realHeight / 6, mScalePaint);
		}
		
		// The multiplier is 1, so small spacing is realWidth/48 or realWidth/288, giving half-hour
		// or five-minute ticks at a ninth of the height. After this, hourDegreeSpan times the tick
		// count equals realWidth, which the label positions depend on.
		hourDegreeSpan = realWidth / (mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE : MAX_PROGRESS_IN_MINUTE_MODE);
		hourDegreeSpan *= (float) MAX_PROGRESS_IN_HOUR_MODE / SMALL_DEGREE_IN_HOUR_MODE;
		for(int i = 0; i <= (mDegreeMode == degreeMode ?  SMALL_DEGREE_IN_HOUR_MODE : SMALL_DEGREE_IN_MINUTE_MODE); i++) {
			float pos = paddingLeft + hourDegreeSpan * i;
			canvas.drawRect(pos - 0.5f, yOffset, pos + 2.5f, yOffset + realHeight / 9, mScalePaint);
		}
		
		
		String zero = getResources().getString(R.string.zero_clock);
		String six = getResources().getString(R.string.six_clock);
		String twelve = getResources().getString(R.string.twelve_clock);
        String eighteen = getResources().getString(R.string.eighteen_clock);
        String twentyfour = getResources().getString(R.string.twenty_four_clock);
		mScalePaint.setTextSize(mDegreeTextSize);
		
		// The 0 label is left-aligned at the origin, and 6, 12 and 18 are centred at a quarter, a
		// half and three quarters of the width. The 24 label is right-aligned so it ends at the
		// right edge.
		canvas.drawText(zero, paddingLeft, yOffset + (realHeight / 4) + (realHeight / 4), mScalePaint);
		float textwidth = mScalePaint.measureText(twentyfour);
		canvas.drawText(twentyfour, paddingLeft + hourDegreeSpan * ( mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE : MAX_PROGRESS_IN_MINUTE_MODE) - textwidth, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
		textwidth = mScalePaint.measureText(twelve);
		canvas.drawText(twelve, paddingLeft + hourDegreeSpan * ( mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE : MAX_PROGRESS_IN_MINUTE_MODE) / 2 - textwidth / 2, yOffset + (realHeight / 4) + (realHeight / 4), mScalePaint);
		textwidth = mScalePaint.measureText(six);
		canvas.drawText(six, paddingLeft + hourDegreeSpan * ( mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE : MAX_PROGRESS_IN_MINUTE_MODE) / 4 - textwidth / 2, yOffset + (realHeight / 4) + (realHeight / 4), mScalePaint);
		textwidth = mScalePaint.measureText(eighteen);
		canvas.drawText(eighteen, paddingLeft + hourDegreeSpan * ( mDegreeMode == DegreeMode.MODE_IN_HOUR ? MAX_PROGRESS_IN_HOUR_MODE : MAX_PROGRESS_IN_MINUTE_MODE) / 4 * 3 - textwidth / 2, yOffset + (realHeight / 4) + (realHeight / 4), mScalePaint);
		
		// In minute mode every other whole hour gets a centred label as well; commandValue*12 is
		// one hour, since 288 five-minute steps make a day.
		if(mDegreeMode == DegreeMode.MODE_IN_MINUTE) {
			String one = getResources().getString(R.string.one_clock);
	        String two = getResources().getString(R.string.two_clock);
	        String three = getResources().getString(R.string.three_clock);
	        String four = getResources().getString(R.string.four_clock);
	        String five = getResources().getString(R.string.five_clock);
	        String seven = getResources().getString(R.string.seven_clock);
	        String eight = getResources().getString(R.string.eight_clock);
	        String nine = getResources().getString(R.string.nine_clock);
	        String ten = getResources().getString(R.string.ten_clock);
	        String eleven = getResources().getString(R.string.eleven_clock);
	        String thirteen = getResources().getString(R.string.thirteen_clock);
	        String fourten = getResources().getString(R.string.fourteen_clock);
	        String fifteen = getResources().getString(R.string.fifteen_clock);
	        String sixten = getResources().getString(R.string.sixteen_clock);
	        String seventen = getResources().getString(R.string.seventeen_clock);
	        String ninteen = getResources().getString(R.string.nineteen_clock);
	        String twenty = getResources().getString(R.string.twenty_clock);
	        String twentyone = getResources().getString(R.string.twenty_one_clock);
	        String twentytwo = getResources().getString(R.string.twenty_two_clock);
	        String twentythree = getResources().getString(R.string.twenty_three_clock);
	        
	        float oneWidth = mScalePaint.measureText(one);
	        float twoWidth = mScalePaint.measureText(two);
	        float threeWidth = mScalePaint.measureText(three);
	        float fourWidth = mScalePaint.measureText(four);
	        float fiveWidth = mScalePaint.measureText(five);
	        float sevenWidth = mScalePaint.measureText(seven);
	        float eightWidth = mScalePaint.measureText(eight);
	        float nineWidth = mScalePaint.measureText(nine);
	        float tenWidth = mScalePaint.measureText(ten);
	        float elevenWidth = mScalePaint.measureText(eleven);
	        float thirteenWidth = mScalePaint.measureText(thirteen);
	        float fourtenWidth = mScalePaint.measureText(fourten);
	        float fifteenWidth = mScalePaint.measureText(fifteen);
	        float sixtenWidth = mScalePaint.measureText(sixten);
	        float seventenWidth = mScalePaint.measureText(seventen);
	        float ninetenWidth = mScalePaint.measureText(ninteen);
	        float twentyWidth = mScalePaint.measureText(twenty);
	        float twentyoneWidth = mScalePaint.measureText(twentyone);
	        float twentytwoWidth = mScalePaint.measureText(twentytwo);
	        float twentythreeWidth = mScalePaint.measureText(twentythree);
	        float commandValue = realWidth / 288;
	        float oneValue = commandValue * 12 - oneWidth / 2;
	        
	        canvas.drawText(one, paddingLeft + oneValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
	        float twoValue = commandValue * 12 * 2 - twoWidth / 2;
			canvas.drawText(two, paddingLeft + twoValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
	        float threeValue = commandValue * 12 * 3 - threeWidth / 2;
			canvas.drawText(three, paddingLeft + threeValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float fourValue = commandValue * 12 * 4 - fourWidth / 2;
			canvas.drawText(four, paddingLeft + fourValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float fiveValue = commandValue * 12 * 5 - fiveWidth / 2;
			canvas.drawText(five, paddingLeft + fiveValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float sevenValue = commandValue * 12 * 7 - sevenWidth / 2;
			canvas.drawText(seven, paddingLeft + sevenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float eightValue = commandValue * 12 * 8 - eightWidth / 2;
			canvas.drawText(eight, paddingLeft + eightValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float nineValue = commandValue * 12 * 9 - nineWidth / 2;
			canvas.drawText(nine, paddingLeft + nineValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float tenValue = commandValue * 12 * 10 - tenWidth / 2;
			canvas.drawText(ten, paddingLeft + tenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float elevenValue = commandValue * 12 * 11 - elevenWidth / 2;
			canvas.drawText(eleven, paddingLeft + elevenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float thirteenValue = commandValue * 12 * 13 - thirteenWidth / 2;
			canvas.drawText(thirteen, paddingLeft + thirteenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float fourtenValue = commandValue * 12 * 14 - fourtenWidth / 2;
			canvas.drawText(fourten, paddingLeft + fourtenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float fifteenValue = commandValue * 12 * 15 - fifteenWidth / 2;
			canvas.drawText(fifteen, paddingLeft + fifteenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float sixtenValue = commandValue * 12 * 16 - sixtenWidth / 2;
			canvas.drawText(sixten, paddingLeft + sixtenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float seventenValue = commandValue * 12 * 17 - seventenWidth / 2;
			canvas.drawText(seventen, paddingLeft + seventenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float ninetenValue = commandValue * 12 * 19 - ninetenWidth / 2;
			canvas.drawText(ninteen, paddingLeft + ninetenValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float twentyValue = commandValue * 12 * 20 - twentyWidth / 2;
			canvas.drawText(twenty, paddingLeft + twentyValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float twentyoneValue = commandValue * 12 * 21 - twentyoneWidth / 2;
			canvas.drawText(twentyone, paddingLeft + twentyoneValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float twentytwoValue = commandValue * 12 * 22 - twentytwoWidth / 2;
			canvas.drawText(twentytwo, paddingLeft + twentytwoValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
			float twentythreeValue = commandValue * 12 * 23 - twentythreeWidth / 2;
			canvas.drawText(twentythree, paddingLeft + twentythreeValue, yOffset + mLargeDegreeHeight + mDegressTextSpace, mScalePaint);
		}
		
		// The bar sits slightly higher than the ticks; the canvas is translated so
		// createProgressBitmap can draw from the origin.
		yOffset = realHeight / 3 - (progressHeight / 3);
		canvas.save();
		canvas.translate(paddingLeft, yOffset);
		
		createProgressBitmap(canvas);
		
		canvas.restore();
		
		super.onDraw(canvas);
		
		// Logs how many milliseconds this draw took.
		Log.e("time", "DegreeSeekBar onDraw " + (System.currentTimeMillis() - t));
	}
	
	private void onRemoveMessage() {
		if(mMainHandler.hasMessages(LONG_CLICK_MAKE)) {
			mMainHandler.removeMessages(LONG_CLICK_MAKE);
		}
	}

	/**
	 * Replaces any pending long-press message, so at most one is queued.
	 */
	private void onCheckLongClick(float x, float y) {
		if(mMainHandler.hasMessages(LONG_CLICK_MAKE)) {
			mMainHandler.removeMessages(LONG_CLICK_MAKE);
		}
		mIsHoldingLongPress = true;
		mMainHandler.sendEmptyMessageDelayed(LONG_CLICK_MAKE, ViewConfiguration.getLongPressTimeout());
	}
	
	/**
	 * A negative margin shifts the widened ruler left inside its parent, which is how minute mode
	 * scrolls.
	 */
	private void moveView(float xValue) {
	    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
	    linearLayoutParams.leftMargin = (int) (xValue);
	    setLayoutParams(linearLayoutParams);
	}
	
	// Forwards a tap to AbsSeekBar's hidden trackTouchEvent so the thumb jumps to the touched position
	private void trackTouchEvent(MotionEvent event) {
		Method method;
		try {
			method = AbsSeekBar.class.getDeclaredMethod("trackTouchEvent", MotionEvent.class);
			method.setAccessible(true);
			method.invoke(this, event);
			// Reports the tap as a finished drag once the thumb has moved.
			postDelayedClick();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After 50 ms, runs the inner stop-tracking logic, so the outer listener sees the same
	 * callback for a tap as for a drag.
	 */
	private void postDelayedClick() {
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mInnerChangeListener.onStopTrackingTouch(DegreeSeekBar.this);
			}
		}, 50);
	}
	/**
	 * The tap box is a square with a half-width of a third of the touch slop around the down
	 * point; for example, slop 24 gives a 16 x 16 px box.
	 */
	private boolean isClickTouch(float x, float y) {
		int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 3;
		RectF rectF = new RectF();
		rectF.set(mPreX - (float)scaledTouchSlop, mPreY - (float)scaledTouchSlop, mPreX + (float)scaledTouchSlop, mPreY + (float)scaledTouchSlop);
		if(rectF.contains(x, y)) {
			return true;
		} else {
			return false;
		}
	}
	@Deprecated
	@Override
	public synchronized void setMax(int max) {
	}

	public enum DegreeMode {
		MODE_IN_HOUR, MODE_IN_MINUTE
	}

	/**
	 * Records the hour-mode width once, fires the matching before-callback synchronously, and then
	 * animates by three initial widths, which is the gap between 1x and 4x.
	 */
	public void setDegreeMode(DegreeMode mode) {
		if(mInitWidth <= 0) {
			mInitWidth = getMeasuredWidth();
		}
		this.mDegreeMode = mode;
		if(mExpandListener != null) {
			if(mode == DegreeMode.MODE_IN_MINUTE) {
				mExpandListener.beforeDegreeSeekBarExpand(DegreeSeekBar.this);
			} else {
				mExpandListener.beforeDegreeSeekBarShrink(DegreeSeekBar.this);
			}
		}
		onOpenMinute(mInitWidth * 3, getMeasuredWidth());
	}
	
	/**
	 * Animates from 0 to startX over one second. When shrinking, the width drops from viewWidth by
	 * the animated value while the margin eases from -mInitLeftMargin to 0. When widening, the
	 * width grows while the margin moves from 0 to mInitLeftMargin.
	 */
	private void onOpenMinute(final int startX, final int viewWidth) {
		mInitLeftMargin = 0;
		ValueAnimator valueAnimator = ValueAnimator.ofInt(Math.abs(startX));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int progress = (Integer) animation.getAnimatedValue();
				if(mDegreeMode == DegreeMode.MODE_IN_HOUR) {
					int currentWidth = viewWidth - progress;
					LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
					if(mInitLeftMargin == 0) {
						mInitLeftMargin = Math.abs(linearLayoutParams.leftMargin);
					}
					linearLayoutParams.width = currentWidth;
					
					// Worked example: mInitLeftMargin 3000, startX 3000 and progress 1500 give f =
					// 1500, so leftMargin = -1500. The product is divided as integers before the
					// conversion to float.
					float f = mInitLeftMargin * progress / startX;
					int leftMargin = (int) (-mInitLeftMargin + f);
					if(leftMargin > 0) {
						leftMargin = 0;
					}
					
					linearLayoutParams.leftMargin = leftMargin;
					setLayoutParams(linearLayoutParams);
					invalidate();
				} else {
					int currentWidth = viewWidth + progress;
					LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
					linearLayoutParams.width = currentWidth;
					
					if(mInitLeftMargin == 0) {
						// Anchors the zoom on the press point: at 4x, a point halfView px in moves
						// to 4*halfView, so a margin of -3*halfView keeps it under the finger. For
						// example, x=300 gives -900.
						int halfView = (int) (mPreX - getPaddingLeft());
						mInitLeftMargin = mInitWidth * 4 * halfView / mInitWidth - halfView;
						if(mPreX > getPaddingLeft()) {
							mInitLeftMargin *= -1;
						}
					}
					
					linearLayoutParams.leftMargin = mInitLeftMargin * progress / startX;
					setLayoutParams(linearLayoutParams);
					invalidate();
				}
			}
		});
		valueAnimator.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				// The thumb is hidden while the width animates and progress is saved so it can be
				// restored afterwards.
				getThumb().setAlpha(0);
				mCurrentProgress = getProgress();
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Touch handling resumes only here, once the animation has finished.
				isExpanding = false;
				int tempProgress = mCurrentProgress;
				getThumb().setAlpha(255);
				
				// Restores the saved progress after the layout change, before the after-callback
				// runs.
				DegreeSeekBar.this.setProgress(tempProgress);
				
				mCurrentProgress = getProgress();
				invalidate();
				if(mExpandListener != null) {
					if(mDegreeMode == DegreeMode.MODE_IN_MINUTE) {
						mExpandListener.afterDegreeSeekBarExpand(DegreeSeekBar.this);
					} else {
						mExpandListener.afterDegreeSeekBarShrink(DegreeSeekBar.this);
					}
				}
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
        valueAnimator.setDuration(1000);
        valueAnimator.start();
	}
	
	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		System.out.println("alex : setProgress = " + progress);
	}
	
	/**
	 * Builds a fresh, all-disabled BitSet sized from getMax, so it must run after the maximum is
	 * set.
	 */
	public void resetProgressState() {
		if(mProgressState != null) {
			mProgressState.clear();
			mProgressState = null;
		}
		int allProgress = getMax();
		mProgressState = new BitSet(allProgress);
		mProgressState.clear();
	}
	
	/**
	 * postInvalidate lets this be called from any thread.
	 */
	public void setProgressEnable(int position, boolean able){
		mProgressState.set(position, able);
		postInvalidate();
	}
	
	/**
	 * The range is end-exclusive. If toIndex is below fromIndex, the range restarts at 0; for
	 * example, (600, 300) changes minutes 0 to 299.
	 */
	public void setProgressEnable(int fromIndex, int toIndex, boolean able) {
		if(toIndex < fromIndex) {
			fromIndex = 0;
		}
		mProgressState.set(fromIndex, toIndex, able);
		postInvalidate();
	}
	
	public boolean isCurrentProgressEnable(){
		return mProgressState.get(getProgress());
	}
	
	public boolean isProgressEnable(int position) {
		return mProgressState.get(position);
	}
	
	/**
	 * Walks left from the minute before the current progress until the state differs and returns
	 * that minute, or -1 at minute 0 or if no such minute exists. For example, with minutes 100 to
	 * 199 enabled and progress 150, it returns 99.
	 */
	public int getleftNearestContraryProgress() {
		int leftProgress = getProgress();
		boolean isEnable = isCurrentProgressEnable();
		int n = 1;
		if(leftProgress == 0) {
			return -1;
		}
		while (true) {
			if(leftProgress - n < 0) {
				leftProgress = -1;
				break;
			}
			boolean checkNext = mProgressState.get(leftProgress - n);
			if(isEnable == checkNext) {
				n ++;
				continue;
			} else {
				leftProgress = leftProgress - n;
				break;
			}
		}
		return leftProgress;
	}
	/**
	 * The mirror of the left search, checking up to and including getMax, with -1 at the maximum
	 * or if nothing differs. With minutes 100 to 199 enabled and progress 150, it returns 200.
	 */
	public int getRightNearestContraryProgress() {
		int rightProgress = getProgress();
		int maxProgress = getMax();
		boolean isEnable = isCurrentProgressEnable();
		int n = 1;
		if(rightProgress == maxProgress) {
			return -1;
		}
		while (true) {
			if(rightProgress + n > maxProgress) {
				rightProgress = -1;
				break;
			}
			boolean checkNext = mProgressState.get(rightProgress + n);
			if(isEnable == checkNext) {
				n ++;
				continue;
			} else {
				rightProgress = rightProgress + n;
				break;
			}
		}
		return rightProgress;
	}
	
	/**
	 * Uses the super setters because this class overrides setMax, setProgressDrawable and
	 * setOnSeekBarChangeListener to do nothing. The transparent progress drawable leaves only the
	 * custom drawing and the thumb visible.
	 */
	private void init() {
		mEnableBkgPaint.setColor(mProgressEnableBkgColor);
		mScalePaint.setColor(mDegreePaintColor);
		mScalePaint.setAntiAlias(true);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bt_pointer);
		super.setProgressDrawable(new ColorDrawable(Color.TRANSPARENT));
		super.setThumb(new BitmapDrawable(getResources(), bitmap));
		super.setMax(MAX_PROGRESS);
		// This must follow super.setMax, because the BitSet size comes from getMax.
		resetProgressState();
		
		mInnerChangeListener = new MyInnerSeekBarChangeListener();
		mInnerLongClickListener = new MyInnerLongClickListener();
		super.setOnSeekBarChangeListener(mInnerChangeListener);
		super.setOnLongClickListener(mInnerLongClickListener);
		
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	/**
	 * Draws straight onto the given canvas: a full-width bar in the disabled colour, then enabled
	 * runs in the enable colour, using the same run-length pass as onDraw at 1/25 of the height.
	 */
	private void createProgressBitmap(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        float realHeight = height - (paddingBottom + paddingTop);
        float realWidth = width - (paddingRight + paddingLeft);
        float rangeDegree = realWidth / getMax();

        float progressHeight = realHeight / 25;
        Paint pain = new Paint();
        pain.setAntiAlias(true);
        pain.setColor(mProgressEnableColor);

        Paint initPaint = new Paint();
        initPaint.setAntiAlias(true);
        initPaint.setColor(mProgressDisableColor);
        RectF initrectf = new RectF(0, 0, realWidth, progressHeight);
        canvas.drawRect(initrectf, initPaint);

        int n = 0, m = 0;
        boolean isEnable = false, isFlag = false, isCheckNext = false;
        for (int i = 0; i <= MAX_PROGRESS; i++) {
            isCheckNext = i < MAX_PROGRESS && mProgressState.get(i);
            if (isEnable == isCheckNext && i != MAX_PROGRESS) {
                if (!isFlag) {
                    m = i;
                    isFlag = true;
                }
                n++;
            } else {
                if (isEnable) {
                    float setTime = m * rangeDegree;
                    RectF rectf = new RectF(setTime, 0, setTime + (n) * rangeDegree, progressHeight);
                    canvas.drawRect(rectf, pain);
                } else if (isCheckNext) {
                    float setTime = i * rangeDegree;
                    RectF rectf = new RectF(setTime , 0, setTime + rangeDegree, progressHeight);
                    canvas.drawRect(rectf, pain);
                }
                isEnable = isCheckNext;
                n = 0;
                isFlag = false;
            }
        }

    }

	/**
	 * isExpanding is set before the mode flips, so touches are swallowed for the whole animation.
	 */
	public void oprateLongClick(){
		isExpanding = true;
		setDegreeMode(mDegreeMode == DegreeMode.MODE_IN_HOUR ? DegreeMode.MODE_IN_MINUTE
				: DegreeMode.MODE_IN_HOUR);
	}

	private class MyInnerLongClickListener implements OnLongClickListener{

		@Override
		public boolean onLongClick(View v) {
			ToastUtils.showLong("On long click.");
			oprateLongClick();
			return true;
		}
	}
	
	private class MyInnerSeekBarChangeListener implements OnSeekBarChangeListener {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if(mOutterChangeListener != null && !isExpanding) {
				int currentProgress = seekBar.getProgress();
				boolean waterSwitchEnable = mProgressState.get(currentProgress);
				
				int tempRight = -1;
                int tempLeft = -1;
                int maxProgress = DegreeSeekBar.this.getMax();
				if(currentProgress == 0) {
                    for(int i = 1; i <= maxProgress; i ++) {
                        boolean checkAnswer = mProgressState.get(i);
                        if(checkAnswer == waterSwitchEnable) {
                            continue;
                        }
                        tempRight = i;
                        break;
                    }
                } else if(currentProgress == maxProgress) {
                    for(int i = currentProgress - 1; i >= 0; i --) {
                        boolean checkAnswer = mProgressState.get(i);
                        if(checkAnswer == waterSwitchEnable) {
                            continue;
                        }
                        tempLeft = i;
                        break;
                    }
                } else {
                    for(int i = currentProgress + 1; i <= maxProgress; i ++) {
                        boolean checkAnswer = mProgressState.get(i);
                        if(checkAnswer == waterSwitchEnable) {
                            continue;
                        }
                        tempRight = i;
                        break;
                    }
                    for(int i = currentProgress - 1; i >= 0; i --) {
    					boolean checkAnswer = mProgressState.get(i);
                        if(checkAnswer == waterSwitchEnable) {
                            continue;
                        }
						tempLeft = i;
						break;
					}
                }
				mOutterChangeListener.onStopTrackingTouch(DegreeSeekBar.this, currentProgress, waterSwitchEnable, tempLeft, tempRight);
			}
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		onRemoveMessage();
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Removing before adding avoids a second registration, since init has already added this
		// listener.
		getViewTreeObserver().removeGlobalOnLayoutListener(this);
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		mLargeDegreeHeight = mViewHeight = getMeasuredHeight();
		mLargeDegreeHeight /= 4;
	    mMiddleDegreeHeight = mViewHeight / 6;
	    mSmallDegreeHeight = mViewHeight / 9;
	    mDegressTextSpace = mViewHeight / 4;
	}

	public DegreeMode getDegreeMode() {
		return mDegreeMode;
	}

	public void setOnDegreeSeekBarChangeListener(
			OnDegreeSeekBarChangeListener listener) {
		this.mOutterChangeListener = listener;
	}

	public void setOnExpandListener(OnDegreeSeekBarExpandListener listener) {
		this.mExpandListener = listener;
	}

	public interface OnDegreeSeekBarChangeListener {
		/**
		 * leftSContrary and rightSContrary are the nearest minutes with the opposite state, or -1
		 * when there is none.
		 */
		public void onStopTrackingTouch(DegreeSeekBar seekBar, int currentS, boolean currentState, int leftSContrary, int rightSContrary);
		public void onProgressChanged(DegreeSeekBar seekBar, int progress, boolean currentState, int leftSContrary, int rightSContrary, boolean fromUser);
		public void onStartTrackingTouch(DegreeSeekBar seekBar, int currentS, boolean currentState, int leftSContrary, int rightSContrary);
	}

	/**
	 * The before-callbacks run synchronously inside setDegreeMode and the after-callbacks run when
	 * the animation ends.
	 */
	public interface OnDegreeSeekBarExpandListener {
		public void beforeDegreeSeekBarExpand(DegreeSeekBar degreeSeekBar);

		public void afterDegreeSeekBarExpand(DegreeSeekBar degreeSeekBar);

		public void beforeDegreeSeekBarShrink(DegreeSeekBar degreeSeekBar);

		public void afterDegreeSeekBarShrink(DegreeSeekBar degreeSeekBar);
	}
	
	@Deprecated
	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
	}

	@Deprecated
	@Override
	public void setProgressDrawable(Drawable d) {
	}
	/**
	 * Its measured width is the target width used by postinvalidateRunnable.
	 */
	private View mPrentView;
	public void setParentViewz(View parentView) {
		mPrentView = parentView;
	}
}
