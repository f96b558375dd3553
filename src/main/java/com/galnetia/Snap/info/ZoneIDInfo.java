/*
 * Plain holder for one pair of long values, a security flag and a customize id, with only getters
 * and setters.
 */
package com.galnetia.Snap.info;

public class ZoneIDInfo {
	private long  securityFlag;
	
	private long  securityCustomizeId;
	

	public long getSecurityFlag() {
		return securityFlag;
	}

	public void setSecurityFlag(long securityFlag) {
		this.securityFlag = securityFlag;
	}

	public long getSecurityCustomizeId() {
		return securityCustomizeId;
	}

	public void setSecurityCustomizeId(long securityCustomizeId) {
		this.securityCustomizeId = securityCustomizeId;
	}
}
