/*
 * Builds one calendar cell for the date a given number of days from today. It inflates a layout
 * and fills the weekday and day-of-month labels from a Calendar moved by that offset. Every value
 * is computed once in initView. Only the offset constructor sets distanceDay before that call, so
 * the other constructors describe today.
 */
package com.galnetia.Snap.ui.widget.DateSelectView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayView extends RelativeLayout {

    private String mYear, mMonth, mDay;
    private TextView weekText;
    private TextView dayText;

    private ImageView dayimg;
    /**
     * Offset in days from today: negative for past days, zero when a constructor without it is
     * used.
     */
    private int distanceDay;

    private String timeTitle;
    private String time;

    private Calendar calendar;
    private Boolean hasData = false;

    public DayView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * distanceDay must be assigned before initView, because initView reads it to move the
     * calendar.
     */
    public DayView(Context context, int distanceDay) {
        super(context);
        this.distanceDay = distanceDay;
        initView(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr,
                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_day_layout, this, true);
        weekText = (TextView) findViewById(R.id.view_week_text);
        dayText = (TextView) findViewById(R.id.view_day_text);
        dayimg = (ImageView) findViewById(R.id.view_day_img);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        calendar = Calendar.getInstance();
        // Adding whole days rolls across month and year ends, so one day before the first of a
        // month gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_YEAR, distanceDay);
        // yyyy-MM-dd pads with zeros, so the third month reads "03" here but "3" in mMonth. Week
        // views match this string against the selected date.
        time = formatter.format(calendar.getTime());

        System.out.println("昨天：" + formatter.format(calendar.getTime()));
        System.out.println("timeTitle：" + timeTitle);
        mYear = String.valueOf(calendar.get(Calendar.YEAR));
        mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK counts Sunday as 1 and Saturday as 7, so weekID runs from 0 for Sunday to 6
        // for Saturday.
        int weekID = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        String week = DateUtils.getWeek(weekID);
        weekText.setText(week);
        dayText.setText(mDay);
        timeTitle = cn.braravel.utils.DateUtils.getMonthAll(calendar.getTimeInMillis()) + " " + mYear;
    }

    public void setMsg(String msg) {
        dayText.setText(msg);
    }

    /**
     * Only the day label gets this background, not the whole cell.
     */
    public void setBg(int resid) {
        dayText.setBackgroundResource(resid);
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

    public String getTimeTitle() {
        return timeTitle;
    }

    public String getTime() {
        return time;
    }

    public int getDistanceDay() {
        return distanceDay;
    }

}
