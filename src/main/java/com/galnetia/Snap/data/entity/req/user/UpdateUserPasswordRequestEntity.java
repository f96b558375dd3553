/*
 * Builds the request that sets a new password after a forgotten one. Gson writes account and
 * password as the body, and the body carries no old password and no user id.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

/**
 * 忘记密码后重置密码
 */
public class UpdateUserPasswordRequestEntity extends BaseUcenterRequestEntity {

    private String account;
    private String password;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "忘记密码后重置密码";
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/updateUserPassword.json";
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
