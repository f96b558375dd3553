/*
 * Static helpers: one maps the x and y components of a vector to one of four orientation codes,
 * the other asks ActivityManager whether the app's own process is at foreground importance.
 */
package com.galnetia.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class Utility {
    public static final String TAG = "Utility";

    private static final int PHONE_ORIENTATION_LEFT = 0x00;
    private static final int PHONE_ORIENTATION_DOWN = 0x01;
    private static final int PHONE_ORIENTATION_RIGHT = 0x02;
    private static final int PHONE_ORIENTATION_UP = 0x03;

    /**
     * 根据x、y分量判断手机方向，返回PHONE_ORIENTATION_*中的一个值
     */
    public static int getDirection(int x, int y, int z) {
        // The axis with the larger magnitude wins, and ties go to DOWN or UP. x=3, y=5 gives DOWN
        // (1); x=-7, y=2 gives RIGHT (2); x=0, y=0 gives DOWN.
        int dir = 0;
        if (x >= 0 && y >= 0) {
            if (x > y) {
                dir = PHONE_ORIENTATION_LEFT;
            } else {
                dir = PHONE_ORIENTATION_DOWN;
            }
        } else if (x <= 0 && y >= 0) {
            if (Math.abs(x) > y) {
                dir = PHONE_ORIENTATION_RIGHT;
            } else {
                dir = PHONE_ORIENTATION_DOWN;
            }
        } else if (x >= 0 && y <= 0) {
            if (x > Math.abs(y)) {
                dir = PHONE_ORIENTATION_LEFT;
            } else {
                dir = PHONE_ORIENTATION_UP;
            }
        } else if (x <= 0 && y <= 0) {
            if (Math.abs(x) > Math.abs(y)) {
                dir = PHONE_ORIENTATION_RIGHT;
            } else {
                dir = PHONE_ORIENTATION_UP;
            }
        }
        return dir;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> lstRap = am
                .getRunningAppProcesses();
        // getRunningAppProcesses may return null, which is treated as not in the foreground.
        if(lstRap==null)
            return false;
        for (ActivityManager.RunningAppProcessInfo r : lstRap) {
            // Only a process named exactly like the package matches, so processes with suffixed
            // names are not counted.
            if (r.processName.equals(packageName)
                    && r.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return true;
        }
        return false;
    }
}
