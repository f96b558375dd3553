/*
 * Describes the firmware version and upgrade-status request: a GET with an empty body to a fixed
 * path, plus ;jsession= and the DataManager cookie when one is stored.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 获取固件的版本和升级状态
 */
public class VersionsRequestEntity extends BaseRequestEntity {


    public VersionsRequestEntity() {
        // Set in the constructor to replace the inherited POST default.
        RequestType = "GET";
    }


    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/firmware/versions.json");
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
        return "获取固件的版本和升级状态";
    }
}
