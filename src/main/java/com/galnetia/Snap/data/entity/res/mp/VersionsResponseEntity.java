/*
 * Holds the firmware reply: a DataBean with the number of devices needing an update, a release
 * note and one InfosBean per device. Each InfosBean may carry a NextVersionBean with the upgrade
 * state and target version. Gson fills everything by field name except the transient updating
 * field, which is left for other code to set.
 */
package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * Firmware versions and upgrade states from /mp/firmware/versions.json.
 */
public class VersionsResponseEntity extends BaseResponseEntity {

    /**
     * Devices with a next-version state of 1 to 4, counted by DeviceHelper; not sent by the server.
     */
    public transient int updating;

    /**
     * Null when the reply carries no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Taken as the server sends it; nothing here recounts it from infos.
         */
        private int needUpdateCount;
        private String releaseNote;
        private List<InfosBean> infos;

        public int getNeedUpdateCount() {
            return needUpdateCount;
        }

        public String getReleaseNote() {
            return releaseNote;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public static class InfosBean {
            private int id;
            private String name;
            private String version;
            private int productType;
            /**
             * An int flag, as in QueryAllResponseEntity.StatesBean.
             */
            private int iotOnline;
            /**
             * Null when the reply gives no next version for this device.
             */
            private NextVersionBean nextVersion;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getVersion() {
                return version;
            }

            public int getProductType() {
                return productType;
            }

            public int getIotOnline() {
                return iotOnline;
            }

            public NextVersionBean getNextVersion() {
                return nextVersion;
            }
        }

        public static class NextVersionBean {
            private int state;
            private String version;
            private String tips;

            public int getState() {
                return state;
            }

            public String getVersion() {
                return version;
            }

            public String getTips() {
                return tips;
            }
        }
    }
}
