/*
 * Adds one app-server address string to BaseResponseEntity's fields; it stays null until set.
 */
package com.galnetia.Snap.data.entity.res.user;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class SendAccountVerifyResponseEntity extends BaseResponseEntity{
    private String appServerAddr;

    /**
     * Builds an empty entity that is then filled through the setter.
     */
    public SendAccountVerifyResponseEntity(){
    }

    public String getAppServerAddr() {
        return appServerAddr;
    }

    public void setAppServerAddr(String appServerAddr) {
        this.appServerAddr = appServerAddr;
    }
}
