/*
 * Date helpers built on two shared SimpleDateFormat patterns: "yyyy-MM-dd HH:mm:ss" for parsing
 * and "yyyy-MM-dd" for day comparison and output. friendlyTime parses such a string and turns its
 * distance from now into a resource-based label (minutes, hours, yesterday, the day before, days
 * ago, or the plain date). isToday and getCompareDateStr compare against the current local date.
 * Parse and format failures are logged and yield an empty string or null instead of throwing.
 */
package com.galnetia.common.utils;

import android.content.Context;
import android.text.format.Time;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FormatUtils {

    /**
     * The pattern is compiled on every call; an invalid pattern is logged and "" is returned.
     */
    public static String formatDate(String formatString, long millis) {
        String date = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            Date time = new Date(millis);
            date = sdf.format(time);
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        return date;
    }

    /**
     * Null or empty input gives null rather than an empty array; otherwise the string is split on
     * each single space.
     */
    public static String[] splitDataAndTime(String date) {
        String[] splitStr = null;

        if (!StringUtils.isEmpty(date)) {
            splitStr = date.split(" ");
        }

        return splitStr;
    }

    public static Date string2Date(String date) {
        if (!StringUtils.isEmpty(date)) {
            try {
                // Uses the shared full-pattern parser; text that does not match is logged and
                // yields null.
                return mDatePattern.parse(date);
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }

        return null;
    }

    /**
     * 格式化时间
     */
    public static String friendlyTime(String date) {
        Date ddate = string2Date(date);
        if (ddate == null) {
            // 错误的时间转换
            return UIUtils.getString(R.string.format_unknown);
        }
        Calendar now = Calendar.getInstance();

        // 判断是否同一天
        if (mDatePattern2.format(now.getTime()).equals(mDatePattern2.format(ddate))) {
            // Whole hours, truncated. Ninety minutes ago gives 1, so "1 hours ago"; under an hour
            // gives 0 and falls to the minutes label.
            int ct = (int) ((now.getTimeInMillis() - ddate.getTime()) / HOUR_MILLISECOND);
            // 1小时之内显示分钟
            if (ct == 0) {
                // Math.max raises a zero result to 1, so 30 seconds ago reads as 1 minute.
                return UIUtils.getString(R.string.format_minutes_ago, Math.max((now.getTimeInMillis() - ddate.getTime()) / MINUTE_MILLISECOND, 1));
            }
            return UIUtils.getString(R.string.format_hours_ago, ct);
        }

        // Days are counted on local-time day boundaries since the epoch, matching the local-date
        // check above.
        long oneDayMill = (ddate.getTime() + TimeZone.getDefault().getOffset(ddate.getTime())) / DAY_MILLISECOND;
        // Adding the zone offset before dividing counts local days. A date at 23:00 yesterday
        // against now at 01:00 gives days = 1 even though only two hours passed.
        long nowMill = (now.getTimeInMillis() + TimeZone.getDefault().getOffset(now.getTimeInMillis())) / DAY_MILLISECOND;

        int days = (int) (nowMill - oneDayMill);

        // 按毫秒计算仍为同一天时显示小时或分钟
        if (days == 0) {
            int hours = (int) ((now.getTimeInMillis() - ddate.getTime()) / HOUR_MILLISECOND);
            if (hours == 0) {
                return UIUtils.getString(R.string.format_minutes_ago, Math.max((now.getTimeInMillis() - ddate.getTime()) / MINUTE_MILLISECOND, 1));
            }
            return UIUtils.getString(R.string.format_hours_ago, hours);
        }

        // 昨天显示
        if (days == 1) {
            return UIUtils.getString(R.string.format_yesterday);
        }

        // 前天显示
        if (days == 2) {
            return UIUtils.getString(R.string.format_before_yesterday);
        }

        // 10天之内显示天
        if (days > 2 && days <= 10) {
            return UIUtils.getString(R.string.format_day_ago, days);
        }
        // 超过10天显示具体日期
        if (days > 10) {
            return mDatePattern2.format(ddate);
        }
        // Reached only when days is negative, that is, a date on a later local day than now.
        return "";
    }

    /**
     * 判断是否是今天
     */
    public static boolean isToday(String date) {
        Date oldTime = string2Date(date);
        Date nowTime = new Date();

        // An unparseable string gives false.
        if (oldTime != null && mDatePattern2.format(nowTime).equals(mDatePattern2.format(oldTime))) {
            return true;
        }

        return false;
    }

    /**
     * 获取指定时间和当前时间比较
     *
     * @param time    指定时间
     */
    public static String getCompareDateStr(Context context, long time) {
        Time t = new Time();
        t.set(time);
        Time now = new Time();
        now.setToNow();

        // Today gives a 24-hour time. A different calendar year gives yyyy-MM-dd. Any other day in
        // the current year gives the locale's date form.
        return android.text.format.DateUtils.isToday(time) ?
                android.text.format.DateUtils.formatDateTime(context, time,
                        android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_24HOUR)
                : t.year != now.year ?
                mDatePattern2.format(time)
                : android.text.format.DateUtils.formatDateTime(context, time, android.text.format.DateUtils.FORMAT_SHOW_DATE);
    }

    /**
     * All three products fit in int; the largest is 86,400,000.
     */
    private static final long MINUTE_MILLISECOND = 1000 * 60;
    private static final long HOUR_MILLISECOND = 1000 * 60 * 60;
    private static final long DAY_MILLISECOND = 1000 * 60 * 60 * 24;
    /**
     * Each instance takes the default locale and time zone when the class loads.
     */
    private static final SimpleDateFormat mDatePattern = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat mDatePattern2 = new SimpleDateFormat("yyyy-MM-dd");
}
