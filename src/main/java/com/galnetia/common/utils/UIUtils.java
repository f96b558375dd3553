/*
 * Resource lookups and main-thread posting for code that has no activity at hand. Each resource
 * helper goes through getContext, so all of them need Utils to hold a context first.
 */
package com.galnetia.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.braravel.utils.Utils;

import com.galnetia.Snap.manager.SnapApplication;

/**
 * Resource and main-thread helpers on the application context.
 */
public class UIUtils {

    /**
     * The application context kept by Utils.init, null before it.
     */
    public static Context getContext() {
        return Utils.getContext();
    }

    public static Resources getResources() {
        // Throws NullPointerException when called before Utils holds a context.
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // formatArgs fill the string's format placeholders as String.format does.
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimens(int resId) {
        // getDimensionPixelSize rounds, and a non-zero size gives at least one pixel.
        return getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * Inflates with no parent, on the application context (no activity theme).
     */
    public static View inflate(int layoutId) {
        return View.inflate(getContext(), layoutId, null);
    }

    public static Handler getMainThreadHandler() {
        // The handler comes from SnapApplication, not from Utils.
        return SnapApplication.getAppMainThreadHandler();
    }

    public static boolean post(Runnable runnable) {
        // Handler.post returns false when the message could not be queued, as when the looper is
        // quitting.
        return getMainThreadHandler().post(runnable);
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        // The delay is in milliseconds, measured on the uptime clock.
        return getMainThreadHandler().postDelayed(runnable, delayMillis);
    }
}
