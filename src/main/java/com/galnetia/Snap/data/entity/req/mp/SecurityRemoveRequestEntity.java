/*
 * Builds the request that deletes one security-log entry of a device. getBody turns deviceId and
 * id into JSON through Gson, with the field names as keys. getUrl adds the session cookie from
 * DataManager to the path when one is held. Both ids stay 0 unless their setters are called.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 删除安全日志
 */
public class SecurityRemoveRequestEntity extends BaseRequestEntity {

    private long deviceId;
    private long id;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/security/remove.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getName() {
        return "删除安全日志";
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setId(long id) {
        this.id = id;
    }
}
