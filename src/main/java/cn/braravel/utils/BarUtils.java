package cn.braravel.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public final class BarUtils {

    private BarUtils() {
    }

    /** The navigation bar's height in pixels, 0 when the system does not define one. */
    public static int getNavBarHeight() {
        Resources res = Utils.getContext().getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * true gives dark status bar icons (for a light background), false light ones. No effect
     * before Android 6.
     */
    public static void setStatusBarLightMode(Activity activity, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int vis = decor.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(vis);
    }
}
