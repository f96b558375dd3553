/*
 * Lays out a row of seven DayView1 cells ending at the day distanceDay days from today. Days with
 * an entry in list are marked, and days outside the allowed past and future range are greyed. Only
 * marked days get this view as click listener. A click, a matching selected date during
 * construction, or selectTimeUpdata passes the cell to the ISelectDay callback. The getters read
 * the last cell created, the rightmost day.
 */
package com.galnetia.Snap.ui.widget.DateSelectView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.FontManager;
import com.galnetia.common.utils.UIUtils;

public class WeekView1 extends LinearLayout implements View.OnClickListener {

    private DayView1 mDayView;
    /**
     * Keyed by day offset from today; only a non-null value at a key matters.
     */
    private SparseArray<String> list = new SparseArray<>();
    private int distanceDay;
    private int futureDay;
    private int pastDay;
    private int currentDay;
    private int currentMonth;
    private int currentYear;
    private ISelectDay mSelectDay;

    public WeekView1(Context context) {
        super(context);
        initView(context);
    }

    public WeekView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeekView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public WeekView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public WeekView1(Context context, int distanceDay, int futureDay, int pastDay, SparseArray<String> list, ISelectDay iSelectDay) {
        super(context);
        this.distanceDay = distanceDay;
        this.futureDay = futureDay;
        this.pastDay = pastDay;
        // Fields are set before initView reads them. Other constructors run it with an empty list,
        // offset zero and no callback, giving six past days and today, none clickable.
        this.list = list;
        mSelectDay = iSelectDay;
        // This row fills its parent in height as well.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            // Offsets run from distanceDay - 6 to distanceDay. With distanceDay -7 the cells cover
            // -13 through -7.
            mDayView = new DayView1(context, distanceDay - 6 + i);
            if (list.get(mDayView.getDistanceDay()) != null) {
                mDayView.getDayimg().setVisibility(View.VISIBLE);
                mDayView.setHasData(true);
                mDayView.getDayText().setTextColor(
                        UIUtils.getColor(R.color.text_color_1));
                mDayView.setOnClickListener(this);
            } else {
                // GONE removes the image from layout, so cells without data do not reserve its
                // space.
                mDayView.getDayimg().setVisibility(View.GONE);
                mDayView.setHasData(false);
                mDayView.getDayText().setTextColor(
                        UIUtils.getColor(R.color.text_color_8));
                mDayView.setOnClickListener(null);
            }
            if (mDayView.getDistanceDay() > 0) {
                // This colour overrides the data colour but keeps the listener. With futureDay 3,
                // offset 4 is greyed.
                if (mDayView.getDistanceDay() > futureDay) {
                    mDayView.getDayText().setTextColor(
                            UIUtils.getColor(R.color.brackground_color_3));
                }
            } else {
                // Offset zero comes here, so today is greyed only if pastDay is negative. With
                // pastDay 30, offset -31 is greyed.
                if (Math.abs(mDayView.getDistanceDay()) > pastDay) {
                    mDayView.getDayText().setTextColor(
                            UIUtils.getColor(R.color.brackground_color_3));
                }
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            mDayView.setLayoutParams(layoutParams);
            mDayView.setId(i);

            if (mSelectDay != null) {
                // Runs before addView, so the callback sees the cell before it has a parent.
                if (mDayView.getTime().equals(mSelectDay.getSelectTime())) {
                    mSelectDay.selectDay(mDayView);
                }
            }

            addView(mDayView);
            FontManager.changeFonts(mDayView);
        }
    }

    /**
     * 获取本周视图 月 。
     *
     */
    public String getMonth() {
        // Reads the last cell built, the rightmost day.
        return mDayView.getMonth();
    }

    /**
     * 获取本周视图日期
     */
    public String getTime() {
        return mDayView.getTime();
    }

    public interface ISelectDay {

        void selectDay(DayView1 mDayView2);

        String getSelectTime();
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 instanceof DayView1) {
            DayView1 dayView = (DayView1) arg0;
            if (mSelectDay != null) {
                mSelectDay.selectDay(dayView);
            }
        }
    }

    /**
     * 根据日期选择
     */
    public void selectTimeUpdata(String time) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof DayView1) {
                // time must not be null. Case is ignored, and each matching child is reported.
                if (time.equalsIgnoreCase(((DayView1) childAt).getTime())) {
                    if (mSelectDay != null) {
                        mSelectDay.selectDay((DayView1) childAt);
                    }
                }
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }

    /**
     * Affects only later clicks and selectTimeUpdata calls, since initView has already run.
     */
    public void setSelectDay(ISelectDay iSelectDay) {
        mSelectDay = iSelectDay;
    }
}
