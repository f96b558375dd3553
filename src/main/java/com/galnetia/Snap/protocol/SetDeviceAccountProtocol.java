/*
 * Binds a user id to the device by sending it in a fixed 64-byte field, then reads a flag byte and
 * a status byte. Only a zero flag passes checkResponse.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;

public class SetDeviceAccountProtocol
        extends BaseProtocol
{
    private int mFlag;

    private String mUserID;//64个字节，不足补0

    private int mStatus;

    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.SET_DEVICE_ACCOUNT;
    }

    @Override
    protected void onCreateRequest(ByteBuffer buffer)
    {
        // setUserId must be called first, because a null id makes getBytes throw. getBytes uses
        // the platform default charset, and ids longer than 64 bytes are cut, so a 70-byte id
        // loses its last 6 bytes.
        byte[] byte_array = mUserID.getBytes();
        byte[] array = new byte[64];
        System.arraycopy(byte_array, 0, array, 0, byte_array.length <= 64 ? byte_array.length : 64);
        buffer.put(array);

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

    public void setUserId(String copyUserId)
    {
        this.mUserID = copyUserId;
    }

}
