/*
 * Formats the current date with Locale.US, so the digits stay ASCII whatever the device locale.
 */
package com.galnetia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** Today as yyyy-MM-dd, e.g. "2024-03-09". */
    public static String getCurrentTimeSimpleYearMonthDayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
