package cn.braravel.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application context for the other utils, and a handler on the main thread.
 */
public final class Utils {

    private static Context sContext;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Utils() {
    }

    /**
     * Any context will do: only its application context is kept.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * null until init has run.
     */
    public static Context getContext() {
        return sContext;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
