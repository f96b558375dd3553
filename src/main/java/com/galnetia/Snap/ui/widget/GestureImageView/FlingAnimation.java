/*
 * Decays a fling velocity step by step: each update turns the velocity and the elapsed
 * milliseconds into a move offset for the listener, then scales the velocity by the factor. The
 * fling ends once either axis has dropped to the threshold or below.
 */
package com.galnetia.Snap.ui.widget.GestureImageView;

public class FlingAnimation implements Animation {

    private float    velocityX;
    private float    velocityY;

    private float    factor    = 0.95f;
    private float    threshold = 10f;

    private FlingAnimationListener listener;

    @Override
    public boolean update(GestureImageView view, long deltaTime) {
        float dX = velocityX * (deltaTime / 1000f);
        float dY = velocityY * (deltaTime / 1000f);

        velocityX *= factor;
        velocityY *= factor;
        // Both axes must stay above the threshold. For example, with factor 0.95 a velocity of 20
        // becomes 19 and continues, but a zero velocity on one axis ends the fling after one step.
        boolean animating = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;
        if (listener != null) {
            listener.onMove(dX, dY);
            if (!animating) {
                listener.onComplete();
            }
        }
        return animating;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

}
