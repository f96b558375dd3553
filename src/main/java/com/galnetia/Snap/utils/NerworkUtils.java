package com.galnetia.Snap.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.Utils;

/**
 * Binds the app's traffic to one kind of network, so sockets reach the camera's Wi-Fi even
 * when that Wi-Fi has no internet and the system would route through mobile data.
 */
public class NerworkUtils {

    private static ConnectivityManager.NetworkCallback sCallback;

    /**
     * Binds the process to the next available network of the transport type
     * (NetworkCapabilities.TRANSPORT_*, 1 = Wi-Fi) and keeps that binding until
     * cancelBindNetwork. A new call replaces the previous request.
     */
    public static synchronized void networkUse(int transportType) {
        final ConnectivityManager cm = connectivity();
        if (cm == null) {
            return;
        }
        cancelBindNetwork();
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(transportType)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        sCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                LogUtils.i("bind process to network " + network);
                bind(cm, network);
            }

            @Override
            public void onLost(Network network) {
                bind(cm, null);
            }
        };
        try {
            cm.requestNetwork(request, sCallback);
        } catch (RuntimeException e) {
            LogUtils.e("requestNetwork " + e);
            sCallback = null;
        }
    }

    /** Drops the request made by networkUse and lets the system route traffic again. */
    public static synchronized void cancelBindNetwork() {
        ConnectivityManager cm = connectivity();
        if (cm == null) {
            return;
        }
        if (sCallback != null) {
            try {
                cm.unregisterNetworkCallback(sCallback);
            } catch (IllegalArgumentException ignored) {
            }
            sCallback = null;
        }
        bind(cm, null);
    }

    private static void bind(ConnectivityManager cm, Network network) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cm.bindProcessToNetwork(network);
        } else {
            ConnectivityManager.setProcessDefaultNetwork(network);
        }
    }

    private static ConnectivityManager connectivity() {
        Context context = Utils.getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
