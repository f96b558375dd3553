/*
 * Builds the feedback request: Gson turns the five string fields into a JSON object, which goes to
 * a fixed user-center path. Fields left unset are null and are left out of the body.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;

/**
 * 意见反馈
 */
public class FeedbackRequestEntity extends BaseUcenterRequestEntity {

    private String uuid;
    private String user;
    private String content;
    /**
     * The underscore names are kept because Gson uses field names as keys, which gives the keys
     * os_type and product_code.
     */
    private String os_type;
    private String product_code;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "意见反馈";
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/feedback.json";
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }
}
