package com.galnetia.Snap.info;

import java.util.ArrayList;

/**
 * A camera with the ids of the customized zones picked for the security filter.
 */
public class DeviceSecurityFilterEntity {
	private long deviceId;

	private ArrayList<Long> customizeId = new ArrayList<>();

	public long getDeviceId() {
		return deviceId;
	}

	public ArrayList<Long> getCustomizeId() {
		return customizeId;
	}
}
