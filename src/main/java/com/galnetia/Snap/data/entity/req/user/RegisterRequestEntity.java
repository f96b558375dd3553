/*
 * Builds the customer-registration request: Gson serializes user and pwd under those key names,
 * and the request goes to a fixed user-center path.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

/**
 * 客户注册
 */
public class RegisterRequestEntity extends BaseUcenterRequestEntity {

    private String user;
    private String pwd;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "客户注册";
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/register.json";
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
