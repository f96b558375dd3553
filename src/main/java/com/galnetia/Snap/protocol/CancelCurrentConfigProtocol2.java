/*
 * Sends the cancel-current-configuration command and reads back a one-byte flag. The reply passes
 * only when the base check passes and that flag is zero. Delivery is by broadcast unless
 * setSendBroadcast(false) is called before send.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class CancelCurrentConfigProtocol2
        extends BaseProtocol
{
    private int mFlag;
    private boolean mSendBroadcast = true;
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.CANCEL_CURRENT_CONFIG;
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
    
    @Override
    public boolean send()
    {
        // mSendBroadcast starts true, so without a call to setSendBroadcast the command is
        // broadcast rather than sent through sendProtocol.
        if (mSendBroadcast)
        {
            return SocketManager.getInstance().sendBroadcast(this);
        }
        else
        {
            return SocketManager.getInstance().sendProtocol(this);
        }
    }
    
    public int getFlag()
    {
        return mFlag;
    }
    
    public void setSendBroadcast(boolean broadcast)
    {
        mSendBroadcast = broadcast;
    }
}
