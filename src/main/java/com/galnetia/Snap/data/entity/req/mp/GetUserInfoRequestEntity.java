/*
 * Request for the customer info endpoint: the body is this object serialised by Gson, and the URL
 * gets the stored session cookie as a ";jsession=" path parameter when there is one.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 获取客户信息
 */
public class GetUserInfoRequestEntity extends BaseRequestEntity {

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/customer/getUserInfo.json");
        // Without a stored cookie only the bare path is sent.
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "获取客户信息";
    }
}
