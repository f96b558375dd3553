/*
 * Shows toasts from any thread by reposting calls made off the main looper onto the main handler
 * from Utils, then cancelling the toast held in sToast before building the next. With no custom
 * colours it uses the stock Toast.makeText. After either colour setter it builds its own centred
 * TextView with padding and, when a background colour is set, a rounded GradientDrawable.
 * Utils.init must have run, since the context and resource strings come from Utils.getContext.
 */
package cn.braravel.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts from any thread. One toast at a time: a new one cancels the one showing. Once
 * setBgColor or setMsgColor has been called, toasts use a rounded text view in those colours.
 */
public final class ToastUtils {

    /**
     * Boxed so that null means never set, which selects the stock toast.
     */
    private static Integer sBgColor;
    private static Integer sMsgColor;
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void setBgColor(int color) {
        sBgColor = color;
    }

    public static void setMsgColor(int color) {
        sMsgColor = color;
    }

    public static void showShort(int resId) {
        show(Utils.getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int resId) {
        show(Utils.getContext().getResources().getText(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // Toasts are built on the main thread; other threads re-enter show through the main
        // handler with the same text and duration.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
            return;
        }
        if (sToast != null) {
            // Cancelling before replacing means rapid calls show only the latest message instead
            // of queuing.
            sToast.cancel();
        }
        Context context = Utils.getContext();
        // A null text shows "null" rather than failing.
        CharSequence msg = text == null ? "null" : text;
        if (sBgColor == null && sMsgColor == null) {
            sToast = Toast.makeText(context, msg, duration);
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            TextView tv = new TextView(context);
            tv.setText(msg);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER);
            // Padding in dp scaled by density; at density 2.0 this is 32 px on the sides and 20 px
            // top and bottom.
            int padH = (int) (16 * density), padV = (int) (10 * density);
            tv.setPadding(padH, padV, padH, padV);
            if (sMsgColor != null) {
                tv.setTextColor(sMsgColor);
            }
            if (sBgColor != null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(sBgColor);
                bg.setCornerRadius(20 * density);
                tv.setBackground(bg);
            }
            sToast = new Toast(context);
            sToast.setView(tv);
            sToast.setDuration(duration);
        }
        sToast.show();
    }
}
