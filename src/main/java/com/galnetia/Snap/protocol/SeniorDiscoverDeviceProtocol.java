/*
 * Broadcasts an extended discovery request and builds a map of newly found devices. Each reply
 * fills a status byte and an 18-byte BSSID. The setExtra call that follows, carrying the sender's
 * address, records the device if it qualifies. setExtra reads the fields left by the latest parse,
 * so it must follow onParseResponse for the same reply.
 */
package com.galnetia.Snap.protocol;

import com.galnetia.Snap.manager.SocketManager;
import com.galnetia.common.utils.StringUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeniorDiscoverDeviceProtocol
        extends BaseProtocol
{
    private int mConfStatus; //0:该设备为新设备且可以作为APP的控制设备 1:该设备为新设备暂时不能作为 APP的控制设备 2:该设备为控制设备
    
    private String mBssid;
    
    private int mCount;
    
    /**
     * Keyed by the BSSID as received, so a later reply with the same BSSID replaces the earlier
     * entry.
     */
    private Map<String, Snap> mDeviceMap = new HashMap<String, Snap>();
    
    public class Snap
    {
        public String setup_SSid;
        
        public String ip;
        
        public boolean isChecked;
        
        //设备MAC地址，统一为大写
        public String mac;
        
        public int confStatus;
    }
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.SENIOR_DISCOVER_DEVICE;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        mConfStatus = buffer.get();
        byte[] array = new byte[18];
        buffer.get(array);
        
        // trim drops the zero padding, so a 17-character colon-separated address followed by one
        // zero byte yields just those 17 characters.
        mBssid = new String(array, "utf-8").trim();
    }
    
    @Override
    public int getSendCount()
    {
        return mCount;
    }
    
    @Override
    public boolean send()
    {
        return SocketManager.getInstance().sendBroadcast2Discover(this);
    }
    
    @Override
    public int getTimeOut()
    {
        return 3000;
    }
    
    @Override
    public void setExtra(Object extra)
    {
        if (extra != null && extra instanceof String)
        {
            String ip = (String)extra;
            
            // An entry is added only for a non-empty BSSID and address, a status other than 2, and
            // exactly six colon-separated parts.
            if (StringUtils.isEmpty(mBssid) == false
                && StringUtils.isEmpty(ip) == false
                && mConfStatus != 2
                && mBssid.split("\\:").length == 6)
            {
                Snap info = new Snap();
                info.ip = ip;
                info.mac = mBssid.toUpperCase();
                info.confStatus = mConfStatus;
                mDeviceMap.put(mBssid, info);
                
            }
        }
    }
    
    public List<Snap> getDeviceList()
    {
        // Returns a new list, so callers can change it without touching the map.
        return new ArrayList<Snap>(mDeviceMap.values());
    }
    
    public void sendCount(int tempCount)
    {
        this.mCount = tempCount;
    }
    
}
