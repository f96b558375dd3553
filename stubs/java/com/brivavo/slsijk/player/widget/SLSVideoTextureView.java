// Stand-in for the native media SDK's TextureView-based video view, for builds and tests here.
package com.brivavo.slsijk.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.brivavo.slsijk.player.common.MeasureHelper;

/**
 * An SLSView whose render view is a TextureView.
 */
public class SLSVideoTextureView extends SLSView {
    private RenderView renderView;

    private class RenderView extends TextureView implements ISLSView, TextureView.SurfaceTextureListener {
        private ISLSPlayerView pView;
        private Surface surface;
        private int fixedWidth;
        private int fixedHeight;

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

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
            requestLayout();
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void setRenderCallback(ISLSPlayerView pView) {
            this.pView = pView;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            if (pView != null) {
                pView.playerView(surface, width, height);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            if (pView != null) {
                pView.b(surface, width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (pView != null) {
                pView.playerView(surface);
            }
            surface.release();
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }

    public SLSVideoTextureView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        renderView = new RenderView(context);
        super.init(context);
    }

    @Override
    protected ISLSView getRenderView() {
        return renderView;
    }
}
