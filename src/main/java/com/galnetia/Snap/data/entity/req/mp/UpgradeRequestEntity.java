/*
 * Describes the batch firmware-upgrade request: a POST whose body is the stored list of Device
 * entries, each pairing a device id with a target version, turned into a JSON array by Gson.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

import java.util.ArrayList;

/**
 * 通过setList设置List<Device>，发请求的时候list会转化为Json作为body
 */
public class UpgradeRequestEntity extends BaseRequestEntity {

    /**
     * Starts empty, so an unset request sends "[]"; setList replaces the list reference rather
     * than copying it.
     */
    private ArrayList<Device> list = new ArrayList<>();


    @Override
    public String getBody() {
        // One Device("7", "1.2") gives [{"deviceId":"7","version":"1.2"}]; a list set to null
        // gives the text "null".
        return new Gson().toJson(list);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/firmware/batchUpgrade.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "通知固件升级";
    }

    public void setList(ArrayList<Device> list) {
        this.list = list;
    }


    /**
     * Both fields are strings, so device ids appear quoted in the JSON.
     */
    public static class Device {

        private String deviceId;
        private String version;


        public Device(String deviceId, String version) {
            this.deviceId = deviceId;
            this.version = version;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getVersion() {
            return version;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

}
