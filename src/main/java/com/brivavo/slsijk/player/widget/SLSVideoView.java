/*
 * Supplies a SurfaceView-based render view to the SLSView base class. The inner view passes each
 * surface creation, size change and destruction to the ISLSPlayerView registered through
 * setRenderCallback, handing over the holder's Surface each time. Destruction also clears the
 * outer surface field. The measured size comes from MeasureHelper, using the display aspect ratio
 * and any fixed size set through scale.
 */
package com.brivavo.slsijk.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.brivavo.slsijk.player.SLSMediaPlayer;
import com.brivavo.slsijk.player.common.MeasureHelper;

/**
 * Video view that renders the player output on a {@link SurfaceView}.
 */
public class SLSVideoView extends SLSView {

    private VideoView videoview;

    private class VideoView extends SurfaceView implements ISLSView {
        /**
         * Zero means no fixed size has been requested; scale sets both values together.
         */
        private int fixedWidth = 0, fixedHeight = 0;

        public VideoView(Context context) {
            super(context);
            this.getHolder().addCallback(callback);
        }

        /**
         * This stays null until setRenderCallback runs, and the null checks below drop any surface
         * event that arrives earlier.
         */
        public ISLSPlayerView pView;

        private SurfaceHolder.Callback callback = new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.e("IJKMEDIA","--------------start crteate surface---------------");
                if (pView != null) {
                    // Creation reports a size of 0 by 0; the real dimensions arrive later in
                    // surfaceChanged.
                    pView.playerView(holder.getSurface(),0,0);
                    Log.e("IJKMEDIA","start crteate surface");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                if (pView != null)
                    pView.b(holder.getSurface(), width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (pView != null) {
                    pView.playerView(holder.getSurface());
                    // The outer surface field is cleared only when a render callback is set; with
                    // pView null it keeps its old value.
                    SLSVideoView.this.surface = null;
                }
            }
        };

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            MeasureHelper.InnerMeasure measure = MeasureHelper.calcView(getDisplayAspectRatio(),
                    widthMeasureSpec, heightMeasureSpec, fixedWidth, fixedHeight);
            setMeasuredDimension(measure.width, measure.height);
        }

        @Override
        public void scale(int width, int height) {
            fixedWidth = width;
            fixedHeight = height;
            // setFixedSize sets the surface buffer size, and the stored values also feed
            // onMeasure, so requestLayout remeasures the view with the new size.
            this.getHolder().setFixedSize(width, height);
            this.requestLayout();
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setRenderCallback(ISLSPlayerView pView) {
            this.pView = pView;
        }
    }

    public SLSVideoView(Context context) {
        super(context);
    }

    public SLSVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SLSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SLSVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init(Context context) {
        // videoview is assigned before super.init, so getRenderView already returns it during that
        // call. The field has no initializer, so a value assigned while a superclass constructor
        // runs is not reset afterwards.
        videoview = new VideoView(context);
        super.init(context);
    }

    protected void SLSVideoView(SLSMediaPlayer mp,Surface surface) {
        super.setDisplay(mp,surface);
        // While playing, a seek to the current position is issued right after the new surface is
        // attached, which keeps the playback position unchanged.
        if(isPlaying()){
            mp.seekTo(mp.getCurrentPosition());
        }
    }

    @Override
    protected ISLSView getRenderView() {
        return videoview;
    }

    /**
     * Returns the same object as getRenderView, but typed as SurfaceView for callers that need its
     * holder.
     */
    public SurfaceView getSurfaceView() {
        return videoview;
    }
}
