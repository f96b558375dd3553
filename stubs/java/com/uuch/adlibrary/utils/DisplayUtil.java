// Stand-in for the ad library's DisplayUtil, for builds and tests here.
package com.uuch.adlibrary.utils;

import android.content.Context;

/**
 * Screen metrics the application stores for other code to read, and a px to dip conversion.
 */
public class DisplayUtil {
    public static float density;
    public static int densityDPI;
    public static int screenWidthPx;
    public static int screenhightPx;
    public static int screenWidthDip;
    public static int screenHightDip;

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
