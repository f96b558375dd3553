/*
 * Callback for a fling: gets each step's offset, then completion.
 */
package com.galnetia.Snap.ui.widget.GestureImageView;

public interface FlingAnimationListener {
    public void onMove(float dX, float dY);

    public void onComplete();

}
