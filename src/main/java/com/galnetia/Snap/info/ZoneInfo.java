/*
 * Groups ZoneIDInfo entries under a zone name with a selection flag; the list starts empty and the
 * flag starts true.
 */
package com.galnetia.Snap.info;

import java.util.ArrayList;

public class ZoneInfo {
	boolean isSelectZone =true;
	
	private String zoneName;
	
	private ArrayList<ZoneIDInfo> zoneIdList = new ArrayList<ZoneIDInfo>();

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<ZoneIDInfo> getZoneIdList() {
		return zoneIdList;
	}

	public void setZoneIDList(ArrayList<ZoneIDInfo> zoneIdList) {
		this.zoneIdList = zoneIdList;
	}

	public boolean isSelectZone() {
		return isSelectZone;
	}

	public void setSelectZone(boolean isSelectZone) {
		this.isSelectZone = isSelectZone;
	}
}
