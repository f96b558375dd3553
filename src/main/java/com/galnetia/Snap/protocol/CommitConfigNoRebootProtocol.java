/*
 * Carries the commit-configuration-without-reboot command and reads a flag byte then a status byte
 * from the reply. checkResponse accepts the reply only when the flag is zero, and sending is left
 * to the base class.
 */
package com.galnetia.Snap.protocol;

import java.nio.ByteBuffer;

public class CommitConfigNoRebootProtocol
        extends BaseProtocol
{
    private int mFlag;
    private int mStatus;
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.COMMIT_CONFIGURE_NOT_REBOOT;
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
    
    public int getFlag()
    {
        return mFlag;
    }
    
    public int getStatus()
    {
        return mStatus;
    }
}
