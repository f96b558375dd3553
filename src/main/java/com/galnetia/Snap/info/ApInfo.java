/*
 * Holds one Wi-Fi access point, built from a ScanResult or filled through setters, along with its
 * security type, PSK variant, password, signal level and static network settings. loadResult and
 * update classify the scan's capabilities string with getSecurity and getPskType and map its RSSI
 * with calculateSignalLevel. getWifiConfiguration turns the stored SSID, security type and
 * password into a new WifiConfiguration for connecting. compareTo orders access points by level,
 * strongest first. The ScanResult and WifiConfiguration fields are transient, so only the plain
 * fields survive Java serialization.
 */
package com.galnetia.Snap.info;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.AuthAlgorithm;
import android.net.wifi.WifiConfiguration.KeyMgmt;

import com.galnetia.common.utils.StringUtils;

import java.io.Serializable;

public class ApInfo implements Serializable, Comparable<ApInfo> {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, like wifiConfig below, so both are null on an instance read back through Java
     * serialization.
     */
    protected transient ScanResult scanResult;
    protected String ssid;
    protected String bssid;
    // security parameters
    protected String capabilities;
    /**
     * Starts as SECURITY_UNKNOWN, and for such an instance getWifiConfiguration returns null until
     * a type is set.
     */
    protected int securityType = SECURITY_UNKNOWN;
    /**
     * Refreshed from a scan only when securityType is SECURITY_PSK; otherwise it keeps its last
     * value.
     */
    protected int pskType = PSK_UNKNOWN;
    protected String password;
    protected transient WifiConfiguration wifiConfig;
    protected int networkId;
    protected boolean isBefore = false;

    public static final int SECURITY_UNKNOWN = -1;
    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP_OPEN = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_EAP = 3;
    public static final int SECURITY_WEP_SHARE = 4;

    public static final int PSK_UNKNOWN = -1;
    public static final int PSK_WPA = 0;
    public static final int PSK_WPA2 = 1;
    public static final int PSK_WPA_WPA2 = 2;

    public static final int INVALID_NETWORK_ID = -1;
    public static final int WEP_PASSWORD_UNKNOWN = -1;
    public static final int WEP_PASSWORD_HEX = 0;
    public static final int WEP_PASSWORD_ASCII = 1;

    /**
     * dBm bounds for calculateSignalLevel: a reading at or above the max gives level 3, and one at
     * or below the min gives 0.
     */
    public static final int GALNETIA_WIFI_MAX_RSSI = -55;
    public static final int GALNETIA_WIFI_MIN_RSSI = -90;

    public ApInfo() {

    }

    public ApInfo(ScanResult result) {
        loadResult(result);
    }

    /**
     * Copies the SSID, BSSID and capabilities from the scan, derives the security and PSK types,
     * and marks networkId invalid.
     */
    private void loadResult(ScanResult result) {
        ssid = result.SSID;
        bssid = result.BSSID;
        capabilities = result.capabilities;
        securityType = ApInfo.getSecurity(result);

        if (securityType == SECURITY_PSK) {
            pskType = getPskType(result);
        }

        networkId = INVALID_NETWORK_ID;
        // Four levels are requested, so level falls between 0 and 3.
        level = calculateSignalLevel(result.level, 4);
        scanResult = result;
    }

    /**
     * Refreshes level and PSK type from a newer scan of the same network. It returns false and
     * changes nothing when the SSID or the derived security type differs. The BSSID is not
     * compared, so a scan of another radio with the same name and security is accepted.
     */
    public boolean update(ScanResult result) {
        if (!StringUtils.isEquals(this.ssid, result.SSID)
                || securityType != getSecurity(result)) {
            return false;
        }

        level = calculateSignalLevel(result.level, 4);
        if (securityType == SECURITY_PSK) {
            pskType = getPskType(result);
        }

        return true;
    }

    /**
     * The checks run in a fixed order: a capabilities string containing WEP counts as WEP even if
     * it also lists PSK, and PSK wins over EAP. For example, "[WPA2-PSK-CCMP][ESS]" gives
     * SECURITY_PSK. This method never returns SECURITY_WEP_SHARE or SECURITY_UNKNOWN.
     */
    public static int getSecurity(ScanResult result) {
        if (result.capabilities.contains("WEP")) {
            return SECURITY_WEP_OPEN;
        } else if (result.capabilities.contains("PSK")) {
            return SECURITY_PSK;
        } else if (result.capabilities.contains("EAP")) {
            return SECURITY_EAP;
        }
        return SECURITY_NONE;
    }

