/*
 * Builds the third-party login request from the platform name and its user id, plus a device uuid
 * and OS type copied from Common.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.google.gson.Gson;
import com.galnetia.Snap.common.Common;

public class ThirdPlatFormLoginRequestEntity extends BaseUcenterRequestEntity {

    /**
     * os_type and uuid have no setters, so their only source is the constructor.
     */
    private String os_type;
    private String thirdPlatform;
    private String uid;
    private String uuid;

    public ThirdPlatFormLoginRequestEntity() {
        // Copied once at construction, so these values reflect Common at that moment.
        uuid = Common.uuid;
        os_type = Common.osType;
    }

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getName() {
        return "3.12：客户登录接口 第三方登陆";
    }

    public String getThirdPlatform() {
        return thirdPlatform;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String getUrl() {
        return "/user/app/customer/thirdPlatformLogin.json";
    }

    public void setThirdPlatform(String thirdPlatform) {
        this.thirdPlatform = thirdPlatform;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
