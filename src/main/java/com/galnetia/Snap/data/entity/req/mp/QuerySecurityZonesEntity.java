/*
 * Describes the zone-filter request: a POST with an empty body to a fixed path, adding ;jsession=
 * and the DataManager cookie only when one is stored.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 获取过滤zone信息
 */
public class QuerySecurityZonesEntity extends BaseRequestEntity {

    @Override
    public String getUrl() {
        StringBuffer sb= new StringBuffer("/mp/security/zones.json");

        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())){
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getBody() {
        // Nothing goes in the body; the request is fully described by its path.
        return "";
    }



    @Override
    public String getName() {
        return "获取过滤zone信息";
    }

}
