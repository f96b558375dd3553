/*
 * Holds a message id, an image string, a redirect URL and a target-browser number on top of
 * BaseResponseEntity's fields, through plain getters and setters with no checks; the ints read 0
 * and the strings null until set.
 */
package com.galnetia.Snap.data.entity.res.ops;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class GetPopupResponseEntity extends BaseResponseEntity{
    private int messageId;

    private String messageImg;

    private String redirectURL;

    private int targetBrowser;

    public int getMessageId() {
        return messageId;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public int getTargetBrowser() {
        return targetBrowser;
    }

    public void setMessageId(int x) {
        this.messageId = x;
    }

    public void setMessageImg(String x) {
        this.messageImg = x;
    }

    public void setRedirectURL(String x) {
        this.redirectURL = x;
    }

    public void setTargetBrowser(int x) {
        this.targetBrowser = x;
    }
}
