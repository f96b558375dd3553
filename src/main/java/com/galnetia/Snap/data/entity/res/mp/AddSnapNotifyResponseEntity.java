package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * Whether the payment notice is to be shown after a camera was added.
 */
public class AddSnapNotifyResponseEntity extends BaseResponseEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isAllowPaymentNotification;
        private String uuid;

        public boolean isIsAllowPaymentNotification() {
            return isAllowPaymentNotification;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
