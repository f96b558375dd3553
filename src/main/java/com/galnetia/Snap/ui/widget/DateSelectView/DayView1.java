/*
 * Builds one calendar cell for the date a given number of days from today. It inflates a layout
 * and fills a weekday label and a day-of-month label from a Calendar moved by that offset. Every
 * value is computed once in initView, and only the offset constructor sets distanceDay first, so
 * the other constructors describe today. Unlike DayView it keeps no title, and its background is
 * applied to the whole container.
 */
package com.galnetia.Snap.ui.widget.DateSelectView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayView1 extends RelativeLayout {

    private String mYear, mMonth, mDay;
    private TextView textE;
    private TextView dayText;
    private ImageView dayimg;
    private ViewGroup viewLayout;
    /**
     * Negative for past days, zero for today or when a constructor without it is used.
     */
    private int distanceDay;
    private String time;
    private Boolean hasData = false;


    public DayView1(Context context) {
        super(context);
        initView(context);
    }

    public DayView1(Context context, int distanceDay) {
        super(context);
        // Assigned before initView, which reads it to move the calendar.
        this.distanceDay = distanceDay;
        initView(context);
    }

    public DayView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DayView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DayView1(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_day_layout1, this, true);
        dayText = (TextView) findViewById(R.id.view_day_text);
        dayimg = (ImageView) findViewById(R.id.view_day_img);
        textE = (TextView) findViewById(R.id.view_E_text);
        viewLayout=(ViewGroup)findViewById(R.id.view_layout);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // Whole days roll across month and year ends, so one day before the first of a month gives
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, distanceDay);
        // yyyy-MM-dd pads month and day with zeros, so this string shows "07" where mDay holds
        // "7".
        time = formatter.format(calendar.getTime());

        System.out.println("昨天：" + formatter.format(calendar.getTime()));
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Sunday is 1 in DAY_OF_WEEK, so week runs from 0 for Sunday to 6 for Saturday.
        int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        textE.setText(DateUtils.getWeek(week));
        dayText.setText(mDay);
    }

    public void setMsg(String msg) {
        dayText.setText(msg);
    }

    /**
     * The background goes on the view_layout container, so it covers the whole cell rather than
     * only the day number.
     */
    public void setBg(int resid) {
        viewLayout.setBackgroundResource(resid);
    }

    public TextView getDayText() {
        return dayText;
    }

    public ImageView getDayimg() {
        return dayimg;
    }

    public void setHasData(Boolean hasData) {
        this.hasData = hasData;
    }

    public Boolean getHasData() {
        return hasData;
    }

    public String getMonth() {
        return mMonth;
    }

    public String getTime() {
        return time;
    }

    public int getDistanceDay() {
        return distanceDay;
    }

}
