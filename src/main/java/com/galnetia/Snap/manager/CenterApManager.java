/*
 * Keeps one app-wide record of the router the phone was last configured against, stored in SPUtils
 * so it survives restarts. The singleton constructor loads the saved record, and the getters read
 * it under the instance lock. updateCenterAp copies a new ApInfo in, overlays the phone's live
 * addressing from WifiConfigManager, then writes everything back through saveCenterAp.
 * loadCenterAp and saveCenterAp must use identical key names, or a saved value comes back as its
 * default.
 */
package com.galnetia.Snap.manager;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.info.ApInfo;
import com.galnetia.common.utils.IpUtils;
import com.galnetia.common.utils.StringUtils;

/**
 *
 * FUNCATION:保存手机配置成功的路由器信息和当前设备信息
 *
 */
public class CenterApManager {

    /**
     * Created lazily by getInstance; the synchronized getter stops two threads from each building
     * an instance and loading preferences twice.
     */
    private static CenterApManager mInstance;

    /**
     * Assigned once here and afterwards changed only in place, through its setters and clon.
     */
    private ApInfo mCenterAp = new ApInfo();

    private WifiConfigManager mWifiManager = WifiConfigManager.getInstance();

    private CenterApManager() {
        // Runs before the instance is handed out, so the first caller already sees the stored
        // values, or empty strings and zeros when nothing was ever saved.
        loadCenterAp();
    }

    public static synchronized CenterApManager getInstance() {
        if (mInstance == null) {
            mInstance = new CenterApManager();
        }
        return mInstance;
    }

    public boolean isCenterApConnected() {
        // An empty SSID, which is what loadCenterAp yields when nothing was saved, returns false
        // without asking the wifi manager.
        String ssid = getSSID();
        if (!StringUtils.isEmpty(ssid)) {
            return mWifiManager.isApConnected(ssid);
        }
        return false;
    }

    public synchronized String getCapabilities() {
        if (mCenterAp != null) {
            return mCenterAp.getCapabilities();
        }
        return null;
    }

    public synchronized String getSSID() {
        if (mCenterAp != null) {
            return mCenterAp.getSsid();
        }
        return null;
    }

    public synchronized String getBSSID() {
        if (mCenterAp != null) {
            return mCenterAp.getBssid();
        }
        return null;
    }

    public synchronized void setSecurityType(int type) {
        if (mCenterAp != null) {
            mCenterAp.setSecurityType(type);
        }
    }

    public synchronized int getSecurityType() {
        if (mCenterAp != null) {
            return mCenterAp.getSecurityType();
        }
        // 0 is also the value loadCenterAp stores when no security type was saved, so callers
        // cannot tell the two apart.
        return 0;
    }

    public synchronized String getPassword() {
        if (mCenterAp != null) {
            return mCenterAp.getPassword();
        }
        return null;
    }

    public synchronized String getGateWay() {
        if (mCenterAp != null) {
            return mCenterAp.getGateWay();
        }
        return null;
    }

    public synchronized String getPwdCode() {
        if (mCenterAp != null) {
            return mCenterAp.getPwdCode();
        }
        return null;
    }

    public synchronized String getNetMask() {
        if (mCenterAp != null) {
            return mCenterAp.getNetMask();
        }
        return null;
    }

    public synchronized int getNetworkId() {
        if (mCenterAp != null) {
            return mCenterAp.getNetworkId();
        }
        // A loaded record with no saved id reports 0, not -1, because loadCenterAp defaults
        // AP_NET_ID1 to 0.
        return -1;
    }

