/*
 * Builds the request that records the account's privacy-policy read status. Gson writes
 * privacyPolicyStatus and the inherited codes as the JSON body.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

public class SetAccountPrivacyPolicyStatusRequestEntity extends BaseUcenterRequestEntity {

    /**
     * A primitive, so it is always sent, as 0 if never set.
     */
    private int privacyPolicyStatus;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return " 3.21：设置账号隐私条款阅读状态 ";
    }

    public int getPrivacyPolicyStatus() {
        return privacyPolicyStatus;
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/setAccountPrivacyPolicyStatus.json";
    }

    public void setPrivacyPolicyStatus(int privacyPolicyStatus) {
        this.privacyPolicyStatus = privacyPolicyStatus;
    }
}
