package com.galnetia.play;

import android.view.View;

/**
 * Owns the one video player of the app (a BPlay) and its view, which the live, history and motion
 * screens attach in turn.
 */
public class VideoPlayManager {

    private static VideoPlayManager instance = null;

    private final IPlay mPlay;

    private VideoPlayManager() {
        mPlay = new BPlay();
        mPlay.init();
    }

    public static synchronized VideoPlayManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayManager();
        }
        return instance;
    }

    public View getVideoView() {
        return mPlay.getPlayView();
    }

    /**
     * Opens url and starts it.
     */
    public void play(String url) {
        mPlay.setVideoPath(url);
        mPlay.play();
    }

    public void play() {
        mPlay.play();
    }

    public void videoPlay() {
        mPlay.videoPlay();
    }

    public void pause() {
        mPlay.pause();
    }

    public void stopPlayback() {
        mPlay.stopPlayback();
    }

    public boolean isPlaying() {
        return mPlay.isPlaying();
    }

    public void seekTo(long time) {
        mPlay.seekTo(time);
    }

    public long getDuration() {
        return mPlay.getDuration();
    }

    public long getCurrentPosition() {
        return mPlay.getCurrentPosition();
    }

    public boolean setAudioSize(int audioSize) {
        return mPlay.setAudioSize(audioSize);
    }
}
