/*
 * Wraps an SLSVideoTextureView as an IPlay implementation, passing playback calls straight to the
 * view. init must run before any other method, since it creates the view they all use and applies
 * the first options. The live-streaming flag is shared state: setVideoPath and play recompute it
 * from the URL prefix, then rebuild the whole option set before handing the URL to the view or
 * starting it. The listener fields turn player events into calls on the IVideoPlayCallBack stored
 * by setVideoPlayCallBack. Several getters return fixed values.
 */
package com.galnetia.play;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.Utils;

import com.brivavo.slsijk.player.AVOptions;
import com.brivavo.slsijk.player.SLSMediaPlayer;
import com.brivavo.slsijk.player.widget.SLSVideoTextureView;

public class BPlay extends IPlay {
    public static String TAG = " BPlay ";
    private SLSVideoTextureView playView;
    private String url;
    /**
     * Starts at 1, so the options applied in init use live settings until a URL is known.
     */
    private int mIsLiveStreaming = 1;

    @Override
    public void init() {
        Log.e(TAG, " CPlay init");
        playView = new SLSVideoTextureView(Utils.getContext().getApplicationContext());
        setOptions();
        playView.setEnableAspect(false);
        playView.setDisplayAspectRatio(3);
    }

    /**
     * Builds a new AVOptions every call and replaces the view's options with it, so every key must
     * be set here each time. delay-optimization simply mirrors the live flag.
     */
    private void setOptions() {
        AVOptions options = new AVOptions();
        // probeSize 设置单位 bytes
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        // 128 * 1024 = 131072 bytes are probed.
        options.setInteger("probesize", 128 * 1024);
        options.setInteger("live-streaming", mIsLiveStreaming);
        if (mIsLiveStreaming == 1) {
            options.setInteger("delay-optimization", 1);
        } else {
            options.setInteger("delay-optimization", 0);
        }
        Log.e(TAG, " mIsLiveStreaming " + mIsLiveStreaming);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 1);
        playView.setAVOptions(options);
    }

    @Override
    public void setVideoPath(String url) {
        Log.e(TAG, " setVideoPath " + url);
        this.url = url;
        if (url.startsWith("rtsps://")) {
            mIsLiveStreaming = 1;
        } else {
            mIsLiveStreaming = 0;
        }
        setOptions();
        playView.setVideoPath(url);
    }

    @Override
    public void stopPlayback() {
        Log.e(TAG, "stopPlayback");
        playView.stopPlayback();
    }

    @Override
    public boolean isPlaying() {
        return playView.isPlaying();
    }

    /**
     * Uses the same prefix rule as setVideoPath, but guards with isEmpty, so a null or empty url
     * gives 0 instead of throwing. Options are then reapplied before start.
     */
    @Override
    public void play() {
        Log.e(TAG, " play ");
        if (!TextUtils.isEmpty(url) && url.startsWith("rtsps://")) {
            mIsLiveStreaming = 1;
        } else {
            mIsLiveStreaming = 0;
        }
        setOptions();
        playView.start();
    }

    /**
     * Calls the view's play rather than start and leaves the options as they are.
     */
    @Override
    public void videoPlay() {
        Log.e(TAG, " play ");
        playView.play();
    }

    @Override
    public View getPlayView() {
        return playView;
    }

    @Override
    public void pause() {
        LogUtils.e(" pause ");
        playView.pause();
    }

    @Override
    public String getVersion() {
        return null;
    }

    /**
     * Uses the same value for the left and right volume and always reports success.
     */
    @Override
    public boolean setAudioSize(int audioSize) {
        playView.setVolume(audioSize, audioSize);
        return true;
    }

    @Override
    public void getAudioSize() {
    }

    @Override
    public long getCurrentPosition() {
        return playView.getCurrentPosition();
    }

    @Override
    public void seekTo(long time) {
        playView.seekTo(time);
        Log.e("play"," seekTo " + time);
    }

    /**
     * Always 0; the view's state is not queried.
     */
    @Override
    public int getPlayStatus() {
        return 0;
    }

    /**
     * Stores the callback in the inherited field that each listener null-checks before forwarding.
     */
    @Override
    public void setVideoPlayCallBack(IVideoPlayCallBack iVideoPlayCallBack) {
        this.mVideoPlayCallBack = iVideoPlayCallBack;
    }

    @Override
    public void setVideoWidthAndHeight(int width, int height) {
    }

    @Override
    public void setTextureXYAndTimes(int x, int y, int width, int height, double times) {

    }

    @Override
    public String getResolution() {
        return null;
    }

    @Override
    public long getDuration() {

        return playView.getDuration();
    }

    private SLSMediaPlayer.OnPreparedListener mOnPreparedListener = new SLSMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(SLSMediaPlayer slsMediaPlayer) {
            LogUtils.e("onPrepared");
        }
    };
    /**
     * On completion, forwards to the callback's onCompletion when one is set.
     */
    private SLSMediaPlayer.OnCompletionListener mOnCompletionListener = new SLSMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(SLSMediaPlayer slsMediaPlayer) {
            LogUtils.e(" onCompletion ");
            if (mVideoPlayCallBack != null) {
                mVideoPlayCallBack.onCompletion();
            }
        }
    };

    /**
     * Passes the player's code as the first argument with 0 as the second, then returns true.
     */
    private SLSMediaPlayer.OnErrorListener mOnErrorListener = new SLSMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(SLSMediaPlayer slsMediaPlayer, int i) {
            LogUtils.e("onError  " + i);
            if (mVideoPlayCallBack != null) {
                mVideoPlayCallBack.onError(i, 0);
            }
            return true;
        }
    };
    /**
     * Every info event reaches onInfo, and a what of 3 first also fires onPrepared. Callers
     * therefore learn of readiness here, while the prepared listener above only logs.
     */
    private SLSMediaPlayer.OnInfoListener mOnInfoListener = new SLSMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(SLSMediaPlayer slsMediaPlayer, int what, int extra) {
            LogUtils.e("onInfo " + what + " " + extra);
            if (mVideoPlayCallBack != null) {
                // 3: video rendering started
                if (what == 3) {
                    mVideoPlayCallBack.onPrepared();
                }
                mVideoPlayCallBack.onInfo(what, extra);
            }
            return false;
        }
    };

    /**
     * Forwards seek completion as onSeeked when a callback is set.
     */
    private SLSMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener = new SLSMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(SLSMediaPlayer slsMediaPlayer) {
            LogUtils.e("onSeekComplete ");
            if (mVideoPlayCallBack != null) {
                mVideoPlayCallBack.onSeeked();
            }
        }
    };


}
