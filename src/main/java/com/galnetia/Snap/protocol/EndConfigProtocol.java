/*
 * Ends a configuration session. The reply is one flag byte, and checkResponse succeeds only when
 * the base check passes and that byte is zero.
 */
package com.galnetia.Snap.protocol;

import java.nio.ByteBuffer;

public class EndConfigProtocol
        extends BaseProtocol
{
    private int mFlag;
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.END_CONFIG;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mFlag = buffer.get();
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
}
