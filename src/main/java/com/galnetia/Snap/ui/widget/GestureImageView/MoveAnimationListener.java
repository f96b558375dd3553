/*
 * Callback that receives the offset of each step of a move.
 */
package com.galnetia.Snap.ui.widget.GestureImageView;

public interface MoveAnimationListener {
    public void onMove(float dX, float dY);
}
