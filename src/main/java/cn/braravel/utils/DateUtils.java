package cn.braravel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The full month name of the given time in the default locale, e.g. "January".
     */
    public static String getMonthAll(long millis) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(new Date(millis));
    }
}
