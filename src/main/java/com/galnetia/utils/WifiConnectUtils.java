/*
 * Holds a given WifiManager and can switch Wi-Fi on through the private openWifi; a nested enum
 * names network cipher types.
 */
package com.galnetia.utils;

import android.net.wifi.WifiManager;

public class WifiConnectUtils {

    private WifiManager mWifiManager;

    public WifiConnectUtils(WifiManager wifiManager) {
        mWifiManager = wifiManager;
    }

    private boolean openWifi() {
        // Stays true when Wi-Fi is already on; otherwise takes the result of setWifiEnabled.
        boolean bRet = true;
        if (!mWifiManager.isWifiEnabled()) {
            bRet = mWifiManager.setWifiEnabled(true);
        }
        return bRet;
    }



    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS,
        WifiCipherType,
        WIFICIPHER_INVALID
    }


}
