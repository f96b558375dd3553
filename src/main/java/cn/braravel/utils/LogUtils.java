/*
 * Forwards messages to android.util.Log under one fixed tag, behind a volatile switch that starts
 * off, so nothing is logged until isOpenLog(true).
 */
package cn.braravel.utils;

import android.util.Log;

/**
 * Writes to android.util.Log, and only after isOpenLog(true).
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";
    private static volatile boolean sOpen = false;

    private LogUtils() {
    }

    public static void isOpenLog(boolean open) {
        sOpen = open;
    }

    public static void e(String msg) {
        // String.valueOf turns a null message into "null".
        if (sOpen) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (sOpen) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (sOpen) Log.d(TAG, String.valueOf(msg));
    }
}
