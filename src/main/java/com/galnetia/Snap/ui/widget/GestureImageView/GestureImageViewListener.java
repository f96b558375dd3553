/*
 * Callbacks that report position, scale changes and touch coordinates.
 */
package com.galnetia.Snap.ui.widget.GestureImageView;

public interface GestureImageViewListener {
    public void onPosition(float x, float y);

    public void onScale(float scale);

    public void onTouch(float x, float y);
}
