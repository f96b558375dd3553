/*
 * Holds one zone: an id, a security type and flag, a name, a region coordinate string and a target
 * type. It moves between Android components as a Parcelable. The Parcel constructor reads id,
 * security type, name, coordinates, security flag and target type in the same order writeToParcel
 * writes them, and clone gives a field-by-field copy.
 */
package com.galnetia.Snap.info;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomizeZoneInfo implements Parcelable, Cloneable {

    public static final Parcelable.Creator<CustomizeZoneInfo> CREATOR = new Parcelable.Creator<CustomizeZoneInfo>() {
        public CustomizeZoneInfo createFromParcel(Parcel in) {
            return new CustomizeZoneInfo(in);
        }

        public CustomizeZoneInfo[] newArray(int size) {
            return new CustomizeZoneInfo[size];
        }
    };

    private long id;

    private int securityType;

    private String zoneName;

    private String roiAreaCoordinate;

    private int securityFlag;

    private String targetType;

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Parcelable.Creator<CustomizeZoneInfo> getCreator() {
        return CREATOR;
    }


    /**
     * The read order must match writeToParcel exactly, so an added field needs the same position
     * in both methods.
     */
    public CustomizeZoneInfo(Parcel in) {
        id = in.readLong();
        securityType = in.readInt();
        zoneName = in.readString();
        roiAreaCoordinate = in.readString();
        securityFlag = in.readInt();
        targetType = in.readString();
    }

    public CustomizeZoneInfo() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(securityType);
        dest.writeString(zoneName);
        dest.writeString(roiAreaCoordinate);
        dest.writeInt(securityFlag);
        dest.writeString(targetType);
    }

    /**
     * Shallow copy from Object.clone. The fields are primitives or immutable Strings, so the copy
     * shares nothing mutable. The class implements Cloneable, so the catch is not reached and null
     * is not returned in practice.
     */
    public Object clone() {
        CustomizeZoneInfo o = null;
        try {
            o = (CustomizeZoneInfo) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getRoiAreaCoordinate() {
        return roiAreaCoordinate;
    }

    public int getSecurityFlag() {
        return securityFlag;
    }

    public int getSecurityType() {
        return securityType;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRoiAreaCoordinate(String roiAreaCoordinate) {
        this.roiAreaCoordinate = roiAreaCoordinate;
    }

    public void setSecurityFlag(int securityFlag) {
        this.securityFlag = securityFlag;
    }

    public void setSecurityType(int securityType) {
        this.securityType = securityType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

}
