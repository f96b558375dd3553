/*
 * Holds one lazily created instance returned by getInstance; synchronization stops concurrent
 * first calls from creating two.
 */
package com.galnetia.play;

public class VideoPlayDataManager {

    protected String TAG = "VideoPlayManager";

    private VideoPlayDataManager() {
    }

    private static VideoPlayDataManager instance = null;

    public static synchronized VideoPlayDataManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayDataManager();
        }
        return instance;
    }
}
