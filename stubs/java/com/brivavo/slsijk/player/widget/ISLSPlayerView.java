// Stand-in for the native media SDK's surface callback, for builds and tests here.
package com.brivavo.slsijk.player.widget;

import android.view.Surface;

/**
 * A render view reports its surface's life to the SLSView through it.
 */
public interface ISLSPlayerView {
    /** The surface was created. */
    void playerView(Surface surface, int width, int height);

    /** The surface changed size. */
    void b(Surface surface, int width, int height);

    /** The surface is being destroyed. */
    void playerView(Surface surface);
}
