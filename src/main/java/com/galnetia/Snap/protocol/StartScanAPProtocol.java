/*
 * Asks the device to start an access point scan with a START_SCAN_AP request, sent through the
 * SocketManager singleton. It reads a single flag byte from the reply, and the exchange succeeds
 * only when the base check passes and that flag is 0.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class StartScanAPProtocol extends BaseProtocol{
	
	private int mFlag;
	private int mStatus;

	@Override
	protected ProtocolId getProtocolId() {
		return ProtocolId.START_SCAN_AP;
	}

	@Override
	protected void onParseResponse(ByteBuffer ResponseBuffer) throws Exception {
		mFlag = ResponseBuffer.get();
	}

	/**
	 * 发送  启动扫描的命令
	 */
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

}
