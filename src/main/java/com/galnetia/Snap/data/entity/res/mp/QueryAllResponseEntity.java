/*
 * Holds the device-list reply. Each DeviceBean carries the camera's identity, its control values,
 * its owner and a nested StatesBean of online and recording flags, and Gson fills all of them by
 * field name. The setters on name, brightness, lamp, mic and the two online flags let a parsed
 * item be changed in place, so the list can show a new value without another query.
 */
package com.galnetia.Snap.data.entity.res.mp;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

import java.util.List;

/**
 * The user's cameras from /mp/device/queryAll.json.
 */
public class QueryAllResponseEntity extends BaseResponseEntity {

    /**
     * Null, not an empty list, when the reply has no data key.
     */
    private List<DeviceBean> data;

    public List<DeviceBean> getData() {
        return data;
    }

    public static class DeviceBean {
        /**
         * An int here, while MotionBean and the security requests hold device ids as long.
         */
        private int id;
        private String name;
        private String uuid;
        private String version;
        private String thumbUrl;
        private int signalLevel;
        private int brightness;
        /**
         * The key is lampOnoff with a lowercase o, unlike micOnOff. Gson matches names exactly, so
         * renaming this field would stop it from being filled.
         */
        private int lampOnoff;
        private int micOnOff;
        private OwnerBean owner;
        /**
         * Null when the reply leaves out states, so check it before reading the flags.
         */
        private StatesBean states;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVersion() {
            return version;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public int getSignalLevel() {
            return signalLevel;
        }

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public int getLampOnoff() {
            return lampOnoff;
        }

        public void setLampOnoff(int lampOnoff) {
            this.lampOnoff = lampOnoff;
        }

        public int getMicOnOff() {
            return micOnOff;
        }

        public void setMicOnOff(int micOnOff) {
            this.micOnOff = micOnOff;
        }

        public OwnerBean getOwner() {
            return owner;
        }

        public StatesBean getStates() {
            return states;
        }
    }

    public static class OwnerBean {
        private String account;

        public String getAccount() {
            return account;
        }
    }

    public static class StatesBean {
        /**
         * These flags are ints, as the server sends them, not booleans.
         */
        private int iotOnline;
        private int mediaOnline;
        private int networkIsSetting;
        private int record;
        private String tip;

        public int getIotOnline() {
            return iotOnline;
        }

        public void setIotOnline(int iotOnline) {
            this.iotOnline = iotOnline;
        }

        public int getMediaOnline() {
            return mediaOnline;
        }

        public void setMediaOnline(int mediaOnline) {
            this.mediaOnline = mediaOnline;
        }

        public int getNetworkIsSetting() {
            return networkIsSetting;
        }

        public int getRecord() {
            return record;
        }

        public String getTip() {
            return tip;
        }
    }
}
