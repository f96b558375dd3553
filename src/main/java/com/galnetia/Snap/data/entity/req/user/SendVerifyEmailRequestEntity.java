/*
 * Builds the request that asks the server to send an activation e-mail. The body holds only the
 * account field in JSON and goes to a fixed user-center path.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

/**
 * 发送账号激活邮件
 */
public class SendVerifyEmailRequestEntity extends BaseUcenterRequestEntity {

    private String account;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "发送账号激活邮件";
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/sendVerifyEmail.json";
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
