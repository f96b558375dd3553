package com.galnetia.Snap.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account binding carried inside LedInfo's parcel. It holds no fields of its own yet, so it
 * writes nothing.
 */
public class BindDeviceAccountInfo implements Parcelable {

	public BindDeviceAccountInfo() {
	}

	protected BindDeviceAccountInfo(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Creator<BindDeviceAccountInfo> CREATOR = new Creator<BindDeviceAccountInfo>() {
		@Override
		public BindDeviceAccountInfo createFromParcel(Parcel source) {
			return new BindDeviceAccountInfo(source);
		}

		@Override
		public BindDeviceAccountInfo[] newArray(int size) {
			return new BindDeviceAccountInfo[size];
		}
	};
}
