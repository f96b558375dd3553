// Stand-in for the native media SDK's render view interface, for builds and tests here.
package com.brivavo.slsijk.player.widget;

import android.view.View;

/**
 * The view an SLSView shows the picture in.
 */
public interface ISLSView {
    /** Sizes the view for a video of width x height. */
    void scale(int width, int height);

    View getView();

    void setRenderCallback(ISLSPlayerView pView);
}
