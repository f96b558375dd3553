package com.galnetia.Snap.onoff;

/**
 * Each constant carries its numeric code, which getParams returns.
 */
public enum AlarmStatusEnum {

	//motion - 0x01 , body - 0x02 , cordon crossing - 0x03, mask - 0x04, no data - 0x05
	MONTION(1),
	BODY(2),
	CORDON_CROSSING(3),
	MASK(4),
	OFFLINE(5);
	
	private int params;
	
	private AlarmStatusEnum(int params){
		this.params = params;
	}
	
	public int getParams(){
		
		return this.params;
	}
}
