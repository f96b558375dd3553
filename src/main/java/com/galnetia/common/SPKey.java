/*
 * Defines the key strings for the app's shared stored values. Every key appends SPVersion, so
 * changing it renames all of them at once, and values saved under the old names are no longer
 * found. The registration id key also embeds the app version name from AppUtils, so it changes
 * whenever that name does.
 */
package com.galnetia.common;

import cn.braravel.utils.AppUtils;

/**
 * <p/>
 * 项目中的共享参数key
 *
 *
 */
public class SPKey {
    /**
     * This is the suffix for every key below. With "1", IS_OPEN_LOG becomes "IS_OPEN_LOG1" but
     * KEY_DOWNLOAD_ID becomes "KEY_DOWNLOAD_ID_1", because only some names carry their own
     * trailing underscore.
     */
    public static final String SPVersion      = "1";
    public static final String IS_OPEN_LOG    = "IS_OPEN_LOG" + SPVersion;

    public static final String KEY_DOWNLOAD_FILENAME  = "KEY_DOWNLOAD_FILENAME_" + SPVersion;
    public static final String KEY_DOWNLOAD_ID = "KEY_DOWNLOAD_ID_" + SPVersion;

    public static final String KEY_PaymentNotificationUrl      = "KEY_PaymentNotificationUrl_" + SPVersion;
    public static final String KEY_isAllowPaymentNotification   = "KEY_isAllowPaymentNotification_" + SPVersion;

    public static final String KEY_SETUP_PWD_       = "KEY_SETUP_PWD_" + SPVersion;
    /**
     * The stored name has no underscore although the field does, so its value is "UserId1".
     */
    public static final String UserId_              = "UserId" + SPVersion;

    /**
     * Returns the same constant as UserId_, so callers share one spelling of the user id key.
     */
    public static String getUseridKey() {
        return UserId_;
    }

    // AP信息
    public static final String AP_SSID                = "AP_SSID" + SPVersion;
    public static final String AP_PWD                 = "AP_PWD" + SPVersion;
    public static final String AP_PWDCODE             = "AP_PWDCODE" + SPVersion;
    public static final String AP_IP                  = "AP_IP" + SPVersion;
    public static final String AP_NETMASK             = "AP_NETMASK" + SPVersion;
    public static final String AP_GATEWAY             = "AP_GATEWAY" + SPVersion;
    public static final String AP_DNS1                = "AP_DNS1" + SPVersion;
    public static final String AP_DNS2                = "AP_DNS2" + SPVersion;
    public static final String AP_BSSID               = "AP_BSSID" + SPVersion;
    public static final String AP_NET_ID              = "AP_NET_ID" + SPVersion;
    public static final String AP_CAPABILITY          = "AP_CAPABILITY" + SPVersion;
    public static final String AP_SETSECURITY_TYPE    = "AP_SETSECURITY_TYPE" + SPVersion;

    public static final String SETUP_SNAP_BSSID    = "SETUP_SNAP_BSSID" + SPVersion;
    public static final String KEY_SERVER_HOST     = "KEY_SERVER_HOST" + SPVersion;


    /**
     * Its value is "FILED_EMAIL1", unlike IntentKey.FILED_EMAIL, which lacks the suffix.
     */
    public static final String FILED_EMAIL          = "FILED_EMAIL" + SPVersion;
    public static final String FILED_AP_PWD         = "FILED_AP_PWD" + SPVersion;
    public static final String FILED_AP_CONFIG      = "FILED_AP_CONFIG" + SPVersion;  // 开始配置了

    public static final String FILED_THIRDPLAT_LOGIN = "thirdPlat_login" + SPVersion;
    public static final String FILED_COOKING         = "COOKING" + SPVersion;



    public static final String LOGIN_HISTORY_USER = "LOGIN_HISTORY_USER" + SPVersion;
    public static final String LOGIN_USER_INFO    = "LOGIN_USER_INFO" + SPVersion;


    /** 记录reg id 在share中存储的key值 */
    public static final String PROPERTY_REG_ID = "PROPERTY_REG_ID" + AppUtils.getAppVersionName() + SPVersion;

}
