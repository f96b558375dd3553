package com.galnetia.Snap.data.entity.res.mp;

import java.io.Serializable;

/**
 * One security event. Passed between screens as a Serializable extra, so equality is by id: a copy
 * read back from an Intent still matches the item in a list.
 */
public class MotionBean implements Serializable {

    private long id;
    private long deviceId;
    private String deviceName;
    private String zoneName;
    private int color;
    /**
     * Milliseconds since the epoch.
     */
    private long time;
    /**
     * Comma-separated target types, e.g. "1,3".
     */
    private String targetType;
    private String thumbUrl;
    private String videoUrl;

    public long getId() {
        return id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public int getColor() {
        return color;
    }

    public long getTime() {
        return time;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MotionBean && ((MotionBean) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
