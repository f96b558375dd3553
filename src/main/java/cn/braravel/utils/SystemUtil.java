package cn.braravel.utils;

import android.os.Build;

public final class SystemUtil {

    private SystemUtil() {
    }

    /** The phone's model, e.g. "Pixel 7". */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The Android release, e.g. "14". */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
