package com.galnetia.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins the phone to a Snap's own open access point and tells whether it is joined.
 */
public class WifiAdminUtils {

    private final WifiManager mWifiManager;

    public WifiAdminUtils(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * True when the current Wi-Fi connection's SSID is ssid (the system reports it quoted).
     */
    public boolean isConnect(String ssid) {
        if (ssid == null || mWifiManager == null) {
            return false;
        }
        WifiInfo info = mWifiManager.getConnectionInfo();
        return info != null && ("\"" + ssid + "\"").equals(info.getSSID());
    }

    /**
     * Switches Wi-Fi on if needed and asks the system to join the open network ssid, reusing a
     * saved configuration for it when there is one. The join itself completes asynchronously.
     */
    public boolean connectSpecificAP(String ssid) {
        if (ssid == null || mWifiManager == null) {
            return false;
        }
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        String quoted = "\"" + ssid + "\"";
        int networkId = -1;
        List<WifiConfiguration> configs = mWifiManager.getConfiguredNetworks();
        if (configs != null) {
            for (WifiConfiguration config : configs) {
                if (quoted.equals(config.SSID)) {
                    networkId = config.networkId;
                    break;
                }
            }
        }
        if (networkId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            networkId = mWifiManager.addNetwork(config);
        }
        return networkId != -1 && mWifiManager.enableNetwork(networkId, true) && mWifiManager.reconnect();
    }
}
