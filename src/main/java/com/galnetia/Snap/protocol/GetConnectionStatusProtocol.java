/*
 * Polls the device's connection status through SocketManager.sendProtocol. It reads a flag byte
 * then a status byte from the reply and logs both. The reply is accepted only when the flag is
 * zero.
 */
package com.galnetia.Snap.protocol;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class GetConnectionStatusProtocol
        extends BaseProtocol
{
    private int mFlag;
    
    /**
     * Starts at -100, so getConnectionStatus returns -100 until a response has been parsed.
     */
    private int mStatus = -100;
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.GET_CONNECTION_STATUS;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mFlag = buffer.get();
        // buffer.get returns a signed byte, so a status byte of 0xFF is stored as -1.
        mStatus = buffer.get();
        LogUtils.e("  GetConnectionStatusProtocol  robin add: mFlag = " + mFlag);
        LogUtils.e("  GetConnectionStatusProtocol  robin add: mStatus = " + mStatus);
    }
    
    @Override
    public boolean send()
    {
        return SocketManager.getInstance().sendProtocol(this);
    }
    
    @Override
    protected boolean checkResponse()
    {
        return super.checkResponse() && mFlag == 0;
    }
    
    public int getConnectionStatus()
    {
        return mStatus;
    }
    
    public int getFlag()
    {
        return mFlag;
    }
}
