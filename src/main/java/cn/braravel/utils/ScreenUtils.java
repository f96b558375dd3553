package cn.braravel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Full screen width in pixels, system bars included. */
    public static int getScreenWidth() {
        return realSize().x;
    }

    /** Full screen height in pixels, system bars included. */
    public static int getScreenHeight() {
        return realSize().y;
    }

    public static int dp2px(float dp) {
        float density = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Hides the status bar. Callers undo it by clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS.
     */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Shows (true) or hides (false) the navigation bar. Hidden, it comes back for a moment on a
     * swipe from the edge.
     */
    public static void BottomUIMenu(Activity activity, boolean show) {
        View decor = activity.getWindow().getDecorView();
        if (show) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private static Point realSize() {
        Context context = Utils.getContext();
        Point point = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        } else {
            point.x = context.getResources().getDisplayMetrics().widthPixels;
            point.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return point;
    }
}
