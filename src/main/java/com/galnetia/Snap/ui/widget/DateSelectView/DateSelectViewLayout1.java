/*
 * Works like DateSelectViewLayout, but uses WeekView1 pages, a bold month label, and a label built
 * by formatting the date the current week reports instead of taking a ready-made title. Horizontal
 * swipes change jumpWeek, and each page gets a new WeekView1 with a jumpWeek * 7 day offset, the
 * visible-day limits and the map of marked dates. setDate keys that map by days from today.
 * updataNotify must then run to put the first week into the flipper, which starts empty. Taps
 * arrive through selectDay, which stores the time and hands the tap to the registered listener.
 */
package com.galnetia.Snap.ui.widget.DateSelectView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galnetia.Snap.R;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.common.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateSelectViewLayout1 extends FrameLayout implements WeekView1.ISelectDay {
	private Context mContext;
	private WeekView1 mCurWeekView;
	private int jumpWeek = 0;// 默认加载当前周

	private String mSelectTime;// 选中的日期

	/**
	 * One day in milliseconds, 86,400,000, used to turn a millisecond gap into a day count.
	 */
	private static final long DAY_TIME = 24 * 60 * 60 * 1000;

	protected float touchUpX;

	private float touchDownX;
	/**
	 * A horizontal move must exceed MIN_GAP * 10, that is 100 pixels, before a swipe changes the
	 * week.
	 */
	public static final float MIN_GAP = 10;

	private ViewFlipper mViewFlipper;

	private TextView mMonth;
	/**
	 * Local midnight of the day the view was built. It is never refreshed afterwards, so day
	 * distances stay relative to that day.
	 */
	private long todayTime;
	SimpleDateFormat simpleDateFormat;
	private WeekView1.ISelectDay mSelectDay;
	/**
	 * With the default -1 in both limits, paging is blocked both ways from week 0: forward because
	 * -1 <= 0, back because -1 <= 7.
	 */
	private int futureDay = -1;
	private int pastDay = -1;//0代表从今天算起

	/**
	 * Dates keyed by day distance from today; tomorrow maps to 1 and yesterday to -1.
	 */
	SparseArray<String> sparse = new SparseArray<>();

	public DateSelectViewLayout1(Context context) {
		super(context);
		initView(context);
	}

	public DateSelectViewLayout1(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DateSelectViewLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public DateSelectViewLayout1(Context context, AttributeSet attrs, int defStyleAttr, int
			defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context
				.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_date_select_layout1, this, true);
		mMonth = (TextView)findViewById(R.id.view_date_select_month);
		// Fake bold thickens the drawn strokes through the paint, so no bold typeface is needed.
		mMonth.getPaint().setFakeBoldText(true);//加粗

		mViewFlipper = (ViewFlipper)findViewById(R.id.view_date_select_flipper);
		mViewFlipper.removeAllViews();

		initTime();
	}

	private void initTime() {
		// Formatting today as yyyy-MM-dd and parsing it back strips the time of day, so todayTime
		// is comparable with getTime on plain date strings.
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		todayTime = getTime(simpleDateFormat.format(calendar.getTime()));
	}


	/**
	 * 上一周
	 */
	private void lastWeek() {
		--jumpWeek;
		mMonth.setTextColor(UIUtils.getColor(R.color.text_color_11));
		mCurWeekView = new WeekView1(mContext, jumpWeek * 7, futureDay, pastDay, sparse, this);
		// The new week is inserted before the shown one, showPrevious animates to it, and
		// removeViewAt(1) discards the old week, leaving one child.
		mViewFlipper.addView(mCurWeekView, 0);
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim
				.push_right_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim
				.push_right_out));
		mViewFlipper.showPrevious();
		mViewFlipper.removeViewAt(1);
		// The label comes from the date string the new WeekView1 reports, turned into a Date with
		// DateUtils.SDF_YYYY_MM_DD and formatted with the month_name_format string resource.
		Date data = DateUtils.getDate(mCurWeekView.getTime(), DateUtils.SDF_YYYY_MM_DD);
		String monty = DateUtils.getDataString(UIUtils.getString(R.string.month_name_format), data);
		mMonth.setText(monty);
	}

	/**
	 * 下一周
	 */
	private void nextWeek() {
		++jumpWeek;
		mMonth.setTextColor(UIUtils.getColor(R.color.text_color_11));
		mCurWeekView = new WeekView1(mContext, jumpWeek * 7, futureDay, pastDay, sparse, this);
		// The new week is added after the shown one, showNext animates to it, and the old week at
		// index 0 is removed.
		mViewFlipper.addView(mCurWeekView, 1);
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim
				.push_left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim
				.push_left_out));
		mViewFlipper.showNext();
		mViewFlipper.removeViewAt(0);

		Date data = DateUtils.getDate(mCurWeekView.getTime(), DateUtils.SDF_YYYY_MM_DD);
		String monty = DateUtils.getDataString(UIUtils.getString(R.string.month_name_format), data);
		mMonth.setText(monty);
	}


	public void setDate(ArrayList<String> array) {
		int count = array.size();
		// Reassigning rather than clearing means a WeekView1 already built keeps the old map until
		// updataNotify replaces it. Equal dates collapse to one key, and the later string is kept.
		sparse = new SparseArray<>();
		for (int i = 0; i < count; i++) {
			sparse.put(getDistanceDay(array.get(i)), array.get(i));
		}
	}

	public void updataNotify() {
		// Rebuilds the current week without animation and recomputes the label; the label colour
		// is left unchanged.
		mViewFlipper.removeAllViews();
		mCurWeekView = new WeekView1(mContext, jumpWeek * 7, futureDay, pastDay, sparse, this);
		mViewFlipper.addView(mCurWeekView, 0);
		Date data = DateUtils.getDate(mCurWeekView.getTime(), DateUtils.SDF_YYYY_MM_DD);
		String monty = DateUtils.getDataString(UIUtils.getString(R.string.month_name_format), data);
		mMonth.setText(monty);
	}

	public long getTime(String time) {
		long times = 0;
		try {
			Date d1 = simpleDateFormat.parse(time);
			times = d1.getTime();
		} catch (ParseException e) {
			// On a parse failure the method returns 0, the epoch, rather than throwing.
			e.printStackTrace();
		}
		return times;
	}

	private int getDistanceDay(String time) {
		// Rounds to the nearest day; for example, a 23-hour gap counts as 1 day.
		long days = Math.round((double)(getTime(time) - todayTime) / (DAY_TIME));
		return (int)days;
	}

	@Override
	public void selectDay(DayView1 view) {
		// The time is recorded only when a listener is registered.
		if (mSelectDay != null) {
			mSelectTime = view.getTime();
			mSelectDay.selectDay(view);
		}
	}

	public void selectTimeUpdata() {
		// Needs mCurWeekView, which is null until updataNotify or a page change has built a week.
		mCurWeekView.selectTimeUpdata(mSelectTime);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchUpX = event.getX();
			if (touchUpX - touchDownX > MIN_GAP * 10) {
				// From the current or an earlier week, back is allowed while
				// pastDay > |(jumpWeek - 1) * 7|. For example, with pastDay 7 at week 0 the check
				// is 7 <= 7, so paging is blocked.
				if (jumpWeek <= 0 && pastDay <= Math.abs((jumpWeek - 1) * 7)) {
					return super.dispatchTouchEvent(event);
				} else {
					lastWeek();//上一周
				}
			} else if (touchDownX - touchUpX > MIN_GAP * 10) {
				// Forward paging is allowed while futureDay exceeds jumpWeek * 7. With futureDay
				// 3, week 0 pages to week 1 because 3 > 0, and week 1 is then blocked because 3 <=
				// 7.
				if (futureDay <= (jumpWeek * 7)) {
					return super.dispatchTouchEvent(event);
				} else {
					nextWeek();// 下一周
				}
			}
		}
		// The event always reaches super as well, so children still see the gesture when the week
		// changes.
		return super.dispatchTouchEvent(event);
	}

	public void SetMonth(String month) {
		mMonth.setText(month);
	}

	public void SetMonthColor(int color) {
		mMonth.setTextColor(color);
	}

	public String getSelectTime() {
		return mSelectTime;
	}

	public ViewFlipper getViewFlipper() {
		return mViewFlipper;
	}

	public void setSelectDay(WeekView1.ISelectDay selectDay) {
		mSelectDay = selectDay;
	}

	public void setSelectTime(String time) {
		mSelectTime = time;
	}

	public void setVisiblePastDay(int day) {
		pastDay = day;
	}

	public void setVisiblefutureDay(int day) {
		futureDay = day;
	}
}
