/*
 * Loads two native libraries once, when the class is first initialised, and declares a native call
 * that transcodes the file at path into out_path. onError passes error codes to the registered
 * listener and returns false when none is set.
 */
package com.brivavo.sls.transcode;

public class SLSFLV2MP4 {
    static {
        System.loadLibrary("slsffmpeg");
        System.loadLibrary("slstranscode");
    }

    private OnErrorListener mOnError;
    private long mNativeFLV2MP4;

    public boolean onError(int what, int extra) {
        return mOnError != null && mOnError.OnError(what, extra);
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    public native int startTranscode(String path, String out_path);

    public interface OnErrorListener {

        boolean OnError(int what, int extra);
    }
}
