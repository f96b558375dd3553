/*
 * Describes the single-device parameter request: a POST whose body is the string stored through
 * setBody, empty by default, sent to a fixed path with the usual optional cookie suffix.
 */
package com.galnetia.Snap.data.entity.req.mp;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public class SetIpcParameterRequestEntity extends BaseRequestEntity {
    /**
     * Protected so subclasses can fill it directly; getBody returns it as is, with no encoding.
     */
    protected String body = "";

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer("/mp/ipc/setIpcParameter.json");
        if (!TextUtils.isEmpty(DataManager.getInstance().getCookie())) {
            sb.append(";jsession=");
            sb.append(DataManager.getInstance().getCookie());
        }
        return sb.toString();
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public String getName() {
        return "5.5：设置单个设备参数";
    }

    public void setBody(String body) {
        this.body = body;
    }
}
