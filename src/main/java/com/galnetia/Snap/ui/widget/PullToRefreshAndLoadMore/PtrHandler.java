package com.galnetia.Snap.ui.widget.PullToRefreshAndLoadMore;

import android.view.View;

/**
 * This interface should be implemented if you what to support 'pull to refresh' in your container, like ListView or RecyclerView.
 */
public interface PtrHandler {

    /**
     * Check can do refresh or not. For example the content is empty or the first child is in view.
     */
    boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header);

    /**
     * Starts the refresh. Only reached when checkCanDoRefresh allows pulling.
     */
    void onRefreshBegin(final PtrFrameLayout frame);
}
