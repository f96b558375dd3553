/*
 * Runs the phone side of device setup through the shared ProtocolManager, and every step blocks
 * the calling thread with Thread.sleep. getAPList asks the device to scan for access points and
 * caches its software version in mLedVersion, which configSnap_CheckDeviceConnection reads later.
 * ifPasswordCorrect sends router credentials and polls the connection status. configSnap runs a
 * fixed sequence of configuration commands, reports progress numbers 1 to 7 to an optional
 * SetupSnapHook, then calls its onEnd. The chosen setup bssid is kept in a field and mirrored in
 * SPUtils.
 */
package com.galnetia.Snap.manager;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.manager.SetupSnap.SetupSnapHook;
import com.galnetia.Snap.manager.SetupSnapResult.APList;
import com.galnetia.Snap.manager.SetupSnapResult.CheckPassword;
import com.galnetia.Snap.manager.SetupSnapResult.ConfigSnap;
import com.galnetia.Snap.protocol.CheckDeviceConnectionProtocol;
import com.galnetia.Snap.protocol.GetDeviceConnectionStatusProtocol;
import com.galnetia.Snap.protocol.StartScanAPProtocol;
import com.galnetia.Snap.task.GetAPListTask.ApListResult;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.utils.GetAppMsgUtils;
import com.galnetia.Snap.utils.HostHelper;

import java.util.HashMap;
import java.util.List;

public class AppDataManager {
	private static AppDataManager instance;
	private static ProtocolManager mProtocolManager;
	private final int WAIT_SECOND_500 = 500;
	private final int WAIT_SECOND_1000 = 1000;
	private final int WAIT_SECOND_3000 = 3000;
	private List<ApInfo> apList;
	private int deviceId;
	private static String snap_bssid;
	private static String snap_ssid;
	private String setupSnap_bssid;
	private boolean isRefresh;
	private String mLedVersion;
	private String TAG = "AppDataManager";
	private SetupSnapHook mSetupSnapHook;

	private AppDataManager() {

	}

	/**
	 * mProtocolManager is static and is reassigned on every call, so it is set before any instance
	 * method can run.
	 */
	public static synchronized AppDataManager getInstance() {
		if (instance == null)
			instance = new AppDataManager();
		mProtocolManager = ProtocolManager.getInstance();
		return instance;
	}
	/**
	 * The result depends only on whether ssid starts with "SNAP_", because the bssid prefix test
	 * requires the same condition. A match is cached in the static fields returned by
	 * getSnap_bssid and getSnap_ssid.
	 */
	public static boolean isGalnetiaSnap(String bssid,String ssid){
		Log.e("isGalnetiaSnap", "bssid = "+bssid+"ssid = "+ssid);
		if (TextUtils.isEmpty(bssid)||TextUtils.isEmpty(ssid)) {
			return false;
		}
		boolean is = false;
		if (bssid.startsWith("b0:ce:18:")||bssid.startsWith("B0:CE:18:")) {
			if (ssid.startsWith("SNAP_")) {
				is = true;
			}
		}
		if (ssid.startsWith("SNAP_")) {
			is = true;
		}
		if (is) {
			snap_bssid = bssid;
			snap_ssid = ssid;
		}
		return is;
	}
	public boolean isCurrentAPGalnetiaSnap(){
		return mProtocolManager.isCurrentAPGalnetiaSnap();
	}

