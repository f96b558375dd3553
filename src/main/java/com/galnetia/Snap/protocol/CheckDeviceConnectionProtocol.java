/*
 * Asks the device to check its connection through SocketManager.sendProtocol and reads a flag byte
 * followed by a status byte from the reply. Success requires the base check and a zero flag, and
 * the status is exposed as received.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class CheckDeviceConnectionProtocol
        extends BaseProtocol
{
    private int mFlag;
    private int mStatus;
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.CHECK_DEVICE_CONNECTION;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mFlag = buffer.get();
        mStatus = buffer.get();
        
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
    
    public int getFlag()
    {
        return mFlag;
    }
    
    public int getStatus()
    {
        return mStatus;
    }
}
