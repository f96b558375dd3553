/*
 * Handles gesture callbacks for a video view, and most of them only log. A completed pinch resizes
 * the video view to a whole multiple of the screen width and of a 500 dp base height, centred in
 * its FrameLayout parent, and stores the screen size. A drag while zoomed in then moves the view
 * within that stored size. screenW and screenH are written only in onScaleComplete, so a drag
 * handled before the first completed scale compares the view edges against zero.
 */
package com.brivavo.slsijk.player.gesture;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.brivavo.slsijk.player.widget.SLSVideoTextureView;

public class MediaGesturesDefaultListener implements GesturesListener.MediaGesturesControllerListener {
    private static final String TAG = MediaGesturesDefaultListener.class.getSimpleName();
    private SLSVideoTextureView mVideoView;
    private Activity mContext;
    private int screenW,screenH;

    public MediaGesturesDefaultListener(Activity context, SLSVideoTextureView mediaPlayController) {
        this.mContext=context;
        this.mVideoView = mediaPlayController;
    }

    @Override
    public void onGestureBegin() {
        Log.e(TAG,"onGestureBegin");
    }

    @Override
    public void onGestureEnd() {
        Log.e(TAG,"onGestureEnd");
    }

    @Override
    public void onHorizontalSlide(float distance) {
        Log.e(TAG," onHorizontalSlide "+distance);
    }

    @Override
    public void onVerticalSlide(float distance) {
        Log.e(TAG," onVerticalSlide "+distance);
    }
    @Override
    public void onScale(int state,float scaleFactor) {
        Log.e(TAG," onScale  state: "+state + " scaleFactor: "+ scaleFactor);
    }

    @Override
    public void onScaleComplete(boolean isExpandScaleRange, int lastMultiple, int multiple) {
        Log.e(TAG," onScaleComplete  isExpandScaleRange: "+isExpandScaleRange + " lastMultiple: "+ lastMultiple+ "multiple: "+multiple);

        // The screen size is read again on every completed scale, so a size change between scales
        // is seen the next time a pinch completes.
        screenH = Utils.getScreenHeight(mContext);
        screenW = Utils.getScreenWidth(mContext);
        // The base height is a fixed 500 dp whatever the screen height, and both dimensions grow
        // by the same integer multiple; for example, a 1080 px wide screen with multiple 2 gives a
        // width of 2160.
        int playH = Utils.dip2px(mContext, 500);
        Log.e(TAG," onScaleComplete  screenW: "+screenW + " playH: "+ playH);


        SLSVideoTextureView playerView = mVideoView;
        // The cast requires the view's parent to be a FrameLayout; any other parent's LayoutParams
        // would throw ClassCastException here.
        FrameLayout.LayoutParams palyViewpls = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        palyViewpls.width = screenW * multiple;
        palyViewpls.height = playH * multiple;
        // Margins are cleared and gravity is set to centre, so the resized view is laid out
        // centred in its parent.
        palyViewpls.leftMargin = 0;
        palyViewpls.topMargin = 0;
        palyViewpls.gravity = Gravity.CENTER;
        playerView.setLayoutParams(palyViewpls);
        playerView.requestLayout();
        Log.e(TAG," onScaleComplete  palyViewpls.width: "+palyViewpls.width + " palyViewpls.height: "+ palyViewpls.height);
    }

    @Override
    public void onDragViewWhenMultipleSize(int multiple, float distanceX, float distanceY) {
        Log.e(TAG, "onDragViewWhenMultipleSize  multiple: "+multiple + " distanceX: "+ distanceX+ " distanceY: "+distanceY);
        // Dragging applies only when zoomed in; at multiple 1 or less the view does not move.
        if(multiple>1) {
            SLSVideoTextureView view = mVideoView;
            float x = view.getX();
            float y = view.getY();
            // r and d are the right and bottom edges in parent coordinates, checked against the
            // stored screen size.
            float r = x + view.getMeasuredWidth();
            float d = y + view.getMeasuredHeight();
            // clamp the distance so the view edge stops at the screen edge
            if (x < 0 && x + distanceX > 0 && distanceX > 0) {
                // For example, with x = -30 and distanceX = 50 the left edge would overshoot by
                // 20, so distanceX becomes 30 and the edge lands exactly at 0.
                distanceX = -x;
            } else if (r > screenW && r + distanceX < screenW && distanceX < 0) {
                distanceX = -(r - screenW);
            }
            if (y < 0 && y + distanceY > 0 && distanceY > 0) {
                distanceY = -y;
            } else if (d > screenH && d + distanceY < screenH && distanceY < 0) {
                distanceY = -(d - screenH);
            }
            // drag View
            if (x < 0 && r > screenW) {
                view.offsetLeftAndRight((int) (distanceX));
            } else if (x < 0 && r <= screenW && distanceX > 0) {
                view.offsetLeftAndRight((int) (distanceX));
            } else if (x >= 0 && r > screenW && distanceX < 0) {
                view.offsetLeftAndRight((int) (distanceX));
            }
            // The same rule is applied vertically, using the top and bottom edges and screenH.
            if (y < 0 && d > screenH) {
                view.offsetTopAndBottom((int) (distanceY));
            } else if (y < 0 && d <= screenH && distanceY > 0) {
                view.offsetTopAndBottom((int) (distanceY));
            } else if (y >= 0 && d > screenH && distanceY < 0) {
                view.offsetTopAndBottom((int) (distanceY));
            }
        }
    }

    @Override
    public void onSingleClick() {
        Log.e(TAG,"onSingleClick");
    }

    @Override
    public void onDoubleClick() {
        Log.e(TAG,"onDoubleClick");
    }

    @Override
    public void onLongClick() {
        Log.e(TAG,"onLongClick");
    }
}
