// Stand-in for XRefreshView, for builds and tests here.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * Child 0 is the header (the custom header view, bottom-aligned, shown as far as the list is
 * pulled), child 1 the content from the layout. Pulling the content down from its top and letting
 * go past the header's height refreshes, as does startRefresh(). Loading more starts when a
 * RecyclerView is scrolled to its end (auto load-more), when it is pulled up at its end and let go
 * far enough (release-to-load), or on notifyLoadMore(); the adapter's load-more view, an
 * IFooterCallBack, is told each state. The stop methods end the states. An empty view takes the
 * content's place while the adapter has no items.
 */
public class XRefreshView extends LinearLayout {

    /**
     * This stub's listener has only onRefresh and onLoadMore, and nothing here calls anything
     * else; XRefreshView's listener also has onRelease and onHeaderMove callbacks for the header's
     * movement and for letting go.
     */
    public interface XRefreshViewListener {
        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }
    }

    private final FrameLayout header;
    private final int touchSlop;
    private final int minPull;
    private final Runnable hideHeader = () -> setHeaderHeight(0);
    private final RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };
    private View content;
    private View emptyView;
    private RecyclerView.Adapter<?> observed;
    private XRefreshViewListener listener;
    private RecyclerView.OnScrollListener scrollListener;
    private boolean pullLoadEnable;
    private boolean autoLoadMore = true;
    private boolean releaseToLoadMore;
    private boolean recyclerViewPullUp = true;
    private boolean moveForHorizontal;
    private int pinnedTime;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private boolean armed;
    private float downX, downY, startY;
    private int pull;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minPull = (int) (60 * getResources().getDisplayMetrics().density);
        header = new FrameLayout(context);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(1);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (scrollListener != null) {
                        scrollListener.onScrolled(recyclerView, dx, dy);
                    }
                    if (dy > 0 && autoLoadMore && !recyclerView.canScrollVertically(1)) {
                        loadMore(false);
                    }
                }
            });
        }
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setCustomHeaderView(View view) {
        header.removeAllViews();
        header.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        emptyView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        updateEmptyView();
    }

    /** How long the header stays after stopRefresh(), in ms. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** When true, mostly sideways drags are left to the children and never pull. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        IFooterCallBack footer = footer();
        if (footer != null && footer.isShowing() != enable) {
            footer.show(enable);
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
    }

    /** Nothing here marks loading as completed, so pulling up is never held back by it. */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }

    public void startRefresh() {
        refresh(false);
    }

    public void stopRefresh() {
        refreshing = false;
        postDelayed(hideHeader, pinnedTime);
        updateEmptyView();
        IFooterCallBack footer = footer();
        if (footer != null && !autoLoadMore) {
            footer.callWhenNotAutoLoadMore(this);
        }
    }

    public void notifyLoadMore() {
        loadMore(false);
    }

    public void stopLoadMore() {
        if (!loading) {
            return;
        }
        loading = false;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateFinish(true);
        }
        updateEmptyView();
    }

    private void refresh(boolean isPullDown) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        removeCallbacks(hideHeader);
        setHeaderHeight(refreshHeight());
        if (listener != null) {
            listener.onRefresh(isPullDown);
        }
    }

    private void loadMore(boolean isSilence) {
        if (loading || refreshing || !pullLoadEnable) {
            return;
        }
        loading = true;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.onStateRefreshing();
        }
        if (listener != null) {
            listener.onLoadMore(isSilence);
        }
    }

    private IFooterCallBack footer() {
        if (content instanceof RecyclerView && ((RecyclerView) content).getAdapter() instanceof BaseRecyclerAdapter) {
            View view = ((BaseRecyclerAdapter<?>) ((RecyclerView) content).getAdapter()).getCustomLoadMoreView();
            if (view instanceof IFooterCallBack) {
                return (IFooterCallBack) view;
            }
        }
        return null;
    }

    private void updateEmptyView() {
        if (emptyView == null || !(content instanceof RecyclerView)) {
            return;
        }
        RecyclerView.Adapter<?> adapter = ((RecyclerView) content).getAdapter();
        if (adapter != observed) {
            if (observed != null) {
                observed.unregisterAdapterDataObserver(emptyObserver);
            }
            observed = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(emptyObserver);
            }
        }
        int count = adapter == null ? 0 : adapter instanceof BaseRecyclerAdapter
                ? ((BaseRecyclerAdapter<?>) adapter).getAdapterItemCount() : adapter.getItemCount();
        emptyView.setVisibility(count == 0 ? VISIBLE : GONE);
        content.setVisibility(count == 0 ? GONE : VISIBLE);
    }

    private View target() {
        return emptyView != null && emptyView.getVisibility() == VISIBLE ? emptyView : content;
    }

    private int refreshHeight() {
        // With no custom header set, the header here stays an empty frame and the refresh
        // threshold falls back to 60 dp. XRefreshView instead supplies its own default header
        // view.
        if (header.getChildCount() == 0) {
            return minPull;
        }
        View view = header.getChildAt(0);
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return Math.max(view.getMeasuredHeight(), minPull);
    }

    private int loadHeight() {
        IFooterCallBack footer = footer();
        return footer == null ? minPull : Math.max(footer.getFooterHeight(), minPull);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = Math.max(height, 0);
        header.setLayoutParams(lp);
    }

    /** Starts a pull when the gesture has gone far enough up or down and the content allows it. */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        View target = target();
        if (target == null || Math.abs(dy) <= touchSlop || (moveForHorizontal && Math.abs(dx) > Math.abs(dy))) {
            return false;
        }
        dragging = dy > 0 ? !refreshing && !target.canScrollVertically(-1)
                : pullLoadEnable && recyclerViewPullUp && !loading && !refreshing && !target.canScrollVertically(1);
        startY = ev.getY();
        armed = false;
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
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
                    pull = (int) ((ev.getY() - startY) / 2);
                    movePull();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void movePull() {
        if (pull >= 0) {
            removeCallbacks(hideHeader);
            setHeaderHeight(pull);
            return;
        }
        target().setTranslationY(pull);
        IFooterCallBack footer = footer();
        boolean past = releaseToLoadMore && -pull >= loadHeight();
        if (footer != null && past != armed) {
            if (past) {
                footer.onReleaseToLoadMore();
            } else {
                footer.onStateReady();
            }
        }
        armed = past;
    }

    private void release() {
        if (pull > 0) {
            if (pull >= refreshHeight()) {
                refresh(true);
            } else {
                setHeaderHeight(0);
            }
        } else if (pull < 0) {
            target().setTranslationY(0);
            if (armed) {
                loadMore(false);
            }
        }
        pull = 0;
    }
}
