/*
 * Two platform checks for the player: whether the SDK level allows live streaming, and whether the
 * active network is connected.
 */
package com.brivavo.slsijk.player.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class Utils {

    /**
     * Live playback decodes through MediaCodec's surface path, which needs API 18.
     */
    public static boolean isLiveStreamingAvailable() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, as in airplane mode, gives null and reads as unavailable.
        return info != null && info.isConnected();
    }
}
