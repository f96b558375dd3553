// Stand-in for XRefreshView's footer callback, for builds and tests here.
package com.andview.refreshview.callback;

import com.andview.refreshview.XRefreshView;

/**
 * The load-more footer an XRefreshView drives through the states of a load.
 */
public interface IFooterCallBack {
    /** Called once the footer is attached when loading more is not automatic at the list's end. */
    void callWhenNotAutoLoadMore(XRefreshView xRefreshView);

    /** Pulled up, but not far enough to load on release. */
    void onStateReady();

    void onStateRefreshing();

    /** Pulled up far enough that releasing loads more. */
    void onReleaseToLoadMore();

    void onStateFinish(boolean success);

    /** Everything has been loaded. */
    void onStateComplete();

    void show(boolean show);

    boolean isShowing();

    int getFooterHeight();
}
