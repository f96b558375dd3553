/*
 * Builds the account-deletion request for the user-center endpoint: Gson serializes account and
 * userId under those names, and getUrl returns a fixed path with no cookie added.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

/**
 * 注销账号
 */
public class DeleteAccountRequestEntity extends BaseUcenterRequestEntity {

    private String account;
    private long userId;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "注销账号";
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/deleteAccount.json";
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
