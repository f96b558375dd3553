/*
 * Gson response model for the customer info call: the base response fields plus a data object with
 * account, nickname, avatar and status flags, read through getters only.
 */
package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * The logged-in customer's account data.
 */
public class GetUserInfoResponseEntity extends BaseResponseEntity {

    /**
     * Gson leaves this null when the reply has no data object, so callers check before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Primitive fields such as id and the int flags stay 0 when their key is missing from the
         * JSON.
         */
        private long id;
        private String account;
        private String nickName;
        /**
         * Avatar URL.
         */
        private String profile;
        private String galnetiaWebsite;
        private int activeState;
        private int privacyPolicyStatus;
        private int upgradeAppType;

        public long getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProfile() {
            return profile;
        }

        public String getGalnetiaWebsite() {
            return galnetiaWebsite;
        }

        public int getActiveState() {
            return activeState;
        }

        public int getPrivacyPolicyStatus() {
            return privacyPolicyStatus;
        }

        public int getUpgradeAppType() {
            return upgradeAppType;
        }
    }
}
