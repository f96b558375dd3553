package com.galnetia.common;

import android.text.TextUtils;

import cn.braravel.utils.Version;

/**
 * @ClassName: Device
 * @Description: Device -- 对 Device 相关功能 进行扩展
 */

public class Device {
	/**
	 *	@Description: 相机的开关功能, 固件版本需高于 2.2.149.
	 */
	public static boolean isSupperCameraOnoff(String firmwareVersion){
		// A null or empty firmware version means the switch is unsupported, and the version
		// comparison is never called.
		if (TextUtils.isEmpty(firmwareVersion)){
			return false;
		}else {
			String currentUnClick = "2.2.149";
			return Version.isBigger(firmwareVersion,currentUnClick);
		}
	}

	/**
	 *	@Description: 不支持 亮度调节的.
	 */
	public static boolean isNoneSupperBrightAdjustment(String deviceType){
		return false;
	}

}