    /**
     * Applies the same classification to a saved configuration. It checks WPA_PSK key management
     * first, then WPA_EAP or IEEE8021X, then a non-null first WEP key; anything else counts as
     * open.
     */
    public static int getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }

        if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP) || config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP_OPEN : SECURITY_NONE;
    }

    /**
     * The two substrings are independent, since "WPA2-PSK" does not contain "WPA-PSK". A string
     * with both, such as "[WPA-PSK-CCMP][WPA2-PSK-CCMP]", gives PSK_WPA_WPA2.
     */
    public static int getPskType(ScanResult result) {
        boolean wpa = result.capabilities.contains("WPA-PSK");
        boolean wpa2 = result.capabilities.contains("WPA2-PSK");
        if (wpa2 && wpa) {
            return PSK_WPA_WPA2;
        } else if (wpa2) {
            return PSK_WPA2;
        } else if (wpa) {
            return PSK_WPA;
        } else {
            return PSK_UNKNOWN;
        }
    }

    /**
     * Builds a fresh configuration on each call instead of returning wifiConfig, and wraps the
     * SSID in double quotes as WifiConfiguration expects for text SSIDs. A null or empty password
     * leaves the key unset. EAP gets only the SSID and network id, and an unrecognised type such
     * as SECURITY_UNKNOWN yields null.
     */
    public WifiConfiguration getWifiConfiguration() {
        WifiConfiguration conf = new WifiConfiguration();
        conf.SSID = "\"" + ssid + "\"";
        conf.networkId = INVALID_NETWORK_ID;

        switch (securityType) {
            case SECURITY_NONE: {
                conf.allowedKeyManagement.set(KeyMgmt.NONE);
            }
            break;

            case SECURITY_EAP:
                break;

            case SECURITY_WEP_OPEN:
            case SECURITY_WEP_SHARE: {
                conf.hiddenSSID = true;
                conf.allowedKeyManagement.set(KeyMgmt.NONE);
                conf.allowedAuthAlgorithms.set(AuthAlgorithm.OPEN);
                conf.allowedAuthAlgorithms.set(AuthAlgorithm.SHARED);
                if (password != null && password.length() != 0) {
                    int length = password.length();
                    // A key of 10, 26 or 58 hex digits is stored bare. Any other password, for
                    // example abcde, is stored inside double quotes, which WifiConfiguration reads
                    // as ASCII text.
                    if ((length == 10 || length == 26 || length == 58) &&
                            password.matches("[0-9A-Fa-f]*")) {
                        conf.wepKeys[0] = password;
                    } else {
                        conf.wepKeys[0] = '"' + password + '"';
                    }
                }
                break;
            }
            case SECURITY_PSK: {
                conf.hiddenSSID = true;
                conf.allowedKeyManagement.set(KeyMgmt.WPA_PSK);
                if (password != null && password.length() != 0) {
                    // Exactly 64 hex digits are stored bare as a raw key. A passphrase such as
                    // password123 is quoted instead, which is how WifiConfiguration tells the two
                    // apart.
                    if (password.matches("[0-9A-Fa-f]{64}")) {
                        conf.preSharedKey = password;
                    } else {
                        conf.preSharedKey = '"' + password + '"';
                    }
                }
                break;
            }

            default:
                return null;

        }
        return conf;
    }

    /**
     * Copies fields from that object through its getters and setters. Objects such as the
     * ScanResult and WifiConfiguration are shared, not duplicated. isBefore, signalBand and
     * netWorking keep their old values.
     */
    public void clon(ApInfo that) {
        this.setBssid(that.getBssid());
        this.setSsid(that.getSsid());
        this.setNetworkId(that.getNetworkId());

        this.setPassword(that.getPassword());
        this.setStaticWanIp(that.getStaticWanIp());
        this.setStaticLanIp(that.getStaticLanIp());
        this.setCapabilities(that.getCapabilities());
        this.setNetMask(that.getNetMask());
        this.setGateWay(that.getGateWay());
        this.setDns1(that.getDns1());
        this.setDns2(that.getDns2());
        this.setSecurityMode(that.getSecurityMode());
        this.setEncryptionType(that.getEncryptionType());
        this.setDefaultKey(that.getDefaultKey());
        this.setKeyCode(that.getKeyCode());
        this.setPwdCode(that.getPwdCode());
        this.setLevel(that.getLevel());
        this.setSecurityType(that.getSecurityType());
        this.setPskType(that.getPskType());
        this.setScanResult(that.getScanResult());
        this.setWifiConfig(that.getWifiConfig());
        this.setWepPwdCode(that.getWepPwdCode());
    }

    /** 信号排序 */
    @Override
    public int compareTo(ApInfo another) {
        // Higher level sorts first, and the difference is clamped to the range -1 to 1. For
        // example, this level 3 against another level 1 gives -2, clamped to -1, so this one comes
        // first; equal levels return 0.
        int comp = another.level - this.level;
        comp = comp < -1 ? -1 : comp > 1 ? 1 : comp;
        return comp;
    }

    /**
     * Maps a text label to a security type. "OPEN" matches in any case; the other checks are
     * case-sensitive substring tests in the order WEP, PSK, EAP. A label that matches none leaves
     * securityType unchanged, and a null label throws NullPointerException.
     */
    public void setSecurityType(String string) {
        if (string.equalsIgnoreCase("OPEN")) {
            securityType = ApInfo.SECURITY_NONE;
        } else if (string.contains("WEP")) {
            securityType = ApInfo.SECURITY_WEP_OPEN;
        } else if (string.contains("PSK")) {
            securityType = ApInfo.SECURITY_PSK;
        } else if (string.contains("EAP")) {
            securityType = ApInfo.SECURITY_EAP;
        }
    }


    /**
     * Maps RSSI linearly over the -90 to -55 dBm window: at or below it gives 0, at or above it
     * gives a fixed 3, and in between gives (rssi + 90) * (numLevels - 1) / 35, truncated. With
     * numLevels 4, -70 gives 20 * 3 / 35 = 1.71, so 1, and -56 gives 2.91, so 2.
     */
    public int calculateSignalLevel(int rssi, int numLevels) {
        if (rssi <= GALNETIA_WIFI_MIN_RSSI) {
            return 0;
        } else if (rssi >= GALNETIA_WIFI_MAX_RSSI) {
            return 3;
        } else {
            float inputRange = (GALNETIA_WIFI_MAX_RSSI - GALNETIA_WIFI_MIN_RSSI);
            float outputRange = (numLevels - 1);
            return (int) ((float) (rssi - GALNETIA_WIFI_MIN_RSSI) * outputRange / inputRange);
        }
    }


    /**
     * Defaults to hex and is copied by clon. getWifiConfiguration does not read it; it picks the
     * WEP key format from the password itself.
     */
    protected int wepPwdCode = WEP_PASSWORD_HEX;

    protected String staticWanIp;

    protected String staticLanIp;

    protected String netMask;

    protected String gateWay;

    protected String dns1;

    protected String dns2;

    protected String securityMode;

    protected String encryptionType;

    protected String defaultKey;

    protected String keyCode;

    protected String pwdCode;

    /**
     * Set by loadResult and update through calculateSignalLevel, or directly by setLevel;
     * compareTo sorts on it.
     */
    protected int level;

    private String signalBand;

    protected boolean netWorking;


    public boolean isBefore() {
        return isBefore;
    }

    public void setBefore(boolean before) {
        isBefore = before;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public String getDefaultKey() {
        return defaultKey;
    }


    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public String getGateWay() {
        return gateWay;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public int getLevel() {
        return level;
    }

    public String getNetMask() {
        return netMask;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getPassword() {
        return password;
    }

    public int getPskType() {
        return pskType;
    }

    public String getPwdCode() {
        return pwdCode;
    }

    public ScanResult getScanResult() {
        return scanResult;
    }

    public String getSecurityMode() {
        return securityMode;
    }

    public int getSecurityType() {
        return securityType;
    }

    public String getSignalBand() {
        return signalBand;
    }

    public String getSsid() {
        return ssid;
    }

    public String getStaticLanIp() {
        return staticLanIp;
    }

    public String getStaticWanIp() {
        return staticWanIp;
    }

    public int getWepPwdCode() {
        return wepPwdCode;
    }

    public WifiConfiguration getWifiConfig() {
        return wifiConfig;
    }

    public boolean isNetWorking() {
        return netWorking;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public void setDefaultKey(String defaultKey) {
        this.defaultKey = defaultKey;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public void setNetWorking(boolean netWorking) {
        this.netWorking = netWorking;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPskType(int pskType) {
        this.pskType = pskType;
    }

    public void setPwdCode(String pwdCode) {
        this.pwdCode = pwdCode;
    }

    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;
    }

    public void setSecurityMode(String securityMode) {
        this.securityMode = securityMode;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public void setSignalBand(String signalBand) {
        this.signalBand = signalBand;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setStaticLanIp(String staticLanIp) {
        this.staticLanIp = staticLanIp;
    }

    public void setStaticWanIp(String staticWanIp) {
        this.staticWanIp = staticWanIp;
    }

    public void setWepPwdCode(int wepPwdCode) {
        this.wepPwdCode = wepPwdCode;
    }

    public void setWifiConfig(WifiConfiguration wifiConfig) {
        this.wifiConfig = wifiConfig;
    }
}
