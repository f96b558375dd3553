/*
 * Carries ids, activation and privacy-policy states, app-server and user-center addresses, a
 * session id, a nick name and a relative path on top of BaseResponseEntity's fields, each through
 * a plain getter and setter with no checks.
 */
package com.galnetia.Snap.data.entity.res.user;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class AuthenCrossResponseEntity extends BaseResponseEntity {
    /**
     * The ids start at -1, so an unset id reads -1 rather than 0.
     */
    private Long customerId = -1L;
    private Long mobileId = -1L;
    /**
     * Both states read 0 until set.
     */
    private Integer activeState = 0;
    private Integer privacyPolicyStatus = 0;
    /**
     * The address, session and name strings are null until set.
     */
    private String appServerAddr;
    private String jsessionId;
    private String nick_name;
    private String relative_path;
    private String ucenterAddr;

    /**
     * The getters unbox and the setters take primitives, so through this API the boxed fields
     * never become null and unboxing cannot fail.
     */
    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public long getMobileId() {
        return mobileId;
    }

    public void setMobileId(long mobileId) {
        this.mobileId = mobileId;
    }

    public int getActiveState() {
        return activeState;
    }

    public void setActiveState(int activeState) {
        this.activeState = activeState;
    }

    public int getPrivacyPolicyStatus() {
        return privacyPolicyStatus;
    }

    public void setPrivacyPolicyStatus(int privacyPolicyStatus) {
        this.privacyPolicyStatus = privacyPolicyStatus;
    }

    public String getAppServerAddr() {
        return appServerAddr;
    }

    public String getJsessionId() {
        return jsessionId;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getRelative_path() {
        return relative_path;
    }

    public String getUcenterAddr() {
        return ucenterAddr;
    }

    public void setAppServerAddr(String appServerAddr) {
        this.appServerAddr = appServerAddr;
    }

    public void setJsessionId(String jsessionId) {
        this.jsessionId = jsessionId;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setRelative_path(String relative_path) {
        this.relative_path = relative_path;
    }

    public void setUcenterAddr(String ucenterAddr) {
        this.ucenterAddr = ucenterAddr;
    }
}
