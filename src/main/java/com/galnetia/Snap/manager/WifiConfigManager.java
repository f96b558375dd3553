/*
 * Wraps the Android WifiManager in one lazily created, process-wide instance. It reads the current
 * connection and DHCP values, and those readers return null or 0 when the platform gives no
 * WifiInfo or DhcpInfo. Connecting by ApInfo removes any saved configuration with the same SSID
 * and adds the ApInfo's configuration. It then passes the new network id to connect(int), which
 * drops the current network before enabling and reassociating. The inner ConnectInfo records
 * whether an attempt for one SSID completed or failed, from supplicant states passed to update
 * after init.
 */
package com.galnetia.Snap.manager;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.info.ApInfo;
import com.galnetia.common.manager.NetManager;
import com.galnetia.common.utils.IpUtils;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiConfigManager {

	private static final int WAIT_FOR_AP_CONNECT_RETRY_COUNT = 100;
    private static final int WAIT_FOR_AP_SCANNING_WAIT_TIME = 500;

    private static final int WAIT_FOR_AP_SCANNING_RETRY_COUNT = 10;

    private static final int WAIT_FOR_AP_CONNECT_WAIT_TIME = 100;

    public static interface WifiObserver{
        void onApListChanged(List<ApInfo> ApInfos);
        void onWifiStateChanged(boolean isOpen);
    }
    
    private WifiManager mWifiManager;
    private WifiManager.WifiLock mWifiLock;
    private final List<ApInfo> mApInfos=new ArrayList<ApInfo>();
    public AtomicBoolean mIsRegisterReceiver=new AtomicBoolean(false);
    public AtomicBoolean mIsScanBlock=new AtomicBoolean(false);
    public AtomicBoolean mIsScanAsync=new AtomicBoolean(false);
    public AtomicBoolean mIsConnectingBlock=new AtomicBoolean(false);
    private final ConnectInfo mConnectInfo=new ConnectInfo();
    
    private static WifiConfigManager mInstance;

    public static boolean ifLocationPermissionGranted = false;
    
    
    
    
    //当前要设置的snap
    private ApInfo currentSetupSnap = null;



    
    private WifiConfigManager(){
    	// Uses the application context so the long-lived singleton keeps no shorter-lived context.
    	mWifiManager = (WifiManager)UIUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
    
    public synchronized static WifiConfigManager getInstance(){
        if(mInstance==null){
            mInstance=new WifiConfigManager();
        }
        return mInstance;
    }
    
    public void acquireWifiLock() {
        // The lock is created once and then reused. WifiLock is reference-counted by default, so
        // each acquireWifiLock call needs its own matching releaseWifiLock.
        if (mWifiLock == null) {
            mWifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "WifiConfigManager");
        }
        mWifiLock.acquire();
    }

    public void releaseWifiLock() {
        // Releases one hold per call, and does nothing if no lock exists or none is held.
        if (mWifiLock != null && mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    /**
     * 获取当前网络的信息
     * @return
     */
    public WifiInfo getConnectionInfo(){
    	return mWifiManager.getConnectionInfo();
    }
    
    
    /**
     * 获取当前连接Ap的Bssid
     * @return
     */
    public String getBssid(){
    	WifiInfo wifi=getConnectionInfo();
    	return wifi==null?null:wifi.getBSSID();
    }
    
    
    /**
     * 获取当前Wi-Fi连接他点的Ssid
     * @return
     */
    public String getSsid(){
    	WifiInfo wifi=getConnectionInfo();
    	
        LogUtils.i(" ssid " + wifi);
    	String ssid=wifi==null?null:wifi.getSSID();
    	// WifiInfo gives a text SSID wrapped in double quotes, and this strips the first and last
    	// character, so "Home" becomes Home. An unquoted value, or one of two characters or fewer,
    	// is returned as is.
    	if(!StringUtils.isEmpty(ssid)&&ssid.length()>2&&ssid.startsWith("\"")){
			ssid=ssid.substring(1,ssid.length()-1);
		}
    	
        LogUtils.i(" ssid " + ssid);
		return ssid;
    }
    
    /**
     * 获取手机当前连接的Wi-Fi的IP地址
     * @return
     */
    public int getIpAddress(){
    	WifiInfo wifi=getConnectionInfo();
    	// Returns 0 when there is no WifiInfo; otherwise it returns the IPv4 address packed into
    	// an int, as WifiInfo provides it.
    	return wifi==null?0:wifi.getIpAddress();
    }
    
    public int getNetworkId(){
    	WifiInfo wifi=getConnectionInfo();
    	return wifi==null?0:wifi.getNetworkId();
    }
    
    
    /**
     * 获取手机Dhcp信息
     * @return
     */
    public DhcpInfo getDhcpInfo(){
    	return mWifiManager.getDhcpInfo();
    }
    
    /**
     * 获取子网掩码
     * @return
     */
    public int getSubnetMask(){
    	// Each DHCP getter below returns 0 when the platform gives no DhcpInfo, and otherwise the
    	// raw packed IPv4 int from that field.
    	DhcpInfo dhcpInfo = getDhcpInfo();
    	return dhcpInfo==null?0:dhcpInfo.netmask;
    }
    
    /**
     * 获取网关地址
     * @return
     */
    public int getGateWay(){
    	DhcpInfo dhcpInfo = getDhcpInfo();
    	return dhcpInfo==null?0:dhcpInfo.gateway;
    }
    
    /**
     * 获取dns1
     * @return
     */
    public int getDns1(){
    	DhcpInfo dhcpInfo = getDhcpInfo();
    	return dhcpInfo==null?0:dhcpInfo.dns1;
    }
    
    /**
     * 获取dns2
     * @return
     */
    public int getDns2(){
    	DhcpInfo dhcpInfo = getDhcpInfo();
    	return dhcpInfo==null?0:dhcpInfo.dns2;
    }
    
    
    public List<WifiConfiguration> getConfiguredNetworks(){
    	return mWifiManager.getConfiguredNetworks();
    }
    
    /**
     * 判断是否是当前连接ap
     * @param bssid
     * @return
     */
    public boolean isApConnected(String bssid){
    	// True only when the BSSID is non-empty, NetManager reports Wi-Fi available and the
    	// connected BSSID matches it exactly.
    	if(StringUtils.isEmpty(bssid)){
    		return false;
    	}
    	//判断是否连接上WIFI
    	if(NetManager.getInstance().isWifiAvailable()){
    		String mConectedBssid = getBssid();
			if(!StringUtils.isEmpty(mConectedBssid)&&StringUtils.isEquals(mConectedBssid,bssid)){
				return true;
			}
    	}
    	return false;
    }
    
    /**
     * 断开连接WIFI
     */
    public void disconnectAp(){
    	WifiInfo wifi=getConnectionInfo();
    	if(wifi==null){
			return;
		}
		// Disabling the current network before disconnecting keeps the system from rejoining it on
		// its own while another network is being enabled.
		int netid=wifi.getNetworkId();
		mWifiManager.disableNetwork(netid);
		mWifiManager.disconnect();
    }
    
    
    /**
     * Returns the first saved configuration whose SSID equals the given one, or null when none
     * matches or the platform returns no list.
     */
    private WifiConfiguration isExsits(String SSID) {    
    	List<WifiConfiguration> existingConfigs = getConfiguredNetworks();  
    	if(existingConfigs==null){
    		return null;
    	}
        for (WifiConfiguration existingConfig : existingConfigs) {    
            // Saved configurations store the SSID in double quotes, so the argument is wrapped
            // before comparing: MyAp is matched against "MyAp".
            if (existingConfig.SSID.equals("\"" + SSID + "\"")) {    
                return existingConfig;    
            }    
        }    
        return null;     
    }  
    
    /**
     * 连接指定WI-FI网络
     * @param mApInfo
     * @return
     */
    public boolean connect(ApInfo mApInfo){
    	WifiConfiguration temp = isExsits(mApInfo.getSsid());
		if(temp!=null){
			// The old saved entry for this SSID is removed, so only the configuration built from
			// this ApInfo stays saved for it.
			mWifiManager.removeNetwork(temp.networkId);
		}
    	WifiConfiguration tempConfig = mApInfo.getWifiConfiguration();
    	if(tempConfig!=null){
    		// addNetwork returns -1 on failure, and connect(int) rejects negative ids, so that
    		// case ends in false.
    		int networkId =mWifiManager.addNetwork(tempConfig);
       	 	return connect(networkId);
    	}else {
    		LogUtils.i("连接AP："+mApInfo.getSsid()+" 时，创建wifiConfig失败");
			return false;
		}
       
    }
    
    /**
     * 连接指定Wifi网络
     * @param networkId
     * @return
     */
    public boolean connect(int networkId){
        if(networkId<0){
            LogUtils.i("连接AP时networkId小于0");
            return false;
        }
        // Drops the current network first. enableNetwork with true then disables every other saved
        // network, so the device tries only this one. reassociate runs only if enabling succeeded.
        disconnectAp();
        boolean ret = mWifiManager.enableNetwork(networkId, true);
        if(ret){
           ret = mWifiManager.reassociate();
        }else {
        	LogUtils.i("添加AP的networkId失败");
		}
        return ret;
    }
    

    /**
     * 判断当前连接WiFi的IP是否为SNAP
     * @return
     */
    public boolean isCurrentAPSnapIP() {
    	// Treats the link as usable when the DHCP server address, formatted by IpUtils, is
    	// non-empty and not 0.0.0.0. initRequestIp in BaseProtocol depends on this check.
    	String ip = IpUtils.ip2String(getDhcpInfo().serverAddress);

    	if(!StringUtils.isEmpty(ip)&&ip.compareTo("0.0.0.0")!=0){
    		return true;
    	}else {
    		LogUtils.e("Kevin add:  Error!! current dest IP is " + ip);
    		return false;
		}

    }

    /**
     * 是不是支持5G频段
     * 
     * @return
     */
    public boolean is5GHzBandSupported() {
    	return  mWifiManager.is5GHzBandSupported();
    }
    
    
    /**
     * 是不是支持5G频段
     * 
     * @return
     */
    public boolean is5GHzBandSupportedAndroidLowVersion() {
		// Used on older platforms: true if any result from the last Wi-Fi scan lies in the 5 GHz
		// range of is5GHz, so the answer depends on a scan having found such a network.
		for (ScanResult temp: mWifiManager.getScanResults()){
			if(is5GHz(temp.frequency)){
				return true;
			}
		}
		return false;
    }

    /**
     * 获取wifi连接状态
     *
     * */
    private String getSateName(int state){
        // Maps codes 0 to 10 to readable state names; any other code yields the string "null", not
        // a null reference.
        String name="null";

        switch(state){
            case 0:
                name = "Scanning";
                break;
            case 1:
                name = "Connecting";
                break;
            case 2:
                name = "Authenticating";
                break;
            case 3:
                name = "Obtaining IP address";
                break;
            case 4:
                name = "Connected";
                break;
            case 5:
                name = "Suspended";
                break;
            case 6:
                name = "Disconnecting";
                break;
            case 7:
                name = "Disconnected";
                break;
            case 8:
                name = "Unsuccessful";
                break;
            case 9:
                name = "Blocked";
                break;
            case 10:
                name = "Temporarily avoiding poor connection";
                break;
            default:
                break;
        }

        return name;

    }

    /**
     * Tracks one connection attempt: init sets the target SSID and clears both flags, update sets
     * them from supplicant events, and the flags stay set until the next init.
     */
    class ConnectInfo{
    	private String ssid;
    	private boolean error;
    	private boolean connected;
    	
    	/**
    	 * Events apply only while the phone's current SSID equals the tracked one. A DISCONNECTED
    	 * state with the flag true and error code 1 marks failure, and COMPLETED marks success.
    	 */
    	public void update(SupplicantState state,boolean id,int error){
    		//暂时不管错误类型
    		if(StringUtils.isEquals(ssid, getSsid())){
    			if(id&&error==1&&state==SupplicantState.DISCONNECTED){
            		this.error=true;
            	}else if(SupplicantState.COMPLETED==state){
            		connected=true;
            	}
    		}
    	}
    	
    	public void init(String  ssid){
    		this.ssid=ssid;
    		error=false;
    		connected=false;
    	}

		public boolean isConnected() {
			return connected;
		}

		public boolean isError() {
			return error;
		}
    }
    
    
    public static boolean is5GHz(int frequency){
    	// Frequencies are in MHz and both bounds are exclusive: 5180 gives true, while 2412, 4900
    	// and 5900 give false.
    	return frequency>4900&&frequency<5900;
    }
}
