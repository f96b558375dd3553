/*
 * Builds the request that asks for an account activation code to be sent to receiveObject, with a
 * verifyType the caller sets.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

public class SendAccountVerifyRequestEntity extends BaseUcenterRequestEntity {

    private String receiveObject;
    /**
     * Boxed, so it is omitted from the body until set. getVerifyType throws NullPointerException
     * if it is read before setVerifyType.
     */
    private Integer verifyType;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    @Override
    public String getName() {
        return "3.7：发送获取账号激活码请求";
    }

    public String getReceiveObject() {
        return receiveObject;
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/sendAccountVerifyRequest.json";
    }

    public void setReceiveObject(String receiveObject) {
        this.receiveObject = receiveObject;
    }

}
