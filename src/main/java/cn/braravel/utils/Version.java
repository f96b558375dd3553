/*
 * Compares two dot-separated numeric version strings field by field and reports whether the first
 * is strictly newer; empty or non-numeric input yields false.
 */
package cn.braravel.utils;

import android.text.TextUtils;

/**
 * 版本工具类
 */
public class Version {
    /**
     * to check is bigger version
     *
     * @param versionTextA version text
     * @param versionTextB version text
     * @return if bigger than return true, otherwise false
     */
    public static boolean isBigger(String versionTextA, String versionTextB) {
        try {
            if (TextUtils.isEmpty(versionTextA)) {
                return false;
            }

            if (TextUtils.isEmpty(versionTextB)) {
                return false;
            }
            //去除空格并且根据"."截取版本号
            String[] versionsA = versionTextA.trim().split("\\.");
            String[] versionsB = versionTextB.trim().split("\\.");
            // 获取两个截取后[版本号]的长度
            int lengthA = versionsA.length;
            int lengthB = versionsB.length;

            // Looping to the longer length treats missing fields as zero, so "1.2" against "1.2.0"
            // ends equal and returns false, while "1.2.1" against "1.2" returns true at the third
            // field.
            int length = lengthA > lengthB ? lengthA : lengthB;
            for (int i = 0; i < length; i++) {

                int a = 0;
                if(i < lengthA) {
                    try {
                        a = Integer.parseInt(versionsA[i]);
                    }catch (NumberFormatException e){
                        return false;
                    }
                }
                int b = 0;
                if(i < lengthB) {
                    try {
                        b = Integer.parseInt(versionsB[i]);
                    }catch (NumberFormatException e){
                        return false;
                    }
                }

                // The first differing field decides; "1.10" beats "1.9" because 10 > 9
                // numerically.
                if (a > b) {
                    return true;
                } else if (a < b) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when all fields match or an unexpected exception was printed, so equal versions
        // give false.
        return false;
    }
}
