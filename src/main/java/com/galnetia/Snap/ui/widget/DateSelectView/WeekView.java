/*
 * Lays out a row of seven DayView cells ending at the day distanceDay days from today. Days with
 * an entry in list are marked, and days outside the allowed past and future range are greyed. Only
 * marked days get this view as click listener. A click, a matching selected date during
 * construction, or selectTimeUpdata passes the cell to the ISelectDay callback. The getters read
 * the last cell created, which is the rightmost day.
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

public class WeekView extends LinearLayout implements View.OnClickListener {

    private DayView mDayView;
    /**
     * Keyed by day offset from today; only whether a key maps to a non-null value is checked.
     */
    private SparseArray<String> list = new SparseArray<>();
    private int distanceDay;
    private int futureDay;
    private int pastDay;
    private int currentDay;
    private int currentMonth;
    private int currentYear;
    private ISelectDay mSelectDay;

    public WeekView(Context context) {
        super(context);
        initView(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * @param futureDay      (大于这个数的日期灰色显示)
     */
    public WeekView(Context context, int distanceDay, int futureDay, int pastDay,
    				SparseArray<String> list, ISelectDay iSelectDay) {
        super(context);
        this.distanceDay = distanceDay;
        this.futureDay = futureDay;
        this.pastDay = pastDay;
        // Fields are set before initView reads them. Other constructors run it with an empty list,
        // offset zero and no callback, which gives six past days and today, none clickable.
        this.list = list;
        mSelectDay = iSelectDay;
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 7; i++) {
            // Offsets run from distanceDay - 6 to distanceDay. With distanceDay 0 the cells cover
            // -6 through 0, and today sits on the right.
            mDayView = new DayView(context, distanceDay - 6 + i);
            if (list.get(mDayView.getDistanceDay()) != null) {
                mDayView.getDayimg().setVisibility(View.VISIBLE);
                mDayView.setHasData(true);
                mDayView.getDayText().setTextColor(UIUtils.getColor(R.color.text_color_1));
                mDayView.setOnClickListener(this);
            } else {
                mDayView.getDayimg().setVisibility(View.INVISIBLE);
                mDayView.setHasData(false);
                mDayView.getDayText().setTextColor(UIUtils.getColor(R.color.text_color_8));
                mDayView.setOnClickListener(null);
            }
          //Math.abs()返回数字的绝对值
            if (mDayView.getDistanceDay() > 0) {
                // The range colour overrides the data colour but leaves the listener, so with
                // futureDay 3 a cell at offset 4 is greyed.
                if (mDayView.getDistanceDay() > futureDay) {
                    mDayView.getDayText().setTextColor(UIUtils.getColor(R.color.brackground_color_3));
                }
            } else {
                // Offset zero lands in this branch, so today is greyed only when pastDay is
                // negative. With pastDay 30, offset -31 is greyed.
                if (Math.abs(mDayView.getDistanceDay()) > pastDay) {
                    mDayView.getDayText().setTextColor(
                            UIUtils.getColor(R.color.brackground_color_3));
                }
            }
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            mDayView.setLayoutParams(layoutParams);
            mDayView.setId(i);

            if (mSelectDay != null) {
                // Runs before addView, so the callback receives the cell before it has a parent.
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
     */
    public String getMonth() {
        // mDayView is the last cell built in initView, so this is the month of the rightmost day.
        return mDayView.getMonth();
    }

    /**
     * 获取本周视图title
     */
    public String getTitle() {
        return mDayView.getTimeTitle();
    }

    /**
     * 获取本周视图日期
     */
    public String getTime() {
        return mDayView.getTime();
    }

    public interface ISelectDay {

        void selectDay(DayView mDayView2);

        String getSelectTime();
    }

    @Override
    public void onClick(View arg0) {
        if (arg0 instanceof DayView) {
            DayView dayView = (DayView) arg0;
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
            if (childAt instanceof DayView) {
                // time must not be null. Case is ignored, and every matching child is reported.
                if (time.equalsIgnoreCase(((DayView) childAt).getTime())) {
                    if (mSelectDay != null) {
                        mSelectDay.selectDay((DayView) childAt);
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
     * Only later clicks and selectTimeUpdata calls use this callback, since initView has already
     * run.
     */
    public void setSelectDay(ISelectDay iSelectDay) {
        mSelectDay = iSelectDay;
    }
}
