package com.galnetia.common.utils;

import android.Manifest;

public class SystemUtils {

    /** The permission needed to save into shared external storage (before Android 13). */
    public static final String EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
}
