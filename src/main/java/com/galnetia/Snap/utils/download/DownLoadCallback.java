/*
 * Offers empty start, progress, success and error hooks, so a subclass overrides only the events
 * it needs.
 */
package com.galnetia.Snap.utils.download;

import java.io.File;

public class DownLoadCallback {

    public void onStart() {

    }

    public void onProgress(int progress) {
    }

    public void onSuccess(File file) {

    }

    public void onError(File file, String msg) {

    }
}
