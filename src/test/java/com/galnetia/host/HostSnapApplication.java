package com.galnetia.host;

import com.galnetia.Snap.manager.SnapApplication;

import java.io.File;

/**
 * The test host's application: SnapApplication as Android starts it, with the native library
 * folder that Android's package manager gives every app (Robolectric leaves it null, and Fresco's
 * SoLoader reads it). Named in robolectric.properties.
 */
public class HostSnapApplication extends SnapApplication {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        super.onCreate();
    }
}
