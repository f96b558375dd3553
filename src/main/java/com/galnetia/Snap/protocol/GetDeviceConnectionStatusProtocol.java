/*
 * Requests the device connection status through sendProtocol and stores the flag and status bytes
 * of the reply. Both values can also be overwritten through the setters.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class GetDeviceConnectionStatusProtocol
        extends BaseProtocol
{
    private int mFlag;

    private int mStatus;

    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.GETDEVICE_CONNECTION_STATUS;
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
        // Unlike the other protocols here, the flag is not tested. A reply with a nonzero flag
        // still passes, so callers must read getFlag themselves.
        return super.checkResponse();
    }

    public int getFlag()
    {
        return mFlag;
    }

    public int getStatus()
    {
        return mStatus;
    }

    public void setFlag(int mFlag) {
        this.mFlag = mFlag;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }
}
