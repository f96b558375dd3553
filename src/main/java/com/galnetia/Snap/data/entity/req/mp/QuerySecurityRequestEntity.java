/*
 * Request for one day's security log: Gson turns the date and the optional per-camera zone filter
 * into the JSON body, and the URL carries the stored session as ";jsession=" when one is present.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

import java.util.ArrayList;

/**
 * 按天查询安全日志
 */
public class QuerySecurityRequestEntity extends BaseRequestEntity {

    /**
     * yyyyMMdd
     */
    private String date;
    /**
     * Null (left out of the body) when no camera is picked in the filter.
     */
    private ArrayList<IncludeZoneBean> includeZone;

    @Override
    public String getBody() {
        // Gson skips null fields by default, so an unset includeZone is left out of the body
        // entirely.
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/security/query.json");
        // A cookie "abc" gives "/mp/security/query.json;jsession=abc".
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "按天查询安全日志";
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setIncludeZone(ArrayList<IncludeZoneBean> includeZone) {
        this.includeZone = includeZone;
    }

    /**
     * One camera in the filter, with its id, its name and the zones picked under it, each zone
     * given by zoneName.
     */
    public static class IncludeZoneBean {
        private long deviceId;
        private String deviceName;
        private ArrayList<ZonesBean> zones;

        public void setDeviceId(long deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setZones(ArrayList<ZonesBean> zones) {
            this.zones = zones;
        }

        public static class ZonesBean {
            private String zoneName;

            public void setZoneName(String zoneName) {
                this.zoneName = zoneName;
            }
        }
    }
}
