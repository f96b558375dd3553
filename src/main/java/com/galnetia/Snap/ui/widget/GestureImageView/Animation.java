package com.galnetia.Snap.ui.widget.GestureImageView;

/**
 * Base interface for animations
 */
public interface Animation {

    /**
     * Advances one step. FlingAnimation returns false once it has finished.
     */
    boolean update(GestureImageView view, long currentTime);

}
