/*
 * Holds the common fields that Gson fills from every reply, plus isSuccess, which checks ret and
 * messageCode together.
 */
package com.galnetia.Snap.data.entity.res;

import com.galnetia.Snap.data.http.HttpResponseCode;

/**
 * Fields every reply can carry. OKHttpManager puts a failed HTTP status into messageCode.
 */
public class BaseResponseEntity {

    public int ret;
    /**
     * Stays 0 when the JSON has no messageCode key, because Gson leaves a missing int at its
     * default value.
     */
    public int messageCode;
    public String msg;
    public String message;
    public String info;
    public String description;

    /**
     * ret 0 with messageCode absent (0) or 200.
     */
    public boolean isSuccess() {
        // For example, ret 0 with messageCode 0 or 200 passes, while ret 0 with a messageCode of
        // 500 written in after a failed HTTP call fails.
        return ret == HttpResponseCode.REQUEST_OK
                && (messageCode == 0 || messageCode == HttpResponseCode.OK);
    }

    public int getRet() {
        return ret;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
