/*
 * Gson model for the update status reply: a list pairing each device id and uuid with a status
 * code.
 */
package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * Firmware update status per device.
 */
public class SearchDeviceListUpdateStatusResponseEntity extends BaseResponseEntity {

    /**
     * Gson leaves this null when the reply has no statusList, so callers check before looping.
     */
    private List<StatusListBean> statusList;

    public List<StatusListBean> getStatusList() {
        return statusList;
    }

    public static class StatusListBean {
        private int deviceId;
        private String uuid;
        private int status;

        public int getDeviceId() {
            return deviceId;
        }

        public String getUuid() {
            return uuid;
        }

        public int getStatus() {
            return status;
        }
    }
}
