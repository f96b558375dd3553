/*
 * Sends the automatic-configuration command and reads a flag byte then a status byte.
 * checkResponse fails on any nonzero flag, and neither value has a getter here.
 */
package com.galnetia.Snap.protocol;

import java.nio.ByteBuffer;

public class SetDeviceAutoConfigProtocol
        extends BaseProtocol
{
    private int mFlag;
    
    private int mStatus;
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.SET_DEVICE_AUTOCONFIG;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mFlag = buffer.get();
        mStatus = buffer.get();
    }
    
    @Override
    protected boolean checkResponse()
    {
        return super.checkResponse() && mFlag == 0;
    }
}
