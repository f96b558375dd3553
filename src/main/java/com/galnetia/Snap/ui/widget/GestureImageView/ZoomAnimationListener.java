/*
 * Callback for zoom steps with their pivot point, and for completion.
 */
package com.galnetia.Snap.ui.widget.GestureImageView;

public interface ZoomAnimationListener {

    public void onComplete();

    public void onZoom(float zoom, float pivotX, float pivotY);

}
