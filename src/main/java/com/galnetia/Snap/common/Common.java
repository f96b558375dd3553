/*
 * Holds app-wide constants and settings as static fields: values that identify the app and device
 * in requests, default server and account-center hosts, policy page addresses, and a JSON list of
 * selectable server areas. Most fields are non-final statics, so other code can reassign them at
 * run time. DataManager's constructor reads default_server_host as its starting host.
 */
package com.galnetia.Snap.common;

import cn.braravel.utils.AppUtils;

import com.galnetia.common.utils.UIUtils;

/**
 * Description : 存储一些和app相关的固定变量
 */
public class Common {

    /**
     * Names of login platforms; only one is defined here.
     */
    public interface LoginPlatform {
        String GalnetiaLoginPlatform = "Galnetia";
    }

    public static String appCode = "snap";
    public static String appCode_User = "user";
    public static String osType = "android";
    public static String product_code = "snap";
    /**
     * appVersionName, uuid and PHONE_INFO are computed once, when Common is first loaded, so the
     * helpers they call must be usable by then, and later changes are not seen unless a field is
     * reassigned.
     */
    public static String appVersionName = AppUtils.getAppVersionName();            // 当前应用版本名
    public static String uuid = UIHelper.getUUID(UIUtils.getContext());           // 当前设备的uuid
    public static final int PRESS_TWICE_TO_EXIT_SPACE_TIME = 2000;
    public static String PHONE_INFO = UIHelper.getPhoneInfo();

    public static String defaultNickName = "My Snap";
    public static String default_server_host = "https://snap.cloud.vendor.example:443";
    public static String default_ucenter_host = "https://ucenter.cloud.vendor.example:443";
    public static String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    public final static String PrivacyStatement_Url = "https://portal.cloud.vendor.example/app/Vendor/note/privacy-statement.html";
    public final static String TermsOfService_Url = "https://portal.cloud.vendor.example/app/Vendor/note/TermsOfService.html";
    public final static String PrivacyPolicy_Url = "https://portal.cloud.vendor.example/app/Vendor/note/privacy-policy.html";
    /**
     * JSON array of seven entries, each with area, host and ucenter_host keys matching the pair of
     * default host fields above; the first entry repeats those two defaults.
     */
    public static String testHostJson = "[{\"area\": \"域名\"," +
            "\"host\": \"https://snap.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://ucenter.cloud.vendor.example:443\"}," +
            " {\"area\": \"美区生产\"," +
            "\"host\": \"https://us-snap.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://us-ucenter.cloud.vendor.example:443\"}," +
            " {\"area\": \"中区生产\"," +
            "\"host\": \"https://cn-snap.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://cn-ucenter.cloud.vendor.example:443\"}," +
            " {\"area\": \"北京测试\"," +
            "\"host\": \"https://bj1-snap-test.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://bj1-ucenter-test.cloud.vendor.example:443\"\n" +
            "}, {\"area\": \"嘉兴测试\"," +
            "\"host\": \"https://jx1-test.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://jx1-ucenter-test.cloud.vendor.example:443\"}," +
            " {\"area\": \"美区测试\"," +
            "\"host\": \"https://us1-snap-test.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://us1-ucenter-test.cloud.vendor.example:443\"}," +
            " {\"area\": \"内网测试\"," +
            "\"host\": \"https://m3-10-100-102-21.cloud.vendor.example:443\"," +
            "\"ucenter_host\": \"https://m3-10-100-102-21.cloud.vendor.example:443\"}]";


    public static String LOG_HTTP = "log_http";

    //删除账号
    public static String DELETE_ACCOUNT_LEARN_MORE_URL = "https://learnmore.cloud.vendor.example/learnMore_EN.html";
}
