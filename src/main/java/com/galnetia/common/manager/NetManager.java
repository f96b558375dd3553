/*
 * Tracks the device's network state through the Android connectivity service and passes changes on
 * to registered observers. A single lazily created instance owns an observer list and a broadcast
 * receiver. registerReceiver hooks that receiver to connectivity broadcasts, and each broadcast
 * calls onNetSateChanged, which checks the active network and calls onNetConnect or
 * onNetDisConnect on every observer. Query methods read the active network on each call instead of
 * caching it, using the context from UIUtils and answering false or null when it is absent. Static
 * helpers turn an APN cursor row into an ApnInfo, format a Wi-Fi address and run an external ping.
 */
package com.galnetia.common.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import cn.braravel.utils.LogUtils;

import com.galnetia.common.utils.UIUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetManager {
	
	/**
	 * Plain holder for a network description; unset fields stay null or 0, so netType defaults to
	 * NET_TPYE_NONE.
	 */
	public static class ApnInfo {
		private String proxy;
		private String apn;
		private int    port;
		private int    netType;
		/**
		 * When filled by makeApnParam this holds the mcc column followed by the mnc column, not
		 * the mcc alone.
		 */
		private String mcc;
		private String mnc;
		/**
		 * Free-text detail: the type code and name for an unrecognized network, or the APN, proxy
		 * and port from a cursor row.
		 */
		private String extraNetInfo;

		public String getApn() {
			return apn;
		}

		public String getExtraNetInfo() {
			return extraNetInfo;
		}

		public String getMcc() {
			return mcc;
		}

		public String getMnc() {
			return mnc;
		}

		public int getNetType() {
			return netType;
		}

		public int getPort() {
			return port;
		}

		public String getProxy() {
			return proxy;
		}

		public void setApn(String apn) {
			this.apn = apn;
		}

		public void setExtraNetInfo(String extraNetInfo) {
			this.extraNetInfo = extraNetInfo;
		}

		public void setMcc(String mcc) {
			this.mcc = mcc;
		}

		public void setMnc(String mnc) {
			this.mnc = mnc;
		}

		public void setNetType(int netType) {
			this.netType = netType;
		}

		public void setPort(int port) {
			this.port = port;
		}

		public void setProxy(String proxy) {
			this.proxy = proxy;
		}
	}
	
	/**
	 * Compared with the mnc column in makeApnParam to choose among the WAP net types.
	 */
	public static final String CM_MNC_1 = "00";
	public static final String UNI_MNC = "01";
	public static final String CM_MNC_2 = "02";
	public static final String CT_MNC = "03";
	public static final String CM_MNC_7 = "07";

	/**
	 * Compared with the proxy column after convertProxy has stripped leading zeros, so padded
	 * forms of the same address still match.
	 */
	private static final String PROXY_CM_UNI = "10.0.0.172";
	private static final String PROXY_CT = "10.0.0.200";

	/**
	 * Values stored in ApnInfo.netType; 0 doubles as the field's default.
	 */
	public static final int NET_TPYE_NONE = 0;
	public static final int NET_TPYE_WIFI = 1;
	public static final int NET_TPYE_NET = 2;
	public static final int NET_TPYE_CMWAP = 3;

	public static final int NET_TPYE_CTWAP = 4;
	public static final int NET_TPYE_UNIWAP = 5;

	public static final int NET_TPYE_OTHER = 6;
	
	private static NetManager sInstance;
	
	/**
	 * Lets registerReceiver attach the receiver at most once, and lets unregisterReceiver detach
	 * it only after it was attached.
	 */
	private AtomicBoolean mIsRegisterReceiver = new AtomicBoolean(false);
	/**
	 * The list is also its own lock for every read and change; it never holds nulls or duplicates.
	 */
	private final List<NetSateObserver> mNetSateObserver = new ArrayList<NetManager.NetSateObserver>();
	private NetReceiver mNetReceiver = new NetReceiver();	
	
	private final class NetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Other actions are ignored, although the filter in registerReceiver only admits the
			// connectivity action.
			if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				NetManager.getInstance().onNetSateChanged();
			}
		}
	}
	
	public static interface NetSateObserver {
		void onNetConnect();
		void onNetDisConnect();
	};
	
	private NetManager(){}
	
	/**
	 * Synchronized so that two concurrent first calls cannot create two instances; the receiver
	 * also reaches shared state through here.
	 */
	public synchronized static NetManager getInstance() {
		if(sInstance == null) {
			sInstance = new NetManager();
		}
		
		return sInstance;
	}
	
	/**
	 * Test whether the net is connect or not
	 * 
	 * @return true if the net is connect
	 */
	public boolean isNetConnected() {
		NetworkInfo netInfo = getActiveNetInfo();
		// Needs an active network that reports itself available; a missing context or service
		// gives false.
		return netInfo != null && netInfo.isAvailable();
	}

	/**
	 * Test whether current net connection is available or not
	 * 
	 * @return true if the current network is available
	 */
	public boolean isCurrentNetAvailable() {
		// getCurrentApnInfo gives NET_TPYE_NONE only when no network is active, so this is true
		// exactly when a context and an active network exist.
		ApnInfo paramApn = getCurrentApnInfo();
		return paramApn != null && paramApn.getNetType() != NET_TPYE_NONE;
	}
	
	/**
	 * TEST whether the net is available
	 */
	public boolean isNetAvailable() {
		ConnectivityManager cm = getConnManager();
		// Unlike isNetConnected, scans every network, not just the active one, and is true if any
		// of them is CONNECTED.
		NetworkInfo[] info = cm.getAllNetworkInfo();
		if(info != null){
			for (NetworkInfo netInfo : info) {
				if(netInfo.getState() == NetworkInfo.State.CONNECTED){
					return true;
				}
			}				
		}
		
		return false;
	}

	/**
	 * Get the current net type
	 * 
	 * @return one of {@link #NET_TPYE_NONE}, {@link #NET_TPYE_NET}, {@link #NET_TPYE_WIFI}
	 * {@link #NET_TPYE_OTHER}
	 */
	public int getCurrentNetType() {
		return getCurrentApnInfo().getNetType();
	}

	/**
	 * Test whether the wifi network is connected.
	 * 
	 * @return true if connected.
	 */
	public boolean isWifiAvailable() {
		Context context = UIUtils.getContext();
		if(context == null) {
            return false;
        }
        
        boolean flag = false;
        NetworkInfo netInfo = getActiveNetInfo();
        // Requires both an active network of Wi-Fi type and the Wi-Fi radio reported as enabled.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        
        if(netInfo != null && ConnectivityManager.TYPE_WIFI == netInfo.getType() 
                && wifiManager.isWifiEnabled()){
            flag = true;
        }
		
		return flag;
	}
	
    /**
     * @return true if network is mobile
     * 
     */
    public boolean isMobileAvailable() {
        NetworkInfo netInfo = getActiveNetInfo();
        if(netInfo != null && ConnectivityManager.TYPE_MOBILE == netInfo.getType()){
            return true;
        }
        return false;
    }

	private ConnectivityManager getConnManager() {
        Context context = UIUtils.getContext();
        if(context == null) {
            return null;
        }
        
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(service != null){
        	return (ConnectivityManager) service;
        }
        
        return null;
    }

	private NetworkInfo getActiveNetInfo() {
		ConnectivityManager connManager = getConnManager();
		if(connManager == null) {
			return null;
		}
		// May be null when no network is active; callers treat null as disconnected.
		return connManager.getActiveNetworkInfo();
	}

	/**
	 * @return null if there is no application context
	 */
	public ApnInfo getCurrentApnInfo() {
		if(UIUtils.getContext() == null) {
			return null;
		}
		
		// Mobile networks always map to NET_TPYE_NET here; the WAP types are set only by
		// makeApnParam.
		ApnInfo paramApn = new ApnInfo();
		NetworkInfo activeNetInfo = getActiveNetInfo();
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				paramApn = new ApnInfo();
				paramApn.setNetType(NET_TPYE_WIFI);
			} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				paramApn.setNetType(NET_TPYE_NET);
			} else {
				paramApn = new ApnInfo();
				paramApn.setNetType(NET_TPYE_OTHER);
				// Keeps the raw type code and its type name, joined by a comma.
				paramApn.setExtraNetInfo(activeNetInfo.getType() + "," + activeNetInfo.getTypeName());
			}
		} else {
			paramApn = new ApnInfo();
			paramApn.setNetType(NET_TPYE_NONE);
		}
		return paramApn;
	}

	/**
	 * Reads only the first row and returns null for a null or empty cursor; each missing column is
	 * logged and its field left unset.
	 */
	private static ApnInfo makeApnParam(Cursor c) {
		if (c == null) {
			return null;
		}
		if (!c.moveToFirst()) {
			return null;
		}
		ApnInfo paramApn = new ApnInfo();
		String proxy;
		String apn;
		String mnc;
		int idx = c.getColumnIndex("proxy");
		if (-1 != idx) {
			proxy = convertProxy(c.getString(idx));
			paramApn.setProxy(proxy);
		} else {
			proxy = null;
			LogUtils.e("\"proxy\" column is not found in cursor!");
		}
		idx = c.getColumnIndex("apn");
		if (-1 != idx) {
			apn = c.getString(idx);
			paramApn.setApn(apn);
		} else {
			apn = null;
			LogUtils.e("\"apn\" column is not found in cursor!");
		}
		idx = c.getColumnIndex("mnc");
		if (-1 != idx) {
			mnc = c.getString(idx);
			idx = c.getColumnIndex("mcc");
			if (-1 != idx) {
				// Concatenates without a separator, e.g. mcc "123" and mnc "45" give "12345".
				paramApn.setMcc(c.getString(idx)+ mnc);
			} else {
				LogUtils.e("\"mcc\" column is not found in cursor!");
			}
		} else {
			mnc = null;
			LogUtils.e("\"mnc\" column is not found in cursor!");
		}
		// A null proxy, from a missing column or a NULL value, is treated as direct: NET_TPYE_NET
		// with only the APN name as extra info.
		if (proxy != null) {
			// Stays -1 in the extra info when the port column is missing.
			int port = -1; 
			idx = c.getColumnIndex("port");
			if (-1 != idx) {
				port = c.getInt(idx);
				paramApn.setPort(port);
			} else {
				LogUtils.e("\"port\" column is not found in cursor!");
			}
			if (proxy.equals(PROXY_CM_UNI)) {
				paramApn.setMnc(mnc);
				// With a null mnc the type is never set and stays NET_TPYE_NONE.
				if (mnc != null) {
					// Only mnc values 00, 02 and 07 give CMWAP; any other non-null mnc, including
					// 01, gives UNIWAP.
					if (mnc.equals(CM_MNC_1) || mnc.equals(CM_MNC_2) || mnc.equals(CM_MNC_7)) {
						paramApn.setNetType(NET_TPYE_CMWAP);
					}else{
						paramApn.setNetType(NET_TPYE_UNIWAP);
					}
				}
			} else if (proxy.equals(PROXY_CT)) {
				paramApn.setNetType(NET_TPYE_CTWAP);
			} else {
				paramApn.setNetType(NET_TPYE_NET);
				paramApn.setExtraNetInfo(apn + ", " + proxy + ", " + port);
			}
		} else {
			paramApn.setNetType(NET_TPYE_NET);
			paramApn.setExtraNetInfo(apn);
		}
		return paramApn;
	}

	/**
	 * Convert proxy
	 * Normalizes a dotted proxy address longer than 10 characters by parsing
	 * each of its four parts as a number, e.g. "010.000.000.172" becomes
	 * "10.0.0.172". Other values are returned unchanged.
	 * 
	 * @param proxy
	 * @return the proxy in the format of an ip address
	 */
	private static String convertProxy(String proxy) {
		try {
			if (proxy != null && proxy.length() > 10) {
				int[] data = new int[4];
				String[] str = proxy.split("\\.");
				// A string that does not split into exactly four parts is returned as given.
				if (4 == str.length) {
					String s = "";
					for (int i = 0; i < data.length; i++) {
						s = str[i];
						// If any part fails to parse, the exception is thrown before proxy is
						// reassigned, so the original string is returned.
						data[i] = Integer.parseInt(s);
					}
					StringBuilder sb = new StringBuilder(16);
					sb.append(data[0]).append('.').append(data[1]).append('.').append(data[2]).append('.').append(data[3]);
					proxy = sb.toString();
				}
			}
		} catch (NumberFormatException e) {
			LogUtils.i("Proxy IP FormatException " + e.getMessage());
		}
		return proxy;
	}
	
	/**
	 * Get wifi ip, such as "192.168.1.105"
	 * @param ctx
	 */
	public static String getWifiIp(Context ctx){
		// Turns Wi-Fi on if it is off, then reads the address of the current connection.
		WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		// open wifi
		if(!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
		
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int ip = wifiInfo.getIpAddress();
		String ipString = intToIp(ip);
		return ipString;
	}

	private static String intToIp(int ip){
		return (ip & 0xFF ) + "." +
		        ((ip >> 8 ) & 0xFF) + "." +
		        ((ip >> 16 ) & 0xFF) + "." +
		        (ip >> 24 & 0xFF) ;
	}
	
    public void registerNetSateObserver(NetSateObserver observer) {
        synchronized (mNetSateObserver) {
            // Null or already registered observers are ignored, so registering twice still gives
            // one callback per change.
            if(observer != null && !mNetSateObserver.contains(observer)) {
                mNetSateObserver.add(observer);
            }
        }
    }
    
    public void unregisterNetSateObserver(NetSateObserver observer) {
        synchronized (mNetSateObserver) {
            mNetSateObserver.remove(observer);
        }
    }
	
	
	public void onNetSateChanged() {
		// Connected means an active network that reports itself available; anything else,
		// including a missing context, is reported as a disconnect.
		if(isNetConnected() && isCurrentNetAvailable()) {
			notifyNetConnect();
		}else {
			notifyNetDisConnect();
		}
	}
	
	private void notifyNetConnect() {
        synchronized (mNetSateObserver) {
            // Callbacks run on the caller's thread, with the list lock held and the list being
            // iterated.
            for (NetSateObserver observer : mNetSateObserver) {
                observer.onNetConnect();
            }
        }
	}
	
	private void notifyNetDisConnect() {
	    synchronized (mNetSateObserver) {
            for (NetSateObserver observer : mNetSateObserver) {
                observer.onNetDisConnect();
            }
        }
	}
	
	
	public void registerReceiver() {
		// 广播接收者只要注册一次就可以了. 
		if(mIsRegisterReceiver.compareAndSet(false, true)) {
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			Context context = UIUtils.getContext();
	        if(context != null){
	            context.registerReceiver(mNetReceiver, intentFilter);
	        }
		}
	}
	
	
	public void unregisterReceiver() {
		
		// Detaches only if the flag was set, and clears it so a later registerReceiver can attach
		// again.
		if(mIsRegisterReceiver.compareAndSet(true, false)) {
	        Context context = UIUtils.getContext();
	        if(context != null){
	            context.unregisterReceiver(mNetReceiver);
	        }
		}
	}

	
	
	/**
	 * Blocks the calling thread until the external ping exits; returns true only for exit status
	 * 0, and false on any other status, I/O failure or interruption.
	 */
	public static final boolean ping() {
		// Used only by the log line in the finally block.
		String result = null;
		Process p = null;
		try {
			String ip = "www.baidu.com";// ping 的地址，可以换成任何一种可靠的外网
			// Sends 3 probes with an overall deadline of 100 seconds.
			p = Runtime.getRuntime().exec("ping -c 3 -w 100 " + ip);// ping3次
			// 读取ping的内容，可以不加
			InputStream input = p.getInputStream();
			BufferedReader in = new BufferedReader(new InputStreamReader(input));
			StringBuffer stringBuffer = new StringBuffer();
			String content = "";
			// Drains the output before waitFor so the child cannot stall on a full pipe; the text
			// is only logged.
			while ((content = in.readLine()) != null) {
				stringBuffer.append(content);
			}
			Log.d("------ping-----", "result content : " + stringBuffer.toString());
			// ping的status
			int status = p.waitFor();
			if (status == 0) {
				result = "success";
				return true;
			} else {
				result = "failed";
			}
		} catch (IOException e) {
			result = "IOException";
		} catch (InterruptedException e) {
			result = "InterruptedException";
		} finally {
			// Runs on every path, including the early true return, closing the child's streams and
			// then ending it.
			if (p != null) {
				try {
					p.getInputStream().close();
					p.getOutputStream().close();
					p.getErrorStream().close();
				} catch (IOException e) {
					// ignore
				}
				p.destroy();
			}
			Log.d("----result---", "result = " + result);
		}
		return false;
	}
	
}
