package com.galnetia.Snap.utils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date formats and parsing. The formats are shared, so use them on the main thread or
 * through the methods here, which lock them.
 */
public class DateUtils {

    /** Milliseconds in a day. */
    public static final long Day_ms = 24L * 60 * 60 * 1000;
    /** Seconds in a day. */
    public static final int Day_s = 24 * 60 * 60;

    // Formats exchanged with the server or used in file names: ASCII digits whatever the locale.
    public static final SimpleDateFormat SDF_YYYY_MM_DD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final SimpleDateFormat SDF_yyyyMMdd = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat SDF_YYYYMMDD_HHMMSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat SDF_YYYYMMDDHHMMSS = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    public static final SimpleDateFormat SDF_HHMMSS = new SimpleDateFormat("HH:mm:ss", Locale.US);

    // Formats shown to the user.
    public static final SimpleDateFormat SDF_HHMMSSaa = new SimpleDateFormat("hh:mm:ss aa", Locale.getDefault());
    public static final SimpleDateFormat SDF_hh_mm_aaa = new SimpleDateFormat("hh:mm aaa", Locale.getDefault());
    public static final SimpleDateFormat SDF_MMM_dd = new SimpleDateFormat("MMM dd", Locale.getDefault());
    public static final SimpleDateFormat dateDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.getDefault());
    public static final SimpleDateFormat dateDateFormat_time = new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.getDefault());

    /** text parsed with format, null when it does not parse. */
    public static Date getDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        synchronized (format) {
            try {
                return format.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
    }

    /** Same as getDate. */
    public static Date getDateString(String text, SimpleDateFormat format) {
        return getDate(text, format);
    }

    /** Same as getDate. */
    public static Date getDate_Time(String text, SimpleDateFormat format) {
        return getDate(text, format);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time, null when it does not parse. */
    public static Date getStringDateTime(String text) {
        return getDate(text, SDF_YYYYMMDD_HHMMSS);
    }

    public static String getCalendarString(long millis, SimpleDateFormat format) {
        synchronized (format) {
            return format.format(new Date(millis));
        }
    }

    /** Today as yyyy-MM-dd. */
    public static String getCalendarString() {
        return getCalendarString(System.currentTimeMillis(), SDF_YYYY_MM_DD);
    }

    /** date formatted with the given pattern in the default locale. */
    public static String getDataString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** A duration in milliseconds as mm:ss; minutes go past 59 for an hour or more. */
    public static String getMMSS(long millis) {
        long s = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /** The short weekday name, 0 = Sunday to 6 = Saturday. */
    public static String getWeek(int week) {
        return DateFormatSymbols.getInstance().getShortWeekdays()[week % 7 + 1];
    }

    /** A yyyy-MM-dd day as e.g. "Mar 09"; the text itself when it does not parse. */
    public static String getNewDateWithoutYear(String day) {
        Date date = getDate(day, SDF_YYYY_MM_DD);
        if (date == null) {
            return day;
        }
        synchronized (SDF_MMM_dd) {
            return SDF_MMM_dd.format(date);
        }
    }

    /** true when the yyyy-MM-dd day is after today; false when it does not parse. */
    public static boolean isFutureTime(String day) {
        Date date = getDate(day, SDF_YYYY_MM_DD);
        return date != null && date.getTime() > System.currentTimeMillis();
    }

    /** The phone's standard offset from GMT, e.g. "GMT+08:00" or "GMT-05:00". */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getRawOffset() / 60000;
        char sign = minutes < 0 ? '-' : '+';
        minutes = Math.abs(minutes);
        return String.format(Locale.US, "GMT%c%02d:%02d", sign, minutes / 60, minutes % 60);
    }

    /** The phone's time zone id, e.g. "America/New_York". */
    public static String getCurrentTimeZoneCity() {
        return TimeZone.getDefault().getID();
    }
}
