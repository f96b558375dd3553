package com.galnetia.base;

import android.util.Log;

/**
 * Fragment that calls show() when it becomes visible to the user
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private static final String TAG = "BaseLazyFragment";
    /**
     * Called when the fragment becomes visible and its content view exists
     */
    public void show() {
    }
    
    /**
     * Data processing, etc, in this method you should do some data request etc business logic
     */
    public abstract void doLazyBusiness();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG, "setUserVisibleHint: " + isVisibleToUser + " class " + getClass().getSimpleName());
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the content view exists; in that case show() is skipped
        // rather than run against missing views.
        if (isVisibleToUser && mContentView != null) {
            show();
        }
    }
}
