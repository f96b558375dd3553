package com.galnetia.Snap.manager;

import android.text.TextUtils;

import cn.braravel.utils.LogUtils;

public class ActionHelper {
	private static ActionHelper mInstance;
	public static final int TYPE_ATT = 1;
	public static final int TYPE_NOTIFY = 2;
	
	private Action mAction;

	public static final int behavior_Live = 101;
	public static final int behavior_Playback = 102;
	
	private ActionHelper() {
	}

	public static synchronized ActionHelper getInstance() {
		if (mInstance == null) {
			mInstance = new ActionHelper();
		}
		return mInstance;
	}

	public void setActionString(String actionStr){
		LogUtils.e("setAction ==  "+actionStr);
		if (TextUtils.isEmpty(actionStr)) {
			return;
		}
		if (actionStr.contains("openSnap://")) {
			String[] split = actionStr.split("&");
			int behavior = 0;
			
			if(split.length>0){
				if (split[0].contains("live")) {
					behavior = behavior_Live;
				}else if (split[0].contains("playback")) {
					behavior = behavior_Playback;
				}else{
					return;
				}
			}
			String deviceid = split.length>1?split[1]:"";
			String parameter = split.length>2?split[2]:"";
			// Type is always TYPE_ATT on this path, and each parsed string replaces the stored
			// Action.
			mAction = new Action(TYPE_ATT, behavior, deviceid, parameter);
		}
	}
	/**
	 * Action is a non-static inner class, so it can only be created through an ActionHelper
	 * instance.
	 */
	public class Action{
		public int Type;
		public int behavior;
		public String deviceid;
		public String parameter;

		public Action(int type, int behavior, String deviceid, String parameter) {
			super();
			Type = type;
			this.behavior = behavior;
			this.deviceid = deviceid;
			this.parameter = parameter;
		}
		
	}

	public Action getAction() {
		return mAction;
	}

	public void setAction(Action mAction) {
		this.mAction = mAction;
	}
	
}