	private void waitForWhile() {
		try {
			Thread.sleep(WAIT_SECOND_3000);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void waitForWhileTime(int time) {
		try {
			Thread.sleep(time);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Flow when ifConfigSnap is true: send the credentials first. If that fails, the failure code
	 * depends on whether the phone is still on the Snap AP or type is 2. The method then waits 5 s
	 * and polls the status up to 20 times, 3 s apart. The worst case is about 5 + 20 × 3 = 65 s,
	 * plus one optional 6 s pause.
	 */
	public SetupSnapResult.CheckPassword ifPasswordCorrect(String apName,
			String password, String mac,boolean ifConfigSnap,int type) {
		if(ifConfigSnap){
			boolean isSetDeviceCenterRouterOk = mProtocolManager.setDeviceCenterRouter(
					apName, password, mac);
			boolean isCurrentAPGalnetiaSnap = isCurrentAPGalnetiaSnap();
			// The current bssid is saved under "FILED_AP_PWD1" before the send result is checked,
			// so it is stored even when the send fails.
			if(isCurrentAPGalnetiaSnap || 2 == type)
				SPUtils.getInstance().put("FILED_AP_PWD1", WifiConfigManager.getInstance().getBssid());
			if (!isSetDeviceCenterRouterOk) {
				if(isCurrentAPGalnetiaSnap() || 2 == type){
					return CheckPassword.CHECK_PASSWORD_DEFEATED_setDeviceCenterRouter;
				}
				return CheckPassword.CHECK_PASSWORD_DEFEATED_isCurrentAPGalnetiaSnap;
			}
			
		}
		Boolean isNeedReLink = false;
		StringBuffer sb = new StringBuffer();
		sb.append(TAG + "setDeviceCenterRouter  send OK " );
		waitForWhileTime(5000);
			
		int retry_count = 20;
		boolean isCurrentAPGalnetiaSnap = false;
		while (retry_count > 0) {
			waitForWhile();
			int statusCode = mProtocolManager.getConnectionStatus(mac);
			sb = new StringBuffer();
			sb.append(TAG + " getConnectionStatus   " + statusCode);
			// Status codes map as follows: 0 disconnected, 2 success, 3 wrong password, 4 password
			// unset. Any other value, such as 1, falls through and polls again.
			if (statusCode != -1) {
				if (statusCode == 0)
					return CheckPassword.CHECK_PASSWORD_DISCONNECTED;
				else if (statusCode == 2){
										
					return CheckPassword.CHECK_PASSWORD_SUCCEED;
				}
				else if (statusCode == 3)
					return CheckPassword.CHECK_PASSWORD_DEFEATED_PSD_ERROR;
				else if (statusCode == 4)
					return CheckPassword.CHECK_PASSWORD_DEFEATED_PSD_UNSET;
			} else {
				// Status -1 means no reply. If the phone is still on the Snap AP, or type is 2,
				// the method fails at once. Otherwise the first -1 buys a 6 s wait, and a second
				// -1 fails.
				isCurrentAPGalnetiaSnap = isCurrentAPGalnetiaSnap();
				if (isCurrentAPGalnetiaSnap || 2 == type) {
					return CheckPassword.CHECK_PASSWORD_DEFEATED_getConnectionStatus;
				} 
				if(isNeedReLink){
					return CheckPassword.CHECK_PASSWORD_DEFEATED_isCurrentAPGalnetiaSnap;
				}
				waitForWhileTime(6000);
				isNeedReLink = true;
			}
			retry_count--;
		}

		sb = new StringBuffer();
		sb.append(TAG + " getConnectionStatus   " + "重试 20次 最终失败 ");
		return CheckPassword.CHECK_PASSWORD_DEFEATED_retry_end;
	}
	/**
	 * Up to three scan attempts are made. If send succeeds, the list is polled up to three times,
	 * 8 s apart, and the loop stops. If send fails with a nonzero flag, the method waits 3 s and
	 * retries. If it fails with flag 0, it stops immediately. When all three attempts fail with
	 * nonzero flags, the result stays APList_DEFEATED_startScanAP.
	 */
	public ApListResult getAPList(String setupSnaps) {
		ApListResult apListResult = new ApListResult();
		// Cleared so that a failed scan never returns the list from an earlier call.
		apList = null;
		APList result = APList.APList_DEFEATED_startScanAP;
		StartScanAPProtocol startScanAPProtocol = mProtocolManager
				.startScanAP(setupSnaps);
		int count = 3;
		start: while (count > 0) {
			if (startScanAPProtocol.send()) {
				int time_count = 3;
				while (time_count > 0) {
					try {
						Thread.sleep(8000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					apList = mProtocolManager
							.getAPList(setupSnaps);
					if (apList != null)
						break;
					time_count--;
				}
				// After polling, null gives DEFEATED_getAPList, an empty list gives
				// DEFEATED_getAPList_empty, and anything else gives success.
				if (apList == null)
					result = APList.APList_DEFEATED_getAPList;
				else if (apList.size() == 0) {
					result = APList.APList_DEFEATED_getAPList_empty;
				} else {
					result = APList.APList_SUCCEED;
				}
				break start;
			} else if (startScanAPProtocol.getFlag() != 0) {
				SystemClock.sleep(3000);
				count--;
				continue;
			} else {
				result = APList.APList_DEFEATED_startScanAP;
				break start;

			}
		}
		if (apList != null)
			LogUtils.e(TAG + " apList " + apList.size());
		else
			LogUtils.e(TAG + " apList " + apList);
		apListResult.setList(apList);
		// The software version is read on every path, including failures. The cached value decides
		// later whether configSnap_CheckDeviceConnection does any checking.
		mLedVersion = mProtocolManager
				.getSWVersion();
		apListResult.setSWVersion(mLedVersion);
		apListResult.setResult(result);
		return apListResult;
	}

	/**
	 * When mSnapType is 1 and the phone is no longer on the Snap AP, each step-failure code is
	 * swapped for its _disconnect_SNAP variant. Other results pass through unchanged. The hook's
	 * onEnd receives true only for CONFIG_SNAP_reboot_success.
	 */
	public SetupSnapResult.ConfigSnap configSnap(String bssid) {
		SetupSnapResult.ConfigSnap result = startConfigSnap(bssid);
		if (ActivitySetupSnap.mSnapType == 1) {
			if (!mProtocolManager
					.isCurrentAPGalnetiaSnap()) {
				switch (result) {
				case CONFIG_SNAP_startConfig_failed:
					result = ConfigSnap.CONFIG_SNAP_startConfig_failed_disconnect_SNAP;
					break;
				case CONFIG_SNAP_setDeviceAccount_failed:
					result = ConfigSnap.CONFIG_SNAP_setDeviceAccount_failed_disconnect_SNAP;
					break;
				case CONFIG_SNAP_SetDeviceTimezone_failed:
					result = ConfigSnap.CONFIG_SNAP_SetDeviceTimezone_failed_disconnect_SNAP;
					break;
				case CONFIG_SNAP_SetAppServerAddress_failed:
					result = ConfigSnap.CONFIG_SNAP_SetAppServerAddress_failed_disconnect_SNAP;
					break;
				case CONFIG_SNAP_CheckDeviceConnection_failed:
					result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed_disconnect_SNAP;
					break;
				case CONFIG_SNAP_endConfig_failed:
					result = ConfigSnap.CONFIG_SNAP_endConfig_failed_disconnect_SNAP;
					break;
				case CONFIG_SNAP_reboot_failed:
					result = ConfigSnap.CONFIG_SNAP_reboot_failed_disconnect_SNAP;
					break;
				default:
					break;
				}
			}
		}
		if(ConfigSnap.CONFIG_SNAP_reboot_success == result){
			if(null != mSetupSnapHook)
				mSetupSnapHook.onEnd(true, result);
		}else{
			if(null != mSetupSnapHook)
				mSetupSnapHook.onEnd(false, result);
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", result.name());
		
		return result;
	}

	/**
	 * Steps 1 to 7 run in order, and each reports its number to the hook first. A failure of
	 * start, account, connection check, end or reboot returns that step's code immediately.
	 */
	public ConfigSnap startConfigSnap(String bssid) {
		ConfigSnap result = null;
		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(1);
		result = configSnap_StartConfig(bssid);
		if (ConfigSnap.CONFIG_SNAP_startConfig_success != result)
			return result;
		else
			waitForWhile();

		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(2);
		result = configSnap_setDeviceAccount(bssid);
		if (ConfigSnap.CONFIG_SNAP_setDeviceAccount_success != result)
			return result;
		else
			waitForWhileTime(WAIT_SECOND_1000);

		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(3);
		// The timezone and app-server results do not stop the sequence. result is overwritten by
		// the connection check, so their failure codes can never be returned from here.
		result = configSnap_setDeviceTimezone(bssid);
		waitForWhileTime(WAIT_SECOND_1000);

		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(4);
		result = configSnap_setAppServerAddress(bssid);
		waitForWhileTime(WAIT_SECOND_1000);

		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(5);
		result = configSnap_CheckDeviceConnection(bssid);
		
		if (ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_success != result)
			return result;
		else
			waitForWhile();
		
		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(6);
		result = configSnap_endConfig(bssid);
		if (ConfigSnap.CONFIG_SNAP_endConfig_success != result)
			return result;
		else
			waitForWhile();
		
		if(null != mSetupSnapHook)
			mSetupSnapHook.onSchedule(7);
		result = configSnap_reboot(bssid);

		if (ConfigSnap.CONFIG_SNAP_reboot_success != result)
			return result;
		
		return result;

	}

	private ConfigSnap configSnap_reboot(String bssid) {
		ConfigSnap result;
		if (mProtocolManager.commitConfigReboot(bssid))
			result = ConfigSnap.CONFIG_SNAP_reboot_success;
		else
			result = ConfigSnap.CONFIG_SNAP_reboot_failed;
		return result;
	}

	private ConfigSnap configSnap_endConfig(String bssid) {
		ConfigSnap result;
		if (mProtocolManager.endConfig(bssid))
			result = ConfigSnap.CONFIG_SNAP_endConfig_success;
		else
			result = ConfigSnap.CONFIG_SNAP_endConfig_failed;
		return result;
	}

	/**
	 * With no check needed for the cached version, the method returns success without contacting
	 * the device. Otherwise a check request is sent. The status is then polled up to 10 times,
	 * each preceded by a 3 s wait, with both protocols allowing three sends and 3 s timeouts.
	 */
	private ConfigSnap configSnap_CheckDeviceConnection(String bssid) {
		ConfigSnap result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_success;
		if (GetAppMsgUtils.isUpdata("2.2.101", mLedVersion)) {
			CheckDeviceConnectionProtocol checkDeviceConnectionProtocol = mProtocolManager
					.getCheckDeviceConnection(bssid);
			checkDeviceConnectionProtocol.setTimeOut(WAIT_SECOND_3000);
			checkDeviceConnectionProtocol.setSendCount(3);
			Boolean sendOk = checkDeviceConnectionProtocol.send();
			if (sendOk && checkDeviceConnectionProtocol.getFlag() == 0) {

				GetDeviceConnectionStatusProtocol getDeviceConnectionStatusProtocol = mProtocolManager
						.getDeviceConnectionStatus(bssid);
				getDeviceConnectionStatusProtocol.setTimeOut(WAIT_SECOND_3000);
				getDeviceConnectionStatusProtocol.setSendCount(3);
				int count = 10;
				Boolean ifSendCheckDeviceConnectionProtocol = false;

				while (count > 0) {
					// re-send the connection check after the device reported a disconnect
					if (ifSendCheckDeviceConnectionProtocol) {
						ifSendCheckDeviceConnectionProtocol = false;
						waitForWhile();
						sendOk = checkDeviceConnectionProtocol.send();
						if (!sendOk || checkDeviceConnectionProtocol.getFlag() != 0) {
							StringBuffer sb = new StringBuffer();
							sb.append(TAG + " 重试 CheckDeviceConnectionProtocol " + sendOk
									+ "Flag"
									+ checkDeviceConnectionProtocol.getFlag());
							result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed;
							break;
						}
					}
					waitForWhile();
					sendOk = getDeviceConnectionStatusProtocol.send();
					if (!sendOk) {
						StringBuffer sb = new StringBuffer();
						sb.append(TAG + " GetDeviceConnectionStatusProtocol  send  失败  ");
						result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed;
						break;
					}
					// A status reply with flag 0, or status 0, ends the loop with success.
					// Statuses 1 and 3 keep polling and only set a result on the last pass: 1
					// gives success, 3 gives NO_CONNECT_SOCKET. Any other status leaves the
					// earlier result unchanged.
					if (getDeviceConnectionStatusProtocol.getFlag() == 0) {
						result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_success;
						break;
					} else
						switch (getDeviceConnectionStatusProtocol.getStatus()) {
						case 0:
							result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_success;
							// Setting count to 0 makes the count-- below reach -1, which ends the
							// while loop after this switch.
							count = 0;
							break;
						case 1:
							if (count == 1)
								result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_success;
							break;
						case 2:
							// Status 2 makes the next pass re-send the check request before
							// polling. If this is the last pass (count == 1), the loop ends with
							// NO_CONNECT_NETWORK instead.
							ifSendCheckDeviceConnectionProtocol = true;
							if (count == 1) {
								result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed_STATUS_NO_CONNECT_NETWORK;
							}
							break;
						case 3:
							if (count == 1)
								result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed_STATUS_NO_CONNECT_SOCKET;
							break;
						default:
							break;
						}
					count--;
				}
			} else {
				result = ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed;
			}
		}
		return result;
	}

	private ConfigSnap configSnap_setAppServerAddress(String bssid) {
		// The host from DataManager is passed through HostHelper.getHost before it is sent to the
		// device.
		String host = DataManager.getInstance().getHost();
		host = HostHelper.getHost(host);
		ConfigSnap result;
		if (mProtocolManager.setAppServerAddress(host, bssid))
			result = ConfigSnap.CONFIG_SNAP_SetAppServerAddress_success;
		else
			result = ConfigSnap.CONFIG_SNAP_SetAppServerAddress_failed;
		return result;
	}

	private ConfigSnap configSnap_setDeviceTimezone(String bssid) {
		ConfigSnap result;
		if (mProtocolManager.setDeviceTimezone(bssid))
			result = ConfigSnap.CONFIG_SNAP_SetDeviceTimezone_success;
		else
			result = ConfigSnap.CONFIG_SNAP_SetDeviceTimezone_failed;
		return result;
	}

	private ConfigSnap configSnap_setDeviceAccount(String bssid) {
		ConfigSnap result;
		long userId = -1;
		// Both branches assign the same user id. Only an id greater than 0 is sent; 0, -1 or any
		// negative id gives UserID_ERROR without contacting the device.
		if (UserHelper.getInstance().getUser().id != -1L)
			userId = UserHelper.getInstance().getUser().id;
		else
			userId = UserHelper.getInstance().getUser().id;

		if (userId > 0) {
			if (mProtocolManager.setDeviceAccount(String.valueOf(userId), bssid))
				result = ConfigSnap.CONFIG_SNAP_setDeviceAccount_success;
			else
				result = ConfigSnap.CONFIG_SNAP_setDeviceAccount_failed;

		} else
			result = ConfigSnap.CONFIG_SNAP_setDeviceAccount_failed_UserID_ERROR;
		return result;
	}

	private ConfigSnap configSnap_StartConfig(String bssid) {
		ConfigSnap result;
		if (mProtocolManager.startConfig(bssid))
			result = ConfigSnap.CONFIG_SNAP_startConfig_success;
		else
			result = ConfigSnap.CONFIG_SNAP_startConfig_failed;
		return result;
	}


	/**
	 * The bssid is kept in memory and also persisted, so getSetupSnap_bssid can recover it after
	 * the field is lost.
	 */
	public void setSetupSnap(String bssid) {
		setupSnap_bssid = bssid;
		SPUtils.getInstance().put("SETUP_SNAP_BSSID1", setupSnap_bssid);
	}

	/**
	 * The in-memory value is used when it is non-empty. Otherwise the persisted value is loaded,
	 * falling back to "" when nothing was ever saved.
	 */
	public String getSetupSnap_bssid() {
		if(!TextUtils.isEmpty(setupSnap_bssid))
			return setupSnap_bssid;
		setupSnap_bssid = SPUtils.getInstance().getString("SETUP_SNAP_BSSID1", "");
		return setupSnap_bssid;
	}

	public static String getSnap_bssid() {
		return snap_bssid;
	}

	public static String getSnap_ssid() {
		return snap_ssid;
	}

	public int getDeviceId() {
		return deviceId;
	}


	public String getLedVersion() {
		return mLedVersion;
	}
	public boolean isRefresh() {
		return isRefresh;
	}


	public void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	/** 设置成员变量isRefresh
	 * @param isRefresh
	 */
	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	/** 设置注册监听事件
	 * @param setupSnapHook
	 */
	public void setSetupSnapHook(SetupSnapHook setupSnapHook) {
		this.mSetupSnapHook = setupSnapHook;
	}
}
