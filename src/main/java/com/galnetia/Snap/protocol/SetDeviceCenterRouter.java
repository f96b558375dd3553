/*
 * Sends the device the BSSID and password of the router it should join, as a
 * SET_DEVICE_WIFI_ROUTER request through the SocketManager singleton. setRouterInfo must run
 * before the request is built, because onCreateRequest reads both strings. The two-byte reply is
 * stored as a flag and a status, and the exchange counts as successful only when the base check
 * passes and the flag is 0.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;
import com.galnetia.common.utils.StringUtils;

import java.nio.ByteBuffer;

public class SetDeviceCenterRouter extends BaseProtocol{
	
	private String mBssid;
	private String mPwd;
	private int mFlag;
	private int mStatus;
	
	/**
	 * Sets the request data and shortens the inherited timeout to 5000 ms. A null bssid makes
	 * getBytes throw in onCreateRequest, so callers must pass one.
	 */
	public void setRouterInfo(String bssid,String pwd){
		mBssid=bssid;
		mPwd=pwd;
		this.DEFAULT_TIMEOUT = 5*1000;//超时时间设为5s
	}

	@Override
	protected ProtocolId getProtocolId() {
		return ProtocolId.SET_DEVICE_WIFI_ROUTER;
	}

	@Override
	protected void onCreateRequest(ByteBuffer requestBuffer) {
		// The BSSID goes into a zero-padded 18-byte field and longer text is cut off. For example,
		// "AA:BB:CC:DD:EE:FF" is 17 bytes, so it is copied and one zero byte follows.
		byte[] bssidBytes = mBssid.getBytes();
		byte[] b = new byte[18];
		System.arraycopy(bssidBytes, 0, b, 0, bssidBytes.length>b.length?b.length:bssidBytes.length);
		requestBuffer.put(b);
		
		// The 34-byte password field stays all zeros when the password is empty, and a longer
		// password keeps only its first 34 bytes.
		byte[] pwdByte = new byte[34];
		if (!StringUtils.isEmpty(mPwd)) {
			byte[] passwdBytes = mPwd.getBytes();
			System.arraycopy(passwdBytes, 0, pwdByte, 0, passwdBytes.length>pwdByte.length?pwdByte.length:passwdBytes.length);
		}
		requestBuffer.put(pwdByte);
	}

	@Override
	protected void onParseResponse(ByteBuffer ResponseBuffer) throws Exception {
		mFlag=ResponseBuffer.get();
		mStatus=ResponseBuffer.get();
	}

	@Override
	public boolean send() {
		return SocketManager.getInstance().sendProtocol(this);
	}

	@Override
	protected boolean checkResponse() {
		return super.checkResponse()&&mFlag==0;
	}

	public int getFlag() {
		return mFlag;
	}

	public int getStatus() {
		return mStatus;
	}

	
}
