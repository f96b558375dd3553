package com.galnetia.Snap.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks the activity on screen and whether the app is in the background.
 */
public class AppRunningStatusCallbacks implements Application.ActivityLifecycleCallbacks {

    /** The last activity created or resumed; kept after it pauses, cleared when it is destroyed. */
    public Activity curActivity;

    /** true once no activity is started (SnapApplication also sets it on TRIM_MEMORY_UI_HIDDEN). */
    public boolean isBackGround;

    private int mStartedCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        curActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        isBackGround = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        curActivity = activity;
        isBackGround = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStartedCount > 0) {
            mStartedCount--;
        }
        if (mStartedCount == 0) {
            isBackGround = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (curActivity == activity) {
            curActivity = null;
        }
    }
}
