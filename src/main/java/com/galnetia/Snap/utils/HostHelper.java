/*
 * Holds the server base URL in DataManager and saves accepted changes under an SPUtils key, so
 * that initHost restores the last host set through changeHost.
 */
package com.galnetia.Snap.utils;

import android.text.TextUtils;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.data.DataManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class HostHelper {
    public static void initHost() {
        // When nothing is saved, DataManager's current host is used and written back unchanged.
        String host = SPUtils.getInstance().getString("KEY_SERVER_HOST1", "");
        if (TextUtils.isEmpty(host)) {
            host = DataManager.getInstance().getHost();
        }
        DataManager.getInstance().setHost(host);
    }

    public static void changeHost(String host) {
        String[] arr = host.split(":");
        if (arr.length == 3
                && ("http".equalsIgnoreCase(arr[0]) || "https".equalsIgnoreCase(arr[0]))
                && isNumeric(arr[2])) {

            DataManager.getInstance().setHost(host);
            SPUtils.getInstance().put("KEY_SERVER_HOST1", host);
        }
    }

    public static boolean isNumeric(String str) {
        // "[0-9]*" also matches an empty string.
        Pattern pattern = Pattern.compile("[0-9]*");
        if (!pattern.matcher(str).matches()) {
            return false;
        } else {
            return true;
        }
    }

    public static String getHost(String s) {
        try {
            URL parsed = new URL(s);
            URL url = new URL(parsed.getProtocol(), parsed.getHost(), parsed.getPort(), "");
            return url.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return "";
    }

}
