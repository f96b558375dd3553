/*
 * Broadcasts a device-discovery request and gathers the source addresses of the replies. The first
 * byte of each reply is stored as the sub flag. Each String passed to setExtra is added to mIpList
 * once. The send count set by sendCount and a timeout 1000 above the base value are reported back
 * to the sender.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class DiscoverDeviceProtocol
        extends BaseProtocol
{
    private int mHasSub;
    
    private int mCount;
    
    private List<String> mIpList = new ArrayList<String>();
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.DISCOVER_DEVICE;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mHasSub = buffer.get();
    }
    
    @Override
    public int getSendCount()
    {
        return mCount;
    }
    
    @Override
    public boolean send()
    {
        return SocketManager.getInstance().sendBroadcast(this);
    }
    
    @Override
    public void setExtra(Object extra)
    {
        if (extra != null && extra instanceof String)
        {
            String ip = (String)extra;
            // The contains check keeps duplicates out, so the same address string arriving in two
            // replies is stored once.
            if (!mIpList.contains(ip))
            {
                mIpList.add(ip);
            }
        }
    }
    
    @Override
    public int getTimeOut()
    {
        return super.getTimeOut() + 1000;
    }
    
    public int getHasSub()
    {
        return mHasSub;
    }
    
    @Override
    public List<String> getIpList()
    {
        return mIpList;
    }
    
    public void sendCount(int tempCount)
    {
        this.mCount = tempCount;
    }
}
