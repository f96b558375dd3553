/*
 * Carries one camera's state as a Parcelable: definition level, alarm status, playback URL and
 * time, big and small image strings, a description, from and to values, and several on/off flags.
 * The enum-based setters store each enum's getParams() value as a plain int, and isAlarmStatus
 * compares the stored int with AlarmStatusEnum.OFFLINE. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.galnetia.Snap.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.galnetia.Snap.onoff.AlarmStatusEnum;
import com.galnetia.Snap.onoff.DefinitionLevelEnum;

public class CameraInfo implements Parcelable {

    /**
     * Holds the int from DefinitionLevelEnum.getParams(); it is 0 until setDefinitionLevel runs.
     */
    private int definitionLevel;

    private int videoTimeLength;

    /**
     * Holds the int from AlarmStatusEnum.getParams(), set only through the enum setter and 0
     * before that.
     */
    private int alarmStatus;

    private String playUrl;

    private String playTime;

    private String bigImage;

    private String smallImage;

    private String description;

    private String to;

    private String from;

    /**
     * Neither written to nor read from the Parcel, so a copy made through CREATOR has this as
     * null.
     */
    private String setupNetworkTime;

    private boolean recordOnoff = false;

    private boolean dimmingRecallOnoff = false;

    private boolean isKeepAlive = false;

    private boolean isMediaOnline = false;

    private boolean shareOnoff = false;

    private boolean isOnline = false;

    private boolean isCollect = false;

    public CameraInfo() {

    }

    /**
     * Reads three ints, five strings, then seven flag bytes, in the same order writeToParcel
     * writes them. The flag order is record, dimming recall, online, share, collect, keep-alive,
     * media online, which differs from the declaration order. A new field must go at the same
     * position in both methods.
     */
    public CameraInfo(Parcel in) {
        definitionLevel = in.readInt();

        videoTimeLength = in.readInt();
        alarmStatus = in.readInt();
        playUrl = in.readString();
        playTime = in.readString();

        bigImage = in.readString();
        smallImage = in.readString();
        description = in.readString();
        to = in.readString();
        from = in.readString();

        recordOnoff = in.readByte() != 0;
        dimmingRecallOnoff = in.readByte() != 0;
        isOnline = in.readByte() != 0;
        shareOnoff = in.readByte() != 0;
        isCollect = in.readByte() != 0;
        isKeepAlive = in.readByte() != 0;
        isMediaOnline = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(definitionLevel);

        dest.writeInt(videoTimeLength);
        dest.writeInt(alarmStatus);
        dest.writeString(playUrl);
        dest.writeString(playTime);

        dest.writeString(bigImage);
        dest.writeString(smallImage);
        dest.writeString(description);
        dest.writeString(to);
        dest.writeString(from);

        // Each boolean is written as one byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte((byte) (recordOnoff ? 1 : 0));
        dest.writeByte((byte) (dimmingRecallOnoff ? 1 : 0));
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeByte((byte) (shareOnoff ? 1 : 0));
        dest.writeByte((byte) (isCollect ? 1 : 0));
        dest.writeByte((byte) (isKeepAlive ? 1 : 0));
        dest.writeByte((byte) (isMediaOnline ? 1 : 0));
    }

    /**
     * Calls getParams on the argument, so a null enum throws NullPointerException.
     */
    public void setDefinitionLevel(DefinitionLevelEnum dle) {
        definitionLevel = dle.getParams();
    }

    /**
     * True only when the stored alarmStatus equals the value of AlarmStatusEnum.OFFLINE.
     */
    public boolean isAlarmStatus() {
        return getAlarmStatus() == AlarmStatusEnum.OFFLINE.getParams();
    }

    public void setAlarmStatus(AlarmStatusEnum ase) {
        alarmStatus = ase.getParams();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAlarmStatus() {
        return alarmStatus;
    }

    public String getBigImage() {
        return bigImage;
    }

    public int getDefinitionLevel() {
        return definitionLevel;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the from field; getForm and setForm are this class's accessors for it.
     */
    public String getForm() {
        return from;
    }

    public String getPlayTime() {
        return playTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getSetupNetworkTime() {
        return setupNetworkTime;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public String getTo() {
        return to;
    }

    public int getVideoTimeLength() {
        return videoTimeLength;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isDimmingRecallOnoff() {
        return dimmingRecallOnoff;
    }

    public boolean isKeepAlive() {
        return isKeepAlive;
    }

    public boolean isMediaOnline() {
        return isMediaOnline;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public boolean isRecordOnoff() {
        return recordOnoff;
    }

    public boolean isShareOnoff() {
        return shareOnoff;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDimmingRecallOnoff(boolean dimmingRecallOnoff) {
        this.dimmingRecallOnoff = dimmingRecallOnoff;
    }

    public void setForm(String from) {
        this.from = from;
    }

    public void setKeepAlive(boolean isKeepAlive) {
        this.isKeepAlive = isKeepAlive;
    }

    public void setMediaOnline(boolean isMediaOnline) {
        this.isMediaOnline = isMediaOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRecordOnoff(boolean recordOnoff) {
        this.recordOnoff = recordOnoff;
    }

    public void setSetupNetworkTime(String setupNetworkTime) {
        this.setupNetworkTime = setupNetworkTime;
    }

    public void setShareOnoff(boolean shareOnoff) {
        this.shareOnoff = shareOnoff;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setVideoTimeLength(int videoTimeLength) {
        this.videoTimeLength = videoTimeLength;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the Parcel constructor;
     * newArray gives an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<CameraInfo> CREATOR = new Parcelable.Creator<CameraInfo>() {

        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }

        @Override
        public CameraInfo createFromParcel(Parcel in) {
            return new CameraInfo(in);
        }
    };

}
