/*
 * Describes the push-token registration request: the caller picks the HTTP method in the
 * constructor, and the body is this object serialised by Gson. Only the private token, os, appCode
 * and uuid fields reach the JSON, because the inherited method, url and timeout fields are
 * transient.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 设备注册推送tocken
 */
public class DeviceRegisterRequestEntity extends BaseRequestEntity {

    private String baiduUserToken;
    private String iosToken;
    /**
     * The only field with a preset value, so it is always in the body unless setOs(null) is
     * called.
     */
    private String os = "android";
    private String appCode;
    private String uuid;
    private String iosSandboxToken;
    private String baiduChanelToken;
    private String gcmToken;


    public DeviceRegisterRequestEntity(String requsttype) {
        RequestType = requsttype;
    }

    @Override
    public String getBody() {
        // Gson leaves out null fields by default, so with only uuid "u1" and gcmToken "g" set the
        // body holds just os, uuid and gcmToken, keyed by these field names.
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        // The cookie suffix, when present, follows the .json path directly with no query string.
        StringBuffer sb = new StringBuffer("/mp/mobile/register.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "设备注册推送tocken";
    }

    public String getBaiduUserToken() {
        return baiduUserToken;
    }

    public String getIosToken() {
        return iosToken;
    }

    public String getOs() {
        return os;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getUuid() {
        return uuid;
    }

    public String getIosSandboxToken() {
        return iosSandboxToken;
    }

    public String getBaiduChanelToken() {
        return baiduChanelToken;
    }

    public void setBaiduUserToken(String baiduUserToken) {
        this.baiduUserToken = baiduUserToken;
    }

    public void setIosToken(String iosToken) {
        this.iosToken = iosToken;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setIosSandboxToken(String iosSandboxToken) {
        this.iosSandboxToken = iosSandboxToken;
    }

    public void setBaiduChanelToken(String baiduChanelToken) {
        this.baiduChanelToken = baiduChanelToken;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }
}
