/*
 * Callbacks that show load-more states: loading, waiting, finished with empty and has-more flags,
 * or failed with an error code and message.
 */
package com.galnetia.Snap.ui.widget.PullToRefreshAndLoadMore;

public interface LoadMoreUIHandler {
    void onLoading(final LoadMoreContainer loadMoreContainer);

    void onWaitToLoadMore(final LoadMoreContainer loadMoreContainer);

    void onLoadFinish(final LoadMoreContainer loadMoreContainer, boolean showEmpty, boolean showHasMore);

    void onLoadError(final LoadMoreContainer loadMoreContainer, int errorCode, String errorMessage);
}
