// Stand-in for SwipeToLoadLayout, for builds and tests here.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The children are found by the ids swipe_refresh_header, swipe_target and swipe_load_more_footer
 * when the app's resources define them; without swipe_target the target is the first child that is
 * neither header nor footer, and header and footer are optional. Swiping the target down from its
 * top (refresh enabled) or up at its end (load-more enabled) and letting go far enough refreshes
 * or loads more, as do setRefreshing(true) and setLoadingMore(true); the header or footer shows
 * while they last and setRefreshing(false) / setLoadingMore(false) end them.
 */
public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    private final int minSwipe;
    private View header;
    private View target;
    private View footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY, startY;
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minSwipe = (int) (64 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = child("swipe_refresh_header");
        footer = child("swipe_load_more_footer");
        target = child("swipe_target");
        for (int i = 0; target == null && i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                target = getChildAt(i);
            }
        }
        if (footer != null) {
            ((LayoutParams) footer.getLayoutParams()).gravity = Gravity.BOTTOM;
        }
        setOffset(0);
    }

    private View child(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || (refreshing && (!refreshEnabled || loadingMore))) {
            return;
        }
        this.refreshing = refreshing;
        // The offset jumps straight to the header height (or back to 0). SwipeToLoadLayout scrolls
        // the target there with an animation instead.
        setOffset(refreshing ? height(header) : 0);
        if (refreshing && onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || (loadingMore && (!loadMoreEnabled || refreshing))) {
            return;
        }
        this.loadingMore = loadingMore;
        setOffset(loadingMore ? -height(footer) : 0);
        if (loadingMore && onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    private int height(View view) {
        return view == null ? minSwipe : Math.max(view.getHeight(), minSwipe);
    }

    /** Moves the target by offset, showing the header above it or the footer below it. */
    private void setOffset(int offset) {
        this.offset = offset;
        if (target != null) {
            target.setTranslationY(offset);
        }
        if (header != null) {
            // The header and footer are only moved, shown and hidden here. SwipeToLoadLayout also
            // calls the trigger methods of a header or footer that implements its trigger
            // interfaces; this stub calls none of them.
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            header.setTranslationY(offset - header.getHeight());
        }
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            footer.setTranslationY(offset + footer.getHeight());
        }
    }

    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (target == null || refreshing || loadingMore || Math.abs(dy) <= touchSlop) {
            return false;
        }
        dragging = dy > 0 ? refreshEnabled && !target.canScrollVertically(-1)
                : loadMoreEnabled && !target.canScrollVertically(1);
        startY = ev.getY();
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging || startDrag(ev)) {
                    int swipe = (int) ((ev.getY() - startY) / 2);
                    setOffset(downY < startY ? Math.max(swipe, 0) : Math.min(swipe, 0));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int swiped = offset;
                    // The target snaps back to 0 on release. SwipeToLoadLayout animates this
                    // return.
                    setOffset(0);
                    if (swiped >= height(header)) {
                        setRefreshing(true);
                    } else if (-swiped >= height(footer)) {
                        setLoadingMore(true);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
