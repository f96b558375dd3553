/*
 * Builds the request that sends one control command to a device. Gson writes deviceId, command and
 * value as a JSON object keyed by field name. getUrl adds ";jsession=" and the cookie from
 * DataManager to the path whenever that cookie is neither null nor empty.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 向设备发送控制命令
 */
public class SendCommandRequestEntity extends BaseRequestEntity {

    private String deviceId;
    /**
     * lampOnOff, brightness, cameraOnOff, micOnOff or definitionLevel.
     */
    private String command;
    /**
     * Sent as a JSON number, and sent as 0 when setValue was never called.
     */
    private int value;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/device/sendCommand.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "向设备发送控制命令";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
