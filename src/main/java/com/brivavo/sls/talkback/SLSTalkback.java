/*
 * Wraps the native talkback library that is loaded in the static block. beginTalkback opens a
 * stream to an RTSP URL, sendMessage pushes raw PCM bytes, and destroy closes the stream. The
 * destroyed flag lets destroy call destroyTalkback only when the last beginTalkback succeeded and
 * no destroy has followed. Native errors go through onError to one listener that can be replaced.
 */
package com.brivavo.sls.talkback;

import java.util.concurrent.atomic.AtomicBoolean;

public class SLSTalkback {

    private long mNativeTalkback;
    private AtomicBoolean destroyed = new AtomicBoolean(true);

    private OnErrorListener mOnError;

    static {
        // Both libraries load when the class is first initialised; if one is missing,
        // System.loadLibrary throws UnsatisfiedLinkError.
        System.loadLibrary("slsffmpeg");
        System.loadLibrary("slstalkback");
    }

    public interface OnErrorListener {
        /**
         * @param type   错误类型
         * @param status 错误状态
         * @return boolean 回调结果
         */
        public boolean OnError(int type, int status);
    }

    // 错误回调入口, 转发给已设置的监听器
    public boolean onError(int type, int status) {
        // With no listener set, the error is dropped and false is returned.
        if (mOnError != null) {
            return mOnError.OnError(type, status);
        }
        return false;
    }

    /**
     * 启动对讲
     *
     * @param url 请求对讲的rtsp地址
     * @return int 对讲启动结果,同步返回
     */
    public int beginTalkback(String url) {
        final int ret = startTalkback(url);
        // Zero or a positive result counts as started, which allows a later destroy to release the
        // native stream.
        if (0 <= ret) {
            destroyed.set(false);
        } else {
            destroyed.set(true);
        }
        return ret;
    }

    /**
     * 发送对讲数据
     *
     * @param data byte[] 原始pcm数据
     */
    public native void sendMessage(byte[] data);

    /**
     * 结束对讲,
     */
    public void destroy() {
        if (!destroyed.get()) {
            destroyTalkback();
            destroyed.set(true);
        }
    }

    /**
     * 设置错误回调
     *
     * @param listener OnErrorListener 错误回调
     */
    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    public native int startTalkback(String url);

    public native void destroyTalkback();


}
