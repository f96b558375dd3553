/*
 * Lazily creates one shared instance that holds the application context rather than the caller's;
 * isSupperGoogle always returns true.
 */
package com.galnetia.push.gcm;

import android.content.Context;

public class GCM {
    private static GCM mGCM;

    private Context mContext;

    private GCM(Context context){
        this.mContext = context;
    }

    public static synchronized GCM getInstance(Context context) {
        if (mGCM == null) {
            mGCM = new GCM(context.getApplicationContext());
        }
        return mGCM;
    }

    public boolean isSupperGoogle(){
        return true;
    }
}
