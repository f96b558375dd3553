/*
 * Compares dotted numeric version strings segment by segment to tell whether the first is older
 * than the second.
 */
package com.galnetia.Snap.utils;

import android.text.TextUtils;

public class GetAppMsgUtils {

    /**
     * 按 "." 分段比较两个版本号
     * @param versionCode 第一个版本
     * @param appVersionCode 第二个版本
     * @return 第一个版本低于第二个版本时返回 true；相等、更高、为空或无法解析时返回 false
     */
    public static boolean isUpdata(String versionCode, String appVersionCode) {
        if (TextUtils.isEmpty(versionCode)) {
            return false;
        }
        if (TextUtils.isEmpty(appVersionCode)) {
            return false;
        }
        String[] versions = versionCode.trim().split("\\.");
        String[] appVersions = appVersionCode.trim().split("\\.");
        // The loop covers the longer version, and a missing segment counts as 0. "1.2" vs "1.2.1"
        // reaches i=2 with 0 < 1 and returns true, while "1.2" vs "1.2.0" ends equal and returns
        // false.
        int maxLength = versions.length > appVersions.length ? versions.length : appVersions.length;
        for (int i = 0; i < maxLength; i++) {
            int version = 0;
            int appVersion = 0;
            try {
                if (i < versions.length) {
                    // Segments compare as integers, not text: "1.10" vs "1.9" gives 10 > 9 and
                    // returns false. A non-numeric segment such as "2a" ends the check with false.
                    version = Integer.parseInt(versions[i]);
                }
                if (i < appVersions.length) {
                    appVersion = Integer.parseInt(appVersions[i]);
                }
            } catch (NumberFormatException e) {
                return false;
            }
            if (version < appVersion) {
                return true;
            } else if (version > appVersion) {
                return false;
            }
        }
        return false;
    }
}
