/*
 * Builds the request that updates a customer's profile. The nickname, contact details, profile
 * name, feedback email and customer id are serialized by Gson, with the inherited codes, into the
 * JSON body.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

public class ModifyUserInfoRequestEntity extends BaseUcenterRequestEntity {

    /**
     * Strings left null are omitted from the body under Gson's default settings.
     */
    private String feedbackEmail;
    /**
     * The snake-case field names are the JSON keys as sent. Renaming a field renames the key,
     * whatever the getter is called.
     */
    private String nick_name;
    private String other_contact;
    private String phone;
    private String profile_name;
    /**
     * Package-private and primitive, yet Gson still serializes it, writing 0 when setCustomerId
     * was never called.
     */
    long customerId = 0;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    public long getCustomerId() {
        return customerId;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    @Override
    public String getName() {
        return "3.5：修改客户基本信息接口";
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getOther_contact() {
        return other_contact;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfile_name() {
        return profile_name;
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/modifyUserInfo.json";
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setOther_contact(String other_contact) {
        this.other_contact = other_contact;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }
}
