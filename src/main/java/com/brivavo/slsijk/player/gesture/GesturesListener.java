package com.brivavo.slsijk.player.gesture;

public class GesturesListener {

    /**
     * Gestures made on the video: slides, pinch scaling (with the zoom multiple when it ends),
     * drags of an enlarged video, and taps.
     */
    public interface MediaGesturesControllerListener {
        void onGestureBegin();

        void onGestureEnd();

        void onHorizontalSlide(float distance);

        void onVerticalSlide(float distance);

        void onScale(int state, float scaleFactor);

        void onScaleComplete(boolean isExpandScaleRange, int lastMultiple, int multiple);

        void onDragViewWhenMultipleSize(int multiple, float distanceX, float distanceY);

        void onSingleClick();

        void onDoubleClick();

        void onLongClick();
    }
}
