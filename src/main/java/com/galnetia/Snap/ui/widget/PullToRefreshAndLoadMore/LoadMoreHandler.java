/*
 * Callback asked to start a load-more for the given container.
 */
package com.galnetia.Snap.ui.widget.PullToRefreshAndLoadMore;

public interface LoadMoreHandler {
    void onLoadMore(final LoadMoreContainer loadMoreContainer);
}
