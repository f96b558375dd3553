/*
 * Describes the user's device-list request: a POST with an empty body to a fixed path, with
 * ;jsession= and the DataManager cookie appended only when the cookie is non-empty.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 获取用户的设备列表
 */
public class QueryAllRequestEntity extends BaseRequestEntity {



    @Override
    public String getUrl() {
        StringBuffer sb= new StringBuffer("/mp/device/queryAll.json");

        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())){
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getBody() {
        // Empty even though the method keeps the POST default.
        return "";
    }

    @Override
    public String getName() {
        return "3.1 获取用户的设备列表";
    }

}
