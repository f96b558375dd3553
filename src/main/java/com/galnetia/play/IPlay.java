/*
 * Abstract contract for a video player: a path is set, playback is started, paused or stopped, and
 * position, duration and volume are read or changed, while events reach an IVideoPlayCallBack.
 * Callers such as VideoPlayManager hold only this type, so the concrete player can be swapped
 * without changing them.
 */
package com.galnetia.play;

import android.view.View;

/**
 * A video player behind VideoPlayManager. init() must run before any other method.
 */
public abstract class IPlay {

    /**
     * Available to subclasses for sending player events out; it is null until a callback is set.
     */
    protected IVideoPlayCallBack mVideoPlayCallBack;

    public abstract void init();

    public abstract void setVideoPath(String url);

    public abstract void stopPlayback();

    public abstract boolean isPlaying();

    public abstract void play();

    public abstract void videoPlay();

    public abstract View getPlayView();

    public abstract void pause();

    public abstract String getVersion();

    /**
     * Returns a boolean, so an implementation can report whether the volume change took effect.
     */
    public abstract boolean setAudioSize(int audioSize);

    public abstract void getAudioSize();

    public abstract long getCurrentPosition();

    public abstract void seekTo(long time);

    public abstract int getPlayStatus();

    public abstract void setVideoPlayCallBack(IVideoPlayCallBack iVideoPlayCallBack);

    public abstract void setVideoWidthAndHeight(int width, int height);

    public abstract void setTextureXYAndTimes(int x, int y, int width, int height, double times);

    public abstract String getResolution();

    public abstract long getDuration();
}
