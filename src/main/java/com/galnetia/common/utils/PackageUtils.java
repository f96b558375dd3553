/*
 * Reads this app's version name from PackageManager through the context kept by Utils.
 */
package com.galnetia.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.braravel.utils.Utils;

public class PackageUtils {

    /** This app's versionName, "" when unknown. */
    public static String getVersionName() {
        Context context = Utils.getContext();
        // Utils has no context before it is set up.
        if (context == null) {
            return "";
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName == null ? "" : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
