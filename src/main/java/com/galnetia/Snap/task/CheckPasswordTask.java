/*
 * Checks a router password through AppDataManager and reports the outcome to a listener. The
 * setters must be called before the task runs, since doInAsyncThread reads mInfo, destIP,
 * isCenterRouter and snapType. doInAsyncThread stores the result, and doInUiThread passes it to
 * the listener along with the same ApInfo. That means the UI step has to come after the async
 * step, or the listener receives null.
 */
package com.galnetia.Snap.task;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.SetupSnapResult;
import com.galnetia.common.task.BaseTask;

public class CheckPasswordTask extends BaseTask {
	// 指定连接的ip
	private String destIP = null;

	private AppDataManager mAppDataManger;
	private ApInfo mInfo;
	private SetupSnapResult.CheckPassword result;
	private CheckPasswordListener listener;
	private boolean isCenterRouter = true;
	private int snapType;

	@Override
	protected void doInAsyncThread() {
		mAppDataManger = AppDataManager.getInstance();
		if (mInfo != null) {
			// When an access point is given, its BSSID and password are checked, and the password
			// is then saved under the key "KEY_SETUP_PWD_1" followed by the BSSID.
			result = mAppDataManger.ifPasswordCorrect(mInfo.getBssid(), mInfo.getPassword(), destIP, isCenterRouter,
					snapType);
			SPUtils.getInstance().put("KEY_SETUP_PWD_1" + mInfo.getBssid(), mInfo.getPassword());
		} else {
			// With no ApInfo, empty strings are passed for both BSSID and password, and nothing is
			// saved. The listener then receives a null info.
			result = mAppDataManger.ifPasswordCorrect("", "", destIP, isCenterRouter, snapType);
		}
	}

	@Override
	protected void doInUiThread() {
		if (listener != null) {
			listener.onCheckFinish(mInfo, result);
		}
	}

	public boolean isCenterRouter() {
		return isCenterRouter;
	}

	public void setAPInfo(ApInfo info) {
		mInfo = info;
	}

	public void setCenterRouter(boolean b) {
		isCenterRouter = b;
	}

	public void setDestIP(String destIP) {
		this.destIP = destIP;
	}

	public void setListener(CheckPasswordListener listener) {
		this.listener = listener;
	}

	/**
	 * @param snapType Snap主/从设备
	 */
	public void setSnapType(int snapType) {
		this.snapType = snapType;
	}

	public interface CheckPasswordListener {
		public void onCheckFinish(ApInfo info, SetupSnapResult.CheckPassword result);
	}
}
