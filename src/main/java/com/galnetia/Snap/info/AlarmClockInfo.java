/*
 * Holds one alarm: an id, an on/off flag, a name, start and lamp on/off times, a timezone with its
 * city, and a repeat mode. Every field except the id and the flag is a string. It moves between
 * Android components as a Parcelable, and the Parcel constructor reads fields in the order
 * writeToParcel writes them. clone gives a field-by-field copy.
 */
package com.galnetia.Snap.info;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmClockInfo implements Parcelable, Cloneable {

    private long id;

    private boolean onoff;

    private String alarmName;

    private String setStartTime;

    private String lampTurnOnTime;

    private String lampTurnOffTime;

    private String timezone;

    private String timezoneCity;

    private String repeatMode;

    public AlarmClockInfo() {

    }

    /**
     * Reads the id, then the seven strings, then the on/off byte. The flag comes last even though
     * it is declared second, so this constructor and writeToParcel must change together whenever a
     * field is added.
     */
    public AlarmClockInfo(Parcel in) {
        id = in.readLong();
        alarmName = in.readString();
        setStartTime = in.readString();
        lampTurnOnTime = in.readString();
        lampTurnOffTime = in.readString();
        timezone = in.readString();
        timezoneCity = in.readString();
        repeatMode = in.readString();
        onoff = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(alarmName);
        dest.writeString(setStartTime);
        dest.writeString(lampTurnOnTime);
        dest.writeString(lampTurnOffTime);
        dest.writeString(timezone);
        dest.writeString(timezoneCity);
        dest.writeString(repeatMode);
        // The flag is written as one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        dest.writeByte((byte) (onoff ? 1 : 0));
    }

    /**
     * Shallow copy from Object.clone. Every field is a primitive or an immutable String, so the
     * copy shares nothing mutable. The class implements Cloneable, so the catch is not reached and
     * null is not returned in practice.
     */
    public Object clone() {
        AlarmClockInfo o = null;
        try {
            o = (AlarmClockInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public long getId() {
        return id;
    }

    public String getLampTurnOffTime() {
        return lampTurnOffTime;
    }

    public String getLampTurnOnTime() {
        return lampTurnOnTime;
    }

    public String getRepeatMode() {
        return repeatMode;
    }

    public String getSetStartTime() {
        return setStartTime;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimezoneCity() {
        return timezoneCity;
    }

    public boolean isOnoff() {
        return onoff;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLampTurnOffTime(String lampTurnOffTime) {
        this.lampTurnOffTime = lampTurnOffTime;
    }

    public void setLampTurnOnTime(String lampTurnOnTime) {
        this.lampTurnOnTime = lampTurnOnTime;
    }

    public void setOnoff(boolean onoff) {
        this.onoff = onoff;
    }

    public void setRepeatMode(String repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void setSetStartTime(String setStartTime) {
        this.setStartTime = setStartTime;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneCity(String timezoneCity) {
        this.timezoneCity = timezoneCity;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AlarmClockInfo> CREATOR = new Parcelable.Creator<AlarmClockInfo>() {
        public AlarmClockInfo createFromParcel(Parcel in) {
            return new AlarmClockInfo(in);
        }

        public AlarmClockInfo[] newArray(int size) {
            return new AlarmClockInfo[size];
        }
    };

}
