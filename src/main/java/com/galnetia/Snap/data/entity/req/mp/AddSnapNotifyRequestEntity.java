/*
 * Describes a GET with an empty body whose path ends in the device uuid, followed by ;jsession=
 * and the DataManager cookie when that cookie is non-empty.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 获取 SnapNotify 状态
 */
public class AddSnapNotifyRequestEntity extends BaseRequestEntity {

    private String uuid;

    public AddSnapNotifyRequestEntity(String uuid) {
        // Overrides the POST default before any getter can read it.
        RequestType = "GET";
        this.uuid = uuid;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/v4/device/addSnapNotify/");
        // Appended as stored; a null uuid appends the text "null".
        sb.append(uuid);
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }


    @Override
    public String getBody() {
        return "";
    }

    @Override
    public String getName() {
        return "获取 SnapNotify 状态";
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
