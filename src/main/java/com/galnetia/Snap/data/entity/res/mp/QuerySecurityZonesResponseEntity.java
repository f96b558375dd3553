/*
 * Holds the filter choices. Each device entry has its own select flag and a list of zones, and
 * each zone has its own flag, so a device and its zones are marked separately. Gson fills the
 * flags from the select keys and leaves them false when a key is absent.
 */
package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * Cameras and their motion zones for the security filter. The select flags come from the server
 * and are then changed by the filter dialog.
 */
public class QuerySecurityZonesResponseEntity extends BaseResponseEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private long deviceId;
        private String deviceName;
        private boolean select;
        /**
         * Null when a device entry has no zones key.
         */
        private List<ZonesBean> zones;

        public long getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public List<ZonesBean> getZones() {
            return zones;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * This setter shares the getter's name and differs only by its boolean parameter. Gson
         * ignores methods and writes the field directly.
         */
        public void isSelect(boolean select) {
            this.select = select;
        }

        public static class ZonesBean {
            private String zoneName;
            private boolean select;

            public String getZoneName() {
                return zoneName;
            }

            public boolean isSelect() {
                return select;
            }

            public void isSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
