/*
 * Shows one week at a time in a ViewFlipper under a month label, and pages to the previous or next
 * week on a horizontal swipe. jumpWeek counts weeks away from the current one. Each page builds a
 * new WeekView given an offset of jumpWeek * 7 days, the two visible-day limits and the sparse map
 * of marked dates. setDate fills that map, and updataNotify must then place the first week,
 * because the flipper starts empty. Day taps come back through selectDay, which records the tapped
 * time and forwards the tap to the listener given to setSelectDay.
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

import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateSelectViewLayout extends FrameLayout implements WeekView.ISelectDay {
	private Context mContext;
	private WeekView mCurWeekView;
	private int jumpWeek = 0;// 默认加载当前周

	private String mSelectTime;// 选中的日期

	/**
	 * Milliseconds in a 24-hour day, 86,400,000, used to turn a millisecond gap into a day count.
	 */
	private static final long DAY_TIME = 24 * 60 * 60 * 1000;

	protected float touchUpX;

	private float touchDownX;
	/**
	 * A swipe must move more than MIN_GAP * 10, that is 100 pixels along x, before the week
	 * changes.
	 */
	public static final float MIN_GAP = 10;

	private ViewFlipper mViewFlipper;

	private TextView mMonth;
	/**
	 * Midnight of the day the view was built, in milliseconds. It is set once in initTime, so
	 * every day distance is counted from that day.
	 */
	private long todayTime;
	SimpleDateFormat simpleDateFormat;
	private WeekView.ISelectDay mSelectDay;
	/**
	 * Both limits start at -1, which blocks paging away from the current week in either direction:
	 * at week 0 the forward check -1 <= 0 and the back check -1 <= 7 both hold.
	 */
	private int futureDay = -1;
	private int pastDay = -1;//0代表从今天算起

	/**
	 * Marked dates keyed by their day distance from today, for example 1 for tomorrow and -1 for
	 * yesterday; passed to each WeekView this layout builds.
	 */
	SparseArray<String> sparse = new SparseArray<>();

	public DateSelectViewLayout(Context context) {
		super(context);
		initView(context);
	}

	public DateSelectViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public DateSelectViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public DateSelectViewLayout(Context context, AttributeSet attrs, int defStyleAttr, int
			defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context
				.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.view_date_select_layout, this, true);
		mMonth = (TextView)findViewById(R.id.view_date_select_month);
		mViewFlipper = (ViewFlipper)findViewById(R.id.view_date_select_flipper);
		mViewFlipper.removeAllViews();
		initTime();
	}

	private void initTime() {
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// Formatting to yyyy-MM-dd and parsing back drops the time of day, so todayTime is local
		// midnight and lines up with what getTime returns for a plain date string.
		todayTime = getTime(simpleDateFormat.format(calendar.getTime()));
	}


	/**
	 * 上一周
	 */
	private void lastWeek() {
		--jumpWeek;
		mMonth.setTextColor(UIUtils.getColor(R.color.text_color_11));
		mCurWeekView = new WeekView(mContext, jumpWeek * 7, futureDay, pastDay, sparse, this);
		// The new week goes in front of the shown one, showPrevious moves to it, and removing
		// index 1 drops the old week so the flipper holds a single page again.
		mViewFlipper.addView(mCurWeekView, 0);
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(Utils.getContext(), R.anim
				.push_right_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(Utils.getContext(), R.anim
				.push_right_out));
		mViewFlipper.showPrevious();
		mViewFlipper.removeViewAt(1);
		mMonth.setText(mCurWeekView.getTitle());
	}

	/**
	 * 下一周
	 */
	private void nextWeek() {
		++jumpWeek;
		mMonth.setTextColor(UIUtils.getColor(R.color.text_color_11));
		mCurWeekView = new WeekView(mContext, jumpWeek * 7, futureDay, pastDay, sparse, this);
		// The new week is appended after the shown one, showNext moves to it, and the old page
		// left at index 0 is removed.
		mViewFlipper.addView(mCurWeekView, 1);
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim
				.push_left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim
				.push_left_out));
		mViewFlipper.showNext();
		mViewFlipper.removeViewAt(0);
		mMonth.setText(mCurWeekView.getTitle());
	}


	public void setDate(ArrayList<String> array) {
		int count = array.size();
		// A new map replaces the old one instead of being cleared, so a WeekView already on screen
		// keeps the previous object until updataNotify builds a new week. Two strings for the same
		// day share a key, and the later one wins.
		sparse = new SparseArray<>();
		for (int i = 0; i < count; i++) {
			sparse.put(getDistanceDay(array.get(i)), array.get(i));
		}
	}

	public void updataNotify(){
		mViewFlipper.removeAllViews();
		mCurWeekView = new WeekView(mContext, jumpWeek * 7, futureDay, pastDay, sparse, this);
		mViewFlipper.addView(mCurWeekView, 0);
		mMonth.setText(mCurWeekView.getTitle());
	}

	public long getTime(String time) {
		long times = 0;
		try {
			Date d1 = simpleDateFormat.parse(time);
			times = d1.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return times;
	}

	private int getDistanceDay(String time) {
		// Rounding to the nearest day absorbs the hour gained or lost across a daylight-saving
		// change.
		long days = Math.round((getTime(time) - todayTime) / (double) DAY_TIME);
		return (int)days;
	}

	@Override
	public void selectDay(DayView view) {
		// With no listener set, the tap is dropped and mSelectTime is not updated.
		if (mSelectDay != null) {
			mSelectTime = view.getTime();
			mSelectDay.selectDay(view);
		}
	}

	public void selectTimeUpdata() {
		// mCurWeekView stays null until updataNotify or a page change creates a week, so this call
		// must come after one of them.
		mCurWeekView.selectTimeUpdata(mSelectTime);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			touchUpX = event.getX();
			if (touchUpX - touchDownX > MIN_GAP * 10) {
				// From the current or an earlier week, paging back works only while
				// pastDay > |(jumpWeek - 1) * 7|. With pastDay 14 it pages from week 0 to week -1,
				// then stops.
				if (jumpWeek <= 0 && pastDay <= Math.abs((jumpWeek - 1) * 7)) {
					return super.dispatchTouchEvent(event);
				} else {
					lastWeek();//上一周
				}
			} else if (touchDownX - touchUpX > MIN_GAP * 10) {
				// Forward paging stops once futureDay is no longer beyond the current offset. With
				// futureDay 10 it goes from week 0 to week 1 to week 2, where 10 <= 14 holds, and
				// then it stops.
				if (futureDay <= (jumpWeek * 7)) {
					return super.dispatchTouchEvent(event);
				} else {
					nextWeek();// 下一周
				}
			}
		}
		// Every path, whether the week changes or not, still passes the event to super, so the
		// children receive the whole gesture.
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

	public void setSelectDay(WeekView.ISelectDay selectDay) {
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
