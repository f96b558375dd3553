// Stand-in for the native media SDK's video view base, for builds and tests here.
package com.brivavo.slsijk.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.widget.FrameLayout;

import com.brivavo.slsijk.player.AVOptions;
import com.brivavo.slsijk.player.SLSMediaPlayer;

/**
 * Holds the render view from getRenderView() and one SLSMediaPlayer per source set with
 * setVideoPath, and passes the options and listeners to it. Nothing is drawn, so the surface is
 * only kept.
 */
public abstract class SLSView extends FrameLayout {
    protected Surface surface;
    private SLSMediaPlayer player;
    private AVOptions options = new AVOptions();
    private boolean enableAspect = true;
    private int aspectRatio = 1;
    private SLSMediaPlayer.OnCompletionListener onCompletion;
    private SLSMediaPlayer.OnErrorListener onError;
    private SLSMediaPlayer.OnInfoListener onInfo;

    public SLSView(Context context) {
        super(context);
        init(context);
    }

    public SLSView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SLSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SLSView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        ISLSView render = getRenderView();
        render.setRenderCallback(new ISLSPlayerView() {
            @Override
            public void playerView(Surface s, int width, int height) {
                setDisplay(player, s);
            }

            @Override
            public void b(Surface s, int width, int height) {
                setDisplay(player, s);
            }

            @Override
            public void playerView(Surface s) {
                setDisplay(player, null);
            }
        });
        addView(render.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected abstract ISLSView getRenderView();

    protected void setDisplay(SLSMediaPlayer mp, Surface surface) {
        this.surface = surface;
    }

    /** Read when the next source is opened. */
    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    /** When true, the render view is sized to the video once it is prepared. */
    public void setEnableAspect(boolean enable) {
        enableAspect = enable;
    }

    /** The aspect mode MeasureHelper.calcView takes: 0 video size, 1 fit, 2 fill, 3 16:9, 4 4:3. */
    public void setDisplayAspectRatio(int mode) {
        aspectRatio = mode;
        getRenderView().getView().requestLayout();
    }

    public int getDisplayAspectRatio() {
        return aspectRatio;
    }

    public void setVideoPath(String path) {
        stopPlayback();
        player = new SLSMediaPlayer();
        player.setOptions(options);
        player.setOnCompletionListener(onCompletion);
        player.setOnErrorListener(onError);
        player.setOnInfoListener(onInfo);
        player.setOnPreparedListener(mp -> {
            if (enableAspect && mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                getRenderView().scale(mp.getVideoWidth(), mp.getVideoHeight());
            }
        });
        player.setDataSource(path);
        player.prepareAsync();
    }

    public void start() {
        if (player != null) {
            player.start();
        }
    }

    /** Resumes after pause(), as start() does. */
    public void play() {
        start();
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** Nothing is played, so there is no sound to set the volume of. */
    public void setVolume(float left, float right) {
    }

    public long getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void seekTo(long msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    public long getDuration() {
        return player == null ? 0 : player.getDuration();
    }

    public void setOnCompletionListener(SLSMediaPlayer.OnCompletionListener l) {
        onCompletion = l;
        if (player != null) {
            player.setOnCompletionListener(l);
        }
    }

    public void setOnErrorListener(SLSMediaPlayer.OnErrorListener l) {
        onError = l;
        if (player != null) {
            player.setOnErrorListener(l);
        }
    }

    public void setOnInfoListener(SLSMediaPlayer.OnInfoListener l) {
        onInfo = l;
        if (player != null) {
            player.setOnInfoListener(l);
        }
    }

    /** Records the live stream to localPath until stopStorageMP4(). */
    public void startStorageMP4(String localPath) {
        if (player != null) {
            player.startStorage(localPath);
        }
    }

    public void stopStorageMP4() {
        if (player != null) {
            player.stopStorage();
        }
    }

    public int getVideoWidth() {
        return player == null ? 0 : player.getVideoWidth();
    }

    public int getVideoHigh() {
        return player == null ? 0 : player.getVideoHeight();
    }

    public int getVideoFps() {
        return player == null ? 0 : player.getVideoFps();
    }

    /** Bytes per second the live stream delivers. */
    public long getCurrentTcpSpeed() {
        return player == null ? 0 : player.getCurrentTcpSpeed();
    }

    /** Nothing is demuxed, so no packets wait to be decoded. */
    public long getCurrentVideoCachedPackets() {
        return 0;
    }
}
