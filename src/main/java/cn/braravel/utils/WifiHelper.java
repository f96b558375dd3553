package cn.braravel.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public final class WifiHelper {

    private static final WifiHelper INSTANCE = new WifiHelper();

    private WifiHelper() {
    }

    public static WifiHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The current Wi-Fi connection. Its SSID comes quoted, or as "&lt;unknown ssid&gt;" without
     * location permission.
     */
    public WifiInfo getConnectionInfo() {
        WifiManager wm = (WifiManager) Utils.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        return wm.getConnectionInfo();
    }
}
