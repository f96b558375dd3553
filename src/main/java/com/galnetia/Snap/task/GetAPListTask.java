/*
 * Fetches the device's access point list and software version through AppDataManager and hands
 * them to a listener. doInAsyncThread stores the ApListResult, and doInUiThread unpacks it, so the
 * async step has to finish first. destIP is null unless setDestIP is called before the task runs.
 */
package com.galnetia.Snap.task;

import com.galnetia.Snap.info.ApInfo;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.SetupSnapResult;
import com.galnetia.common.task.BaseTask;

import java.util.ArrayList;
import java.util.List;

public class GetAPListTask extends BaseTask{
	
	//指定连接的ip
	String destIP=null;
	
	private AppDataManager mAppDataManger;
	private ApListResult result;
	private GetAPListListener listener;
	
	/**
	 * Holds one AP list reply. If no setter is called, the version stays an empty string, the list
	 * stays an empty ArrayList and the status stays null.
	 */
	public static class ApListResult{
		SetupSnapResult.APList result;//结果
		String mSWVersion="";//软件版本
		List<ApInfo>list=new ArrayList<>();//信道信息
		public List<ApInfo> getList() {
			return list;
		}
		public SetupSnapResult.APList getResult() {
			return result;
		}
		public String getSWVersion() {
			return mSWVersion;
		}
		public void setList(List<ApInfo> list) {
			this.list = list;
		}
		public void setResult(SetupSnapResult.APList result) {
			this.result = result;
		}
		public void setSWVersion(String sWVersion) {
			mSWVersion = sWVersion;
		}
		
		
		
	}
	
	@Override
	protected void doInAsyncThread() {
		mAppDataManger=AppDataManager.getInstance();
		result=mAppDataManger.getAPList(destIP);
	}

	@Override
	protected void doInUiThread() {
		if(listener!=null){
			// The result holder is split into three separate arguments, so the listener never sees
			// the ApListResult itself.
			listener.onAPListGetFinish(result.getList(),result.getSWVersion(), result.getResult());
		}
	}
	
	public void setDestIP(String destIP) {
		this.destIP = destIP;
	}



	public void setListener(GetAPListListener listener){
		this.listener=listener;
	}
	
	public interface GetAPListListener{
		public void onAPListGetFinish(List<ApInfo> apList, String version, SetupSnapResult.APList result);
	}
	
}
