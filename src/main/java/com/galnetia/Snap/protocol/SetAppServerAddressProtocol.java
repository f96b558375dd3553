/*
 * Sends the app server address to the device in a fixed 64-byte field and reads back a one-byte
 * flag. The reply passes only when that flag is zero.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class SetAppServerAddressProtocol
        extends BaseProtocol
{
    private int mFlag;

    private String mAppserverAddress;

    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.SET_DEVICE_APP_SERVER_ADDRESS;
    }

    @Override
    protected void onCreateRequest(ByteBuffer buffer)
    {
        // The address must be set before the request is built, because getBytes on a null field
        // throws. Bytes beyond 64 are cut and shorter values are zero-padded, so a 20-byte address
        // is followed by 44 zero bytes.
        byte[] byte_array = mAppserverAddress.getBytes();
        byte[] array = new byte[64];
        System.arraycopy(byte_array, 0, array, 0, byte_array.length <= 64 ? byte_array.length : 64);
        buffer.put(array);
    }

    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mFlag = buffer.get();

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

    public void setAppServerAddress(String mAppServerAddress)
    {
        this.mAppserverAddress = mAppServerAddress;
    }
}
