/*
 * Watches connectivity through two channels. The lazily created singleton, bound to the
 * application context, registers a broadcast receiver for connectivity and Wi-Fi state actions,
 * plus a ConnectivityManager callback limited to Wi-Fi transports. Each broadcast computes the
 * network type with getAPNType and passes it to every registered NetConnectCallBack. It then calls
 * NerworkUtils.networkUse(1) when the current Wi-Fi matches the device. The network callback only
 * logs Wi-Fi details. unRegisterNetChangeReceiver undoes both registrations.
 */
package com.galnetia.Snap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.manager.WifiConfigManager;

import java.util.ArrayList;
import java.util.List;

public class NetCallBack {

    private static final String TAG = "NetCallBack";

    private NetReceiver mNetReceiver;

    /**
     * Listeners are kept in registration order without duplicates. They are called from onReceive,
     * which for a receiver registered without a handler runs on the main thread.
     */
    private List<NetConnectCallBack> callBackList = new ArrayList<>();

    private final Context mContext;
    private static NetCallBack sInstance;

    public static NetCallBack getInstance() {
        if (sInstance == null) {
            sInstance = new NetCallBack(SnapApplication.getApplication());
        }
        return sInstance;
    }

    private NetCallBack(Context context) {
        mContext = context;
        // mConnectivityManager must be assigned here, before the constructor calls
        // registerNetworkCallback on it.
        mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        registerNetChangeReceiver(context);
        NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
        mConnectivityManager.registerNetworkCallback(request, mNetworkCallback);
    }

    public void registerCallBack(NetConnectCallBack callBack) {
        // contains and remove use equals, so a listener added twice keeps a single entry.
        if (!callBackList.contains(callBack)) {
            callBackList.add(callBack);
        }
    }

    public void unregisterCallBack(NetConnectCallBack callBack) {
        if (callBackList.contains(callBack)) {
            callBackList.remove(callBack);
        }
    }

    private void registerNetChangeReceiver(Context context) {
        mNetReceiver = new NetReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        context.registerReceiver(mNetReceiver, filter);

    }
    public void unRegisterNetChangeReceiver(Context context) {
        if (mNetReceiver != null) {
            // The receiver is removed through the application context, which is the context
            // getInstance registered it with. The context parameter is not used.
            SnapApplication.getApplication().unregisterReceiver(mNetReceiver);
        }
        mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
    }

    private void notifyNewConnect(int type) {
        if (callBackList != null && callBackList.size() > 0) {
            for (NetConnectCallBack connect : callBackList) {
                connect.connect(type);
            }
        }
    }

    /**
     * FLAG_INCLUDE_LOCATION_INFO asks the system to keep location-sensitive fields, such as the
     * SSID, in the WifiInfo passed to onCapabilitiesChanged.
     */
    final ConnectivityManager.NetworkCallback mNetworkCallback = new ConnectivityManager.NetworkCallback(ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO) {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);
            // The request admits only Wi-Fi transports, so the transport info is cast to WifiInfo.
            // It can still be null, which the check below handles.
            WifiInfo wifiInfo = (WifiInfo) networkCapabilities.getTransportInfo();
            LogUtils.i(" wifiInfo " + wifiInfo);
            if (wifiInfo != null) {
                LogUtils.i(" wifiInfo " + wifiInfo.toString());
                // Quotes and angle brackets are removed, so an SSID reported in quotes, or a
                // placeholder in angle brackets, is logged as bare text.
                LogUtils.i(" wifiInfo  ssid" + wifiInfo.getSSID().replace("\"", "").replace("<", "").replace(">", ""));
            }

        }
    };
    ConnectivityManager mConnectivityManager;


    public interface NetConnectCallBack {
        int TYPE_NONE = 0;
        int TYPE_WIFI = 1;
        int TYPE_WIFI_MOBILE = 3;
        int TYPE_MOBILE_2G = 2;
        int TYPE_MOBILE_3G = 3;
        int TYPE_MOBILE_4G = 4;
        int TYPE_other = 4;
        void connect(int type);
    }

    /**
     * Returns 0 when no network is active, 1 for Wi-Fi, and 4 for LTE while not roaming. It
     * returns 3 for UMTS, HSDPA or non-roaming EVDO_0, and 2 for any other mobile subtype. Network
     * types other than Wi-Fi and mobile stay 0.
     */
    public static int getAPNType(Context context) {
        int netType = 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NetConnectCallBack.TYPE_WIFI;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            int type = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (type == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                netType = NetConnectCallBack.TYPE_MOBILE_4G;
            } else {
                netType = NetConnectCallBack.TYPE_MOBILE_3G;
                if (type != TelephonyManager.NETWORK_TYPE_UMTS && type != TelephonyManager.NETWORK_TYPE_HSDPA && (type != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming())) {
                    netType = NetConnectCallBack.TYPE_MOBILE_2G;
                    if (type != TelephonyManager.NETWORK_TYPE_GPRS && type != TelephonyManager.NETWORK_TYPE_EDGE && type == TelephonyManager.NETWORK_TYPE_CDMA) {
                        telephonyManager.isNetworkRoaming();
                    }
                }
            }
        }

        return netType;
    }

    /**
     * Callbacks are notified first. networkUse(1) is called only when AppDataManager.isGalnetiaSnap
     * accepts the current bssid and ssid.
     */
    public class NetReceiver extends BroadcastReceiver {

        /**
         * Runs for each of the three registered actions, so listeners receive a type on every
         * broadcast, even when the type has not changed.
         */
        public void onReceive(Context context, Intent intent) {
            int type = getAPNType(context);
            Log.e(TAG, " type " + type);
            notifyNewConnect(type);

            String bssid = WifiConfigManager.getInstance().getBssid();
            String ssid = WifiConfigManager.getInstance().getSsid();
            LogUtils.i(" bssid " + bssid + " ssid " + ssid);
            if (AppDataManager.isGalnetiaSnap(bssid, ssid)) {
                NerworkUtils.networkUse(1);
            }
        }
    }

}
