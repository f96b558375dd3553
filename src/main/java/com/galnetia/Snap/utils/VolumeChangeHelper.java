/*
 * Forwards system settings changes to registered listeners. The lazily created singleton registers
 * a ContentObserver on Settings.System with descendants included, so a change to any system
 * setting, volume among them, reaches onChange. Each change passes its selfChange flag to every
 * VolumeChangeCallBack in registration order. unregisterVolumeChangeReceiver stops the observer
 * but keeps the listener list.
 */
package com.galnetia.Snap.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.galnetia.Snap.manager.SnapApplication;

import java.util.ArrayList;

public class VolumeChangeHelper {
    private static VolumeChangeHelper sInstance;
    private SettingsContentObserver mSettingsContentObserver;
    private Context mContext;

    public static VolumeChangeHelper getInstance() {
        if (sInstance == null) {
            sInstance = new VolumeChangeHelper(SnapApplication.getApplication());
        }
        return sInstance;
    }

    private ArrayList<VolumeChangeCallBack> callBackList = new ArrayList<>();

    /**
     * The first getInstance call must come from a thread with a Looper: the observer's no-argument
     * Handler binds to the calling thread, and change notifications are posted there.
     */
    private VolumeChangeHelper(Context context) {
        mContext = context;
        registerSettingsObserver(context);
    }

    private void registerSettingsObserver(Context context) {
        mSettingsContentObserver = new SettingsContentObserver(context, new Handler());
        SnapApplication.getApplication().getContentResolver()
                .registerContentObserver(
                        Settings.System.CONTENT_URI, true, mSettingsContentObserver);
    }

    public void unregisterVolumeChangeReceiver() {
        SnapApplication.getApplication().getContentResolver().unregisterContentObserver(mSettingsContentObserver);
    }

    public void registerCallBack(VolumeChangeCallBack callBack) {
        // Duplicates are detected by equals, so a listener registered twice still gets each change
        // once.
        if (!callBackList.contains(callBack)) {
            callBackList.add(callBack);
        }
    }
    public void unregisterCallBack(VolumeChangeCallBack callBack) {
        if(callBackList.contains(callBack)){
            callBackList.remove(callBack);
        }
    }

    private void notifyOnChange(Boolean o) {
        if (callBackList != null && callBackList.size() > 0) {
            for (VolumeChangeCallBack connect : callBackList) {
                connect.onChange(o);
            }
        }
    }

    public interface VolumeChangeCallBack {
        void onChange(Boolean o);
    }

    public class SettingsContentObserver extends ContentObserver {
        Context context;
        public SettingsContentObserver(Context c, Handler handler) {
            super(handler);
            context = c;
        }
        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Only the selfChange flag is forwarded, so listeners learn that some system setting
            // changed but not which one.
            notifyOnChange(selfChange);
        }
    }
}
