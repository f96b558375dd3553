/*
 * Builds the password-change request: Gson writes oldPwd, newPwd and customerId as the JSON body,
 * and getUrl returns a fixed user-center path. An unset customerId is sent as 0, while unset
 * password strings are left out.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

/**
 * 修改密码
 */
public class ModifyPasswordRequestEntity extends BaseUcenterRequestEntity {

    private String oldPwd;
    private String newPwd;
    private long customerId;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "修改密码";
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/modifyPassword.json";
    }

    public void setOldPwd(String oldPwd) {
        this.oldPwd = oldPwd;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }
}
