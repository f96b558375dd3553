/*
 * Configures a list of devices one by one through their IP addresses while holding a Wi-Fi lock,
 * then reports which devices succeeded and which failed. For each device it runs a fixed chain of
 * ProtocolManager calls, stops at the first call that returns false, and files the device in the
 * success list or the failure list. Failed devices are retried in a new round at most twice, and
 * successes are kept across rounds. setLedList and setListener must be called before the task
 * runs; doInUiThread hands both lists to the listener.
 */
package com.galnetia.Snap.task;

import android.os.SystemClock;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.info.LedInfo;
import com.galnetia.Snap.manager.ProtocolManager;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.common.SPKey;
import com.galnetia.common.task.BaseTask;

import java.util.ArrayList;
import java.util.List;

public class PlcConfigNetworkTask extends BaseTask {


    /**
     * Pause in milliseconds before each step after startConfig. A device that passes every step
     * waits 4 × 3000 = 12 s.
     */
    private static final int SLEEP_TIME = 3000;

    private WifiConfigManager mWifiConfigManager;
    private ProtocolManager mProtocolManager;

    private AutoConfigListener mListener;
    private List<LedInfo> mList;
    private List<LedInfo> mConfigSusscedList = new ArrayList<LedInfo>();
    private List<LedInfo> mConfigFailedList = new ArrayList<LedInfo>();
    /**
     * Counts retry rounds. It is capped at 2, so a device is tried at most three times.
     */
    private int mRetry = 0;

    @Override
    protected void doInAsyncThread() {
        mWifiConfigManager = WifiConfigManager.getInstance();
        mProtocolManager = ProtocolManager.getInstance();
        mWifiConfigManager.acquireWifiLock();
        configLedList(mList);
        mWifiConfigManager.releaseWifiLock();
    }

    private void configLedList(List<LedInfo> infos) {
        // The failure list is rebuilt each round, so at the end it holds only the last round's
        // failures. For example, 5 devices with 2 failing, 1 of which fails both retries, end as 4
        // successes and 1 failure.
        mConfigFailedList.clear();
        // Keep the successes of earlier rounds when retrying failed devices
        if (mRetry == 0) {
            mConfigSusscedList.clear();
        }
        // A null or empty list returns before any call is made, leaving both lists empty.
        if (infos == null || infos.size() == 0) {
            return;
        }
        for (LedInfo info : infos) {
            configLed(info);
        }
        int failedSize = mConfigFailedList.size();
        if (failedSize > 0 && mRetry < 2) {
            LogUtils.e(failedSize + "个灯组网未成功，进行重试！");
            // The failures are copied first because the next round clears mConfigFailedList before
            // it reads its input.
            List<LedInfo> failed = new ArrayList<LedInfo>();
            failed.addAll(mConfigFailedList);
            mRetry++;
            configLedList(failed);
        }
    }

    private void configLed(LedInfo info) {
        LogUtils.e("开始配置:" + info.getDeviceMAC());
        // Each later step runs only if every earlier step returned true. The first false skips the
        // rest and marks the device failed.
        boolean result = mProtocolManager.startConfig(info.getDeviceIP());
        LogUtils.e(info.getDeviceMAC() + "-->startConfig-->" + result);
        if (result) {
            SystemClock.sleep(SLEEP_TIME);
            long userId;
            // Uses the in-memory user id unless it is -1, in which case it falls back to the
            // stored int. If that is missing too, -1 is sent as the text "-1".
            if (UserHelper.getInstance().getUser().getId() != -1) {
                userId = UserHelper.getInstance().getUser().getId();
            } else {
                String useridKey = SPKey.getUseridKey();
                userId = SPUtils.getInstance().getInt(useridKey, -1);
            }
            result = mProtocolManager.setDeviceAccount(String.valueOf(userId), info.getDeviceIP());
            LogUtils.e(info.getDeviceMAC() + "-->DeviceAccount-->" + result);
        }
        if (result) {
            SystemClock.sleep(SLEEP_TIME);
            result = mProtocolManager.setDeviceTimezone(info.getDeviceIP());
            LogUtils.e(info.getDeviceMAC() + "-->setDeviceTimezone-->" + result);
        }
        if (result) {
            SystemClock.sleep(SLEEP_TIME);
            result = mProtocolManager.endConfig(info.getDeviceIP());
            LogUtils.e(info.getDeviceMAC() + "-->endConfig-->" + result);
        }
        if (result) {
            SystemClock.sleep(SLEEP_TIME);
            result = mProtocolManager.commitConfigNoReboot(info.getDeviceIP());
            LogUtils.e(info.getDeviceMAC() + "-->commitConfigReboot-->" + result);
        }
        if (result) {
            mConfigSusscedList.add(info);
        } else {
            mConfigFailedList.add(info);
        }
    }

    @Override
    protected void doInUiThread() {
        // With no listener set, the results are dropped.
        if (mListener != null) {
            mListener.onConfigFinish(mConfigSusscedList, mConfigFailedList);
        }
    }


    public void setLedList(List<LedInfo> list) {
        this.mList = list;
    }

    public void setListener(AutoConfigListener listener) {
        this.mListener = listener;
    }


    public interface AutoConfigListener {
        void onConfigFinish(List<LedInfo> sussedList, List<LedInfo> failedList);
    }

}
