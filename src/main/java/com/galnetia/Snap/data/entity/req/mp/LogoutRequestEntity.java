/*
 * Describes the customer logout request as a POST whose path gains ;jsession= and the DataManager
 * cookie when one is stored.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 客户注销接口
 */
public class LogoutRequestEntity extends BaseRequestEntity {

    @Override
    public String getBody() {
        // The class declares no fields and the inherited ones are transient, so Gson yields "{}".
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/customer/logout.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }


    @Override
    public String getName() {
        return "3.2：客户注销接口";
    }
}
