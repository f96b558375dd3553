/*
 * Handles gesture callbacks for a video view: each callback is logged and passed on to an optional
 * Listener, and scale completion and drags also resize or move the view. When scaling ends, the
 * new multiple is stored and scaleView sizes both the video view's parent and the video view to a
 * 16:9 box that is the screen width times that multiple. A drag moves the video view only while
 * the multiple is above one, and only on each axis where the moved view would still cover mLayout.
 * The isScale flag turns off these view changes but not the forwarding.
 */
package com.galnetia.Snap.ui.widget;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brivavo.slsijk.player.gesture.GesturesListener;
import com.brivavo.slsijk.player.gesture.Utils;

public class MediaGesturesDefaultListener implements GesturesListener.MediaGesturesControllerListener {
    private static final String TAG = "MediaGesturesDefaultListener";

    /**
     * Optional receiver of forwarded callbacks; while null, events are only logged.
     */
    private Listener listener;

    private Activity mContext;
    private int screenW;
    private int screenH;
    /**
     * Size factor used by scaleView; it starts at 1 and changes only in onScaleComplete while
     * isScale is true.
     */
    private int multiple = 1;
    private View mVideoView;//操作的view
    private final ViewGroup mLayout;//限制的view
    /**
     * When false, scale and drag events still reach the listener but the views are left unchanged.
     */
    private boolean isScale = true;


    public MediaGesturesDefaultListener(final Activity mContext, View mVideoView, ViewGroup mLayout) {
        this.mContext = mContext;
        this.mVideoView = mVideoView;
        this.mLayout = mLayout;
    }

    @Override
    public void onGestureBegin() {
        if (listener != null) listener.onGestureBegin();
        Log.e(TAG, "onGestureBegin");
    }

    @Override
    public void onGestureEnd() {
        if (listener != null) listener.onGestureEnd();
        Log.e(TAG, "onGestureEnd");

    }

    @Override
    public void onHorizontalSlide(float percent) {
        Log.e(TAG, " onHorizontalSlide " + percent);
        if (listener != null) listener.onHorizontalSlide(percent);
    }

    @Override
    public void onVerticalSlide(float percent) {
        Log.e(TAG, " onVerticalSlide " + percent);
        if (listener != null) listener.onVerticalSlide(percent);
    }

    @Override
    public void onScale(int state, float scaleFactor) {
        Log.e(TAG, " onScale " + " state: " + state + " scaleFactor: " + scaleFactor);
        if (listener != null) listener.onScale(state, scaleFactor);
    }

    @Override
    public void onScaleComplete(boolean isExpandScaleRange, int lastMultiple, int m) {
        Log.e(TAG, " onScaleComplete " + " isExpandScaleRange: " + isExpandScaleRange + " lastMultiple: " + lastMultiple + "multiple: " + m);
        if (listener != null) listener.onScaleComplete(isExpandScaleRange, lastMultiple, m);
        // The listener has already been told before this check, so it sees every scale completion
        // even while view changes are off.
        if (!isScale)
            return;
        this.multiple = m;
        scaleView();

    }


    /**
     * Screen size is read again on each call. The height uses integer division, so a 1080-wide
     * screen gives 1080*9/16 = 607, and multiple 2 gives 2160 x 1214.
     */
    public void scaleView() {

        screenW = Utils.getScreenWidth(mContext);
        screenH = Utils.getScreenHeight(mContext);
        int playH = screenW * 9 / 16;

        Log.e(TAG, " onScaleComplete " + " screenW: " + screenW + " playH: " + playH);
        // Only the parent is resized first; with no parent, nothing is changed.
        View playView = (View) mVideoView.getParent();
        if (playView == null) {
            return;
        }

        // The parent's layout params must be RelativeLayout params, or the cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playView.getLayoutParams();
        layoutParams.width = screenW * multiple;
        layoutParams.height = playH * multiple;
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        playView.setLayoutParams(layoutParams);
        playView.requestLayout();

        // The video view must sit in a FrameLayout; gravity CENTER keeps it centred in the resized
        // parent.
        FrameLayout.LayoutParams palyViewpls = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        palyViewpls.width = screenW * multiple;
        palyViewpls.height = playH * multiple;
        palyViewpls.leftMargin = 0;
        palyViewpls.topMargin = 0;
        palyViewpls.gravity = Gravity.CENTER;

        mVideoView.setLayoutParams(palyViewpls);
        mVideoView.requestLayout();

        Log.e(TAG, " onScaleComplete " + " palyViewpls.width: " + palyViewpls.width + " palyViewpls.height: " + palyViewpls.height);

    }


