/*
 * Builds the request that checks an activation code. The code, the object it was sent to and the
 * verify type go, with the inherited codes, into the JSON body.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

public class VerifyRandomActivationCodeRequestEntity extends BaseUcenterRequestEntity {

    /**
     * Gson leaves null strings out of the body.
     */
    private String randomActivationCode;
    private String receiveObject;
    /**
     * Boxed, so it is absent from the body until setVerifyType is called. getVerifyType unboxes it
     * and throws NullPointerException if it is unset.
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
        return "2.16：验证激活码是否正确";
    }

    public String getRandomActivationCode() {
        return randomActivationCode;
    }

    public String getReceiveObject() {
        return receiveObject;
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/verifyRandomActivationCode.json";
    }

    public void setRandomActivationCode(String randomActivationCode) {
        this.randomActivationCode = randomActivationCode;
    }

    public void setReceiveObject(String receiveObject) {
        this.receiveObject = receiveObject;
    }

}
