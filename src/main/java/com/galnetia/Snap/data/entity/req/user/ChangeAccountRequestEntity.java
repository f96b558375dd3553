/*
 * Builds the account-change request: the current account, its password and the new account. These
 * and the inherited codes are serialized by Gson as the JSON body.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

public class ChangeAccountRequestEntity extends BaseUcenterRequestEntity {

    /**
     * All three default to empty strings, so each key appears in the body even when its setter is
     * never called.
     */
    private String curAccount = "";
    private String curPwd = "";
    private String newAccount = "";

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    /**
     * Same accessors as in AuthenCrossRequestEntity, for the inherited appCode field.
     */
    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getCurAccount() {
        return curAccount;
    }

    public String getCurPwd() {
        return curPwd;
    }

    @Override
    public String getName() {
        return " 3.19：账号变更 ";
    }

    public String getNewAccount() {
        return newAccount;
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/changeAccount.json";
    }

    public void setCurAccount(String curAccount) {
        this.curAccount = curAccount;
    }

    public void setCurPwd(String curPwd) {
        this.curPwd = curPwd;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }

}