    //当未缩放到最小时，移动的view
    @Override
    public void onDragViewWhenMultipleSize(int multiple, float distanceX, float distanceY) {
        Log.e(TAG, "onDragViewWhenMultipleSize " + " multiple: " + multiple + " distanceX: " + distanceX + " distanceY: " + distanceY);
        if (listener != null) listener.onDragViewWhenMultipleSize(multiple, distanceX, distanceY);
        if (!isScale)
            return;
        // This is the drag callback's own multiple parameter, not the field.
        if (multiple > 1) {

            float viewX = mVideoView.getX();
            float viewY = mVideoView.getY();
            float y = viewY + distanceY;
            float x = viewX + distanceX;
            float yZD = y + mVideoView.getHeight();
            float xZD = x + mVideoView.getWidth();

            float viewRight = mVideoView.getX() + mVideoView.getWidth();
            float viewBottom = mVideoView.getY() + mVideoView.getHeight();
            Log.e(TAG, " 播放器  " + viewX + " ， " + viewY + " 终点 " + viewRight + " ， " + viewBottom);
            Log.e(TAG, " 移动后  " + x + " ， " + y + " 终点 " + xZD + " ， " + yZD);

            float layoutX = mLayout.getX();
            float layoutY = mLayout.getY();
            float x2 = mLayout.getX() + mLayout.getWidth();
            float y2 = mLayout.getY() + mLayout.getHeight();
            Log.e(TAG, " 限制区域  " + layoutX + " ， " + layoutY + " 终点 " + x2 + " ， " + y2);

            // A distance of zero or more means that edge of the moved view lies at or beyond the
            // matching edge of mLayout. Example: with mLayout at x 0 and 1080 wide and the view at
            // -500 and 2160 wide, distanceX 100 gives left 400 and right 680, so it moves.
            // distanceX 600 gives left -100, so it stays.
            float topDistance = layoutY - y;
            float bottomDistance = yZD - y2;
            float leftDistance = layoutX - x;
            float rightDistance = xZD - x2;

            if (leftDistance >= 0 && rightDistance >= 0) {
                // The offset is cast to int, so a drag of 0.7 pixels moves nothing.
                mVideoView.offsetLeftAndRight((int) distanceX);
            }

            if (topDistance >= 0 && bottomDistance >= 0) {
                mVideoView.offsetTopAndBottom((int) distanceY);
            }
        }

    }

    @Override
    public void onSingleClick() {
        if (listener != null) listener.onSingleClick();
        Log.e(TAG, "onSingleClick");
    }

    @Override
    public void onDoubleClick() {
        if (listener != null) listener.onDoubleClick();
        Log.e(TAG, "onDoubleClick");
    }


    @Override
    public void onLongClick() {
        if (listener != null) listener.onLongClick();
        Log.e(TAG, "onLongClick");
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every method is an empty no-op, so a subclass overrides only the callbacks it needs.
     */
    public static class Listener {
        public void onGestureBegin() {
        }

        public void onGestureEnd() {
        }

        public void onScale(int state, float scaleFactor) {

        }

        public void onScaleComplete(boolean isExpandScaleRange, int lastMultiple, int m) {

        }


        public void onVerticalSlide(float percent) {

        }

        public void onHorizontalSlide(float percent) {
        }

        public void onSingleClick() {
        }

        public void onDoubleClick() {
        }

        public void onLongClick() {
        }

        public void onDragViewWhenMultipleSize( int multiple, float distanceX, float distanceY) {
        }
    }
}