    /**
     * A null argument leaves memory and storage untouched. After clon, the addressing fields are
     * replaced by whatever network the phone is on at call time, so the saved IP, mask, gateway
     * and DNS describe the current connection rather than the values carried in ap.
     */
    public synchronized void updateCenterAp(ApInfo ap) {
        if (ap == null) {
            return;
        }
        mCenterAp.clon(ap);
        // Take the current connection details from the wifi manager
        mCenterAp.setStaticWanIp(IpUtils.ip2String(mWifiManager.getIpAddress()));
        mCenterAp.setNetworkId(mWifiManager.getNetworkId());
        mCenterAp.setNetMask(IpUtils.ip2String(mWifiManager.getSubnetMask()));
        mCenterAp.setGateWay(IpUtils.ip2String(mWifiManager.getGateWay()));
        mCenterAp.setDns1(IpUtils.ip2String(mWifiManager.getDns1()));
        mCenterAp.setDns2(IpUtils.ip2String(mWifiManager.getDns2()));
        // saveCenterAp quietly skips writing when the copied BSSID is empty, but the password
        // entry below is still written.
        saveCenterAp();
        // The password is also stored under a key equal to the router's BSSID, so passwords for
        // several routers can sit beside the single AP_*1 record.
        SPUtils.getInstance().put(ap.getBssid(), ap.getPassword());
    }

    public synchronized ApInfo clonCenterAp() {
        // Null means no router has been recorded; otherwise the caller gets a separate ApInfo it
        // can change without touching the stored record.
        if (StringUtils.isEmpty(getBSSID())) {
            return null;
        }
        ApInfo ap = new ApInfo();
        ap.clon(mCenterAp);
        return ap;
    }

    /**
     * Public so callers can reload from storage; this overwrites any in-memory changes that were
     * never saved. Missing keys fall back to empty strings and 0.
     */
    public synchronized void loadCenterAp() {
        if (mCenterAp != null) {
            mCenterAp.setSsid(SPUtils.getInstance().getString("AP_SSID1", ""));
            mCenterAp.setBssid(SPUtils.getInstance().getString("AP_BSSID1", ""));
            mCenterAp.setPassword(SPUtils.getInstance().getString("AP_PWD1", ""));
            mCenterAp.setCapabilities(SPUtils.getInstance().getString("AP_CAPABILITY1", ""));
            mCenterAp.setStaticWanIp(SPUtils.getInstance().getString("AP_IP1", ""));
            mCenterAp.setNetworkId(SPUtils.getInstance().getInt("AP_NET_ID1", 0));
            mCenterAp.setNetMask(SPUtils.getInstance().getString("AP_NETMASK1", ""));
            mCenterAp.setGateWay(SPUtils.getInstance().getString("AP_GATEWAY1", ""));
            mCenterAp.setDns1(SPUtils.getInstance().getString("AP_DNS11", ""));
            mCenterAp.setDns2(SPUtils.getInstance().getString("AP_DNS21", ""));
            mCenterAp.setSecurityType(SPUtils.getInstance().getInt("AP_SETSECURITY_TYPE1", 0));
            mCenterAp.setPwdCode(SPUtils.getInstance().getString("AP_PWDCODE1", ""));
        }
    }

    public synchronized void saveCenterAp() {
        // A record without a BSSID is never written, so the previously saved values stay as they
        // were.
        if (mCenterAp == null || StringUtils.isEmpty(mCenterAp.getBssid())) {
            return;
        }
        SPUtils.getInstance().put("AP_SSID1", mCenterAp.getSsid());
        SPUtils.getInstance().put("AP_BSSID1", mCenterAp.getBssid());
        SPUtils.getInstance().put("AP_PWD1", mCenterAp.getPassword());
        SPUtils.getInstance().put("AP_CAPABILITY1", mCenterAp.getCapabilities());
        SPUtils.getInstance().put("AP_IP1", mCenterAp.getStaticWanIp());
        SPUtils.getInstance().put("AP_NET_ID1", mCenterAp.getNetworkId());
        SPUtils.getInstance().put("AP_NETMASK1", mCenterAp.getNetMask());
        SPUtils.getInstance().put("AP_GATEWAY1", mCenterAp.getGateWay());
        SPUtils.getInstance().put("AP_DNS11", mCenterAp.getDns1());
        SPUtils.getInstance().put("AP_DNS21", mCenterAp.getDns2());
        SPUtils.getInstance().put("AP_SETSECURITY_TYPE1", mCenterAp.getSecurityType());
        SPUtils.getInstance().put("AP_PWDCODE1", mCenterAp.getPwdCode());
    }

}
