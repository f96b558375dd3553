/*
 * Wraps each device-setup protocol message behind one singleton. Every method builds a fresh
 * protocol object and points it at the device IP with initRequestIp, then either sends it or
 * returns it unsent for the caller to send. When initRequestIp fails, the method returns false,
 * null or -1 and sends nothing. The only state kept between calls is the software version captured
 * by the last successful getAPList. isCurrentAPGalnetiaSnap inspects the phone's current Wi-Fi
 * through WifiConfigManager.
 */
package com.galnetia.Snap.manager;

import android.text.TextUtils;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.protocol.CheckDeviceConnectionProtocol;
import com.galnetia.Snap.protocol.CommitConfigNoRebootProtocol;
import com.galnetia.Snap.protocol.CommitConfigRebootProtocol;
import com.galnetia.Snap.protocol.EndConfigProtocol;
import com.galnetia.Snap.protocol.GetAPListProtocol;
import com.galnetia.Snap.protocol.GetConnectionStatusProtocol;
import com.galnetia.Snap.protocol.GetDeviceConnectionStatusProtocol;
import com.galnetia.Snap.protocol.SeniorDiscoverDeviceProtocol;
import com.galnetia.Snap.protocol.SetAppServerAddressProtocol;
import com.galnetia.Snap.protocol.SetDeviceAccountProtocol;
import com.galnetia.Snap.protocol.SetDeviceCenterRouter;
import com.galnetia.Snap.protocol.SetTimeZoneProtocol;
import com.galnetia.Snap.protocol.StartConfigProtocol;
import com.galnetia.Snap.protocol.StartScanAPProtocol;
import com.galnetia.Snap.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class ProtocolManager {

    /**
     * The BSSID prefix is held in lower and upper case because isCurrentAPGalnetiaSnap compares
     * with case-sensitive startsWith; a mixed-case BSSID matches neither.
     */
    public static final String BSSID_GALNETIA_AP_BSSID_HEADER1 = "b0:ce:18:";
    public static final String BSSID_GALNETIA_AP_BSSID_HEADER2 = "B0:CE:18:";
    /**
     * The SSID must begin with this exact, case-sensitive prefix.
     */
    public static final String SSID_GALNETIA_AP_BSSID_HEADER = "SNAP_";
    private static ProtocolManager mInstance;
    /**
     * Set only by a successful getAPList and null until then.
     */
    private String mSWVersion;

    private WifiConfigManager mWifiConfigManager = WifiConfigManager.getInstance();

    private ProtocolManager() {

    }

    public static synchronized ProtocolManager getInstance() {
        if (mInstance == null) {
            mInstance = new ProtocolManager();
        }
        return mInstance;
    }

    public boolean isCurrentAPGalnetiaSnap() {
        String bssid = mWifiConfigManager.getBssid();
        String ssid = mWifiConfigManager.getSsid();
        // Both values must be non-empty and both prefixes must match. For example, SSID "SNAP_01"
        // with a BSSID starting "b0:ce:18:" gives true, while the same SSID on any other BSSID
        // gives false.
        if (!TextUtils.isEmpty(bssid) && !TextUtils.isEmpty(ssid)) {
            if ((bssid.startsWith(BSSID_GALNETIA_AP_BSSID_HEADER1) || bssid.startsWith(BSSID_GALNETIA_AP_BSSID_HEADER2))
                    && ssid.startsWith(SSID_GALNETIA_AP_BSSID_HEADER)) {
                return true;
            }
        }
        return false;
    }

    public boolean startConfig(String ip) {
        StartConfigProtocol startConfigProtocol = new StartConfigProtocol();
        if (!startConfigProtocol.initRequestIp(ip)) {
            return false;
        }
        return startConfigProtocol.send();
    }

    public boolean setDeviceAccount(String userId, String ip) {
        SetDeviceAccountProtocol setDeviceAccountProtocol = new SetDeviceAccountProtocol();
        if (!setDeviceAccountProtocol.initRequestIp(ip)) {
            return false;
        }
        // Parameters are set only after the address is ready and before send, the same order every
        // sending method here follows.
        setDeviceAccountProtocol.setUserId(userId);
        return setDeviceAccountProtocol.send();
    }

    public boolean setDeviceTimezone(String ip) {
        LogUtils.d("jordan add: Timezone area:" + DateUtils.getCurrentTimeZone() + " city:" + DateUtils
                .getCurrentTimeZoneCity());
        SetTimeZoneProtocol setTimeZoneProtocol = new SetTimeZoneProtocol();
        if (!setTimeZoneProtocol.initRequestIp(ip)) {
            return false;
        }
        setTimeZoneProtocol.setTimezone(DateUtils.getCurrentTimeZone(), DateUtils.getCurrentTimeZoneCity());
        return setTimeZoneProtocol.send();
    }

    public boolean setAppServerAddress(String appServerAddress, String ip) {
        LogUtils.d("morgan_appserver: a:" + appServerAddress);
        SetAppServerAddressProtocol setAppServerAddressProtocol = new SetAppServerAddressProtocol();
        if (!setAppServerAddressProtocol.initRequestIp(ip)) {
            return false;
        }
        setAppServerAddressProtocol.setAppServerAddress(appServerAddress);
        return setAppServerAddressProtocol.send();
    }

    /**
     * Returned without being sent, so the caller must send it and read the result; null means the
     * address could not be set up.
     */
    public CheckDeviceConnectionProtocol getCheckDeviceConnection(String ip) {
        CheckDeviceConnectionProtocol checkDeviceConnectionProtocol = new CheckDeviceConnectionProtocol();
        if (!checkDeviceConnectionProtocol.initRequestIp(ip)) {
            return null;
        }
        return checkDeviceConnectionProtocol;
    }

    public GetDeviceConnectionStatusProtocol getDeviceConnectionStatus(String ip) {
        GetDeviceConnectionStatusProtocol getDeviceConnectionStatusProtocol = new
                GetDeviceConnectionStatusProtocol();
        if (!getDeviceConnectionStatusProtocol.initRequestIp(ip)) {
            return null;
        }
        return getDeviceConnectionStatusProtocol;
    }

    public boolean commitConfigNoReboot(String ip) {
        CommitConfigNoRebootProtocol commitConfigNoRebootProtocol = new CommitConfigNoRebootProtocol();
        if (!commitConfigNoRebootProtocol.initRequestIp(ip)) {
            return false;
        }
        return commitConfigNoRebootProtocol.send();
    }

    public boolean setDeviceCenterRouter(String bssid, String
            password, String ip) {
        SetDeviceCenterRouter setDeviceCenterRouter = new SetDeviceCenterRouter();
        if (!setDeviceCenterRouter.initRequestIp(ip)) {
            return false;
        }
        setDeviceCenterRouter.setRouterInfo(bssid, password);
        return setDeviceCenterRouter.send();
    }

    /**
     * Returns the status the device reports, or -1 when the address never initialises or the send
     * fails.
     */
    public int getConnectionStatus(String ip) {
        GetConnectionStatusProtocol getConnectionStatusProtocol =
                new GetConnectionStatusProtocol();
        // Each send waits up to 5000 ms, and the protocol is allowed 5 sends.
        getConnectionStatusProtocol.setTimeOut(5000);
        getConnectionStatusProtocol.setSendCount(5);
        // A separate budget that covers only address setup, not the sends.
        int sendCount = 5;

        // Retry resolving the request address, waiting 3 seconds between attempts
        while (!getConnectionStatusProtocol.initRequestIp(ip)) {
            // Trace: initRequestIp is tried once, then again after each of up to 5 three-second
            // sleeps. That makes 6 attempts and about 15 seconds before -1.
            if (sendCount <= 0) {
                return -1;
            }
            // An interrupted sleep is swallowed and still uses up one retry.
            try {
                Thread.sleep(3000);
            } catch (Exception e) {
            }
            sendCount--;

        }
        if (getConnectionStatusProtocol.send()) {

            return getConnectionStatusProtocol.getConnectionStatus();
        }
        return -1;
    }

    /**
     * Returned unsent, like getCheckDeviceConnection; the caller starts the scan by sending it.
     */
    public StartScanAPProtocol startScanAP(String ip) {
        StartScanAPProtocol startScanAPProtocol = new StartScanAPProtocol();
        if (!startScanAPProtocol.initRequestIp(ip)) {
            return null;
        }
        return startScanAPProtocol;
    }

    /**
     * Returns null when the address fails, the send fails or the device gives no list. An empty
     * list from the device comes back as an empty copy.
     */
    public List<ApInfo> getAPList(String ip) {
        GetAPListProtocol protocol = new GetAPListProtocol();
        if (!protocol.initRequestIp(ip)) {
            return null;
        }
        if (protocol.send() && protocol.getAPList() != null) {
            List<ApInfo> list = new ArrayList<ApInfo>();
            list.addAll(protocol.getAPList());
            // Recorded only on this success path, so getSWVersion keeps the value from the last
            // successful call.
            mSWVersion = protocol.getSWVersion();
            return list;
        }
        return null;
    }

    public boolean endConfig(String ip) {
        EndConfigProtocol endConfigProtocol = new EndConfigProtocol();
        if (!endConfigProtocol.initRequestIp(ip)) {
            return false;
        }
        return endConfigProtocol.send();
    }

    public boolean commitConfigReboot(String ip) {
        CommitConfigRebootProtocol commitConfigRebootProtocol = new CommitConfigRebootProtocol();
        if (!commitConfigRebootProtocol.initRequestIp(ip)) {
            return false;
        }
        return commitConfigRebootProtocol.send();
    }

    /**
     * Not aimed at one device: the target comes from the system property snap.discovery.address,
     * defaulting to the IPv4 limited broadcast address. count is passed to sendCount, and null is
     * returned when sending fails.
     */
    public List<SeniorDiscoverDeviceProtocol.Snap> seniorDiscoverDevice(int count) {
        SeniorDiscoverDeviceProtocol seniorDiscoverDeviceProtocol = new SeniorDiscoverDeviceProtocol();
        seniorDiscoverDeviceProtocol.initRequestIp(System.getProperty("snap.discovery.address", "255.255.255.255"));
        seniorDiscoverDeviceProtocol.sendCount(count);
        if (seniorDiscoverDeviceProtocol.send()) {
            return seniorDiscoverDeviceProtocol.getDeviceList();
        }
        return null;
    }

    /**
     * May be null or left over from an earlier device, since only getAPList updates it.
     */
    public String getSWVersion() {
        return mSWVersion;
    }


}
