/*
 * Sends the device a time zone, given as an area and a city, as a SET_DEVICE_TIMEZONE request
 * through the SocketManager singleton. setTimezone must be called before the request is built. The
 * one-byte reply flag must be 0, on top of the base check, for the exchange to succeed.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class SetTimeZoneProtocol extends BaseProtocol{
	
	private String mTimezoneCitiy;
	private String mArea;
	private int mFlag;
	

	@Override
	protected ProtocolId getProtocolId() {
		return ProtocolId.SET_DEVICE_TIMEZONE;
	}

	@Override
	protected void onCreateRequest(ByteBuffer requestBuffer) {

		byte[] area = mArea.getBytes();
		byte[] city = mTimezoneCitiy.getBytes();
		byte[] areaField = new byte[16];
		byte[] cityField = new byte[32];
		// Each length is capped at its field size, so the area fills at most 16 bytes and the city
		// at most 32. Shorter text is zero padded, and the area is always written before the city.
		int areaLen = area.length>areaField.length?areaField.length:area.length;
		int cityLen = city.length > cityField.length ? cityField.length : city.length;
		System.arraycopy(area, 0, areaField, 0, areaLen);
		System.arraycopy(city, 0, cityField, 0, cityLen);
		
		requestBuffer.put(areaField);
		requestBuffer.put(cityField);
	}

	@Override
	protected void onParseResponse(ByteBuffer ResponseBuffer) throws Exception {
		mFlag = ResponseBuffer.get();
	}

	@Override
	public boolean send() {
		return SocketManager.getInstance().sendProtocol(this);
	}

	@Override
	protected boolean checkResponse() {
		return super.checkResponse() && mFlag==0;
	}

	public int getFlag() {
		return mFlag;
	}
	
	public void setTimezone(String area,String city){
		mArea = area;
		mTimezoneCitiy = city;
	}

}
