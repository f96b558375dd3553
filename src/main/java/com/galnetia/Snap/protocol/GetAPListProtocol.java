/*
 * Gets the device's list of nearby access points in two ways. onParseResponse reads a flag byte
 * and a status byte, then lets the parent read the rest of the packet. When the flag is zero and
 * sub data is present, it turns that data into mList through parseXMLData. read() instead parses
 * the XML file named by AP_LIST_XML from the app's private file storage into ApInfo objects, and
 * also records the software version.
 */
package com.galnetia.Snap.protocol;

import android.content.Context;
import android.util.Xml;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.info.ApInfo;
import com.galnetia.common.utils.IOUtils;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class GetAPListProtocol
        extends BaseSubProtocol
{
    public static String AP_LIST_XML = "AP_LIST.xml";
    
    /**
     * Stays null until a response with a zero flag and non-null sub data is parsed.
     */
    private List<ApInfo> mList = null;
    
    private int mFlag;
    
    private int mStatus;
    
    /**
     * Stays empty until read() meets a SWVersion tag; onParseResponse never sets it.
     */
    private String mSWVersion = "";
    
    @Override
    protected ProtocolId getProtocolId()
    {
        return ProtocolId.GET_AP_LIST;
    }
    
    @Override
    protected boolean isSend()
    {
        return false;
    }
    
    @Override
    protected void onParseResponse(ByteBuffer buffer)
        throws Exception
    {
        // The flag and status bytes are taken first, because the parent continues reading from the
        // buffer position these two reads leave behind.
        mFlag = buffer.get();
        mStatus = buffer.get();
        super.onParseResponse(buffer);
        if (mFlag == 0 && mSubData != null)
        {
            // The cast assumes parseXMLData yields a list of ApInfo for this protocol, built from
            // the inherited sub data and packet counters.
            mList = (List<ApInfo>)parseXMLData(mSubData, mPacketCount, mPacketCurIndex);
        }
    }
    
    @Override
    protected boolean checkResponse()
    {
        return super.checkResponse() && mFlag == 0;
    }
    
    @Override
    public int getTimeOut()
    {
        return super.getTimeOut() + 1000;
    }
    
    @Override
    public List<ApInfo> read()
    {
        // If the file cannot be opened, list is still null when the exception is caught, and null
        // is returned.
        List<ApInfo> list = null;
        FileInputStream is = null;
        try
        {
            XmlPullParser parser = Xml.newPullParser();
            ApInfo ap = null;
            try
            {
                Context context = UIUtils.getContext();
                is = context.openFileInput(AP_LIST_XML);
                // The first open reads up to 8192 bytes only to log the file text. The stream is
                // then closed and reopened so the parser starts at the beginning.
                byte[] buffer =  new byte[8192];
                is.read(buffer);
                LogUtils.i("ap list:" + new String(buffer,"utf-8").trim());
                IOUtils.close(is);
                is = context.openFileInput(AP_LIST_XML);
                parser.setInput(is, "UTF-8");
                int event = parser.getEventType();
                
                while (event != XmlPullParser.END_DOCUMENT)
                {
                    
                    switch (event)
                    {
                        case XmlPullParser.START_DOCUMENT:
                            list = new ArrayList<ApInfo>();
                            break;
                        // An AP tag starts a new ApInfo. SSID, BSSID, SecurityMode, SignalLevel
                        // and signalBand are applied only while an AP is open, and every tag name
                        // is matched without regard to case.
                        case XmlPullParser.START_TAG:
                            String name = parser.getName();
                            // SWVersion is picked up wherever it appears, including outside any AP
                            // element.
                            if (name.equalsIgnoreCase("SWVersion"))
                            {
                                mSWVersion = parser.nextText();
                            }
                            if (name.equalsIgnoreCase("AP"))
                            {
                                ap = new ApInfo();
                                
                            }
                            else if (ap != null)
                            {
                                if (name.equalsIgnoreCase("SSID"))
                                {
                                    String ssid = parser.nextText();
                                    ap.setSsid(ssid);
                                    
                                }
                                else if (name.equalsIgnoreCase("BSSID"))
                                {
                                    // BSSIDs are upper-cased, so "aa:bb" in the file is stored as
                                    // "AA:BB".
                                    String bssid = parser.nextText().toUpperCase();
                                    ap.setBssid(bssid);
                                    
                                }
                                else if (name.equalsIgnoreCase("SecurityMode"))
                                {
                                    String str = parser.nextText();
                                    ap.setSecurityMode(str);
                                    // The security type is set from the mode string that was just
                                    // stored.
                                    ap.setSecurityType(ap.getSecurityMode());
                                }
                                else if (name.equalsIgnoreCase("SignalLevel"))
                                {
                                    String s = parser.nextText();
                                    // An empty SignalLevel leaves the level unset. A non-numeric
                                    // one makes parseInt throw; the catch below swallows it, and
                                    // read() returns the entries gathered before that point.
                                    if (!StringUtils.isEmpty(s))
                                    {
                                        int level = Integer.parseInt(s);
                                        ap.setLevel(level);
                                        LogUtils.e("level ===" + level);
                                    }
                                }
                                
                                else if (name.equalsIgnoreCase("signalBand"))
                                {
                                    String signalBand = parser.nextText();
                                    if (!StringUtils.isEmpty(signalBand))
                                    {
                                        ap.setSignalBand(signalBand);
                                        LogUtils.e("signalBand ===" + signalBand);
                                    }
                                }
                            }
                            
                            break;
                        case XmlPullParser.END_TAG:
                            // Closing an AP adds the finished entry and clears ap, so child tags
                            // are ignored until the next AP opens.
                            if (parser.getName().equalsIgnoreCase("AP") && ap != null)
                            {
                                LogUtils.i("END_TAG AP:" + ap.getSsid());
                                list.add(ap);
                                ap = null;
                            }
                            else if (parser.getName().equalsIgnoreCase("ap_info"))
                            {
                                LogUtils.i("END_TAG ap_info:" + list.size());
                                // Returning on the closing ap_info tag stops parsing there, and
                                // the finally block still closes the stream.
                                return list;
                            }
                            
                            break;
                        
                    }
                    
                    event = parser.next();
                }
                is.close();
            }
            catch (Exception e)
            {
                // Any exception is only printed, and whatever list was built so far is returned.
                e.printStackTrace();
                
            }
        }
        finally
        {
            IOUtils.close(is);
        }
        return list;
    }
    
    public List<ApInfo> getAPList()
    {
        return mList;
    }
    
    public int getFlag()
    {
        return mFlag;
    }
    
    @Override
    public String getXMLFileName()
    {
        return AP_LIST_XML;
    }
    
    public String getSWVersion()
    {
        return mSWVersion;
    }
    
}
