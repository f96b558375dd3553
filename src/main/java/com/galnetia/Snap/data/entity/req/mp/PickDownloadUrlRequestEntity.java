/*
 * Describes a POST with an empty body that carries all its parameters in the URL query string
 * after the optional ;jsession= cookie suffix.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;
import com.galnetia.Snap.utils.DateUtils;

/**
 * 获取下载回放视频URL接口
 */
public class PickDownloadUrlRequestEntity extends BaseRequestEntity {
    private String endTime;

    private String startTime;

    /**
     * Sent as the token parameter; left unset it is 0, giving token=0.
     */
    private long deviceid;


    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/playback/pickDownloadUrl.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        // Values go in without URL encoding. With deviceid 42, cookie C and only startTime S set,
        // the result is the path, then ;jsession=C?timeZoneCity= and the zone, then
        // &token=42&startTime=S.
        sb.append("?timeZoneCity=").append(DateUtils.getCurrentTimeZoneCity());
        sb.append("&token=").append(deviceid);
        if (!TextUtils.isEmpty(startTime)) sb.append("&startTime=").append(startTime);
        if (!TextUtils.isEmpty(endTime)) sb.append("&endTime=").append(endTime);
        return sb.toString();
    }


    @Override
    public String getBody() {
        return "";
    }

    @Override
    public String getName() {
        return "获取下载回放视频URL接口";
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setdeviceid(long deviceid) {
        this.deviceid = deviceid;
    }
}
