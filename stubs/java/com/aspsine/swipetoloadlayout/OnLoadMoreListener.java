// Stand-in for SwipeToLoadLayout's load-more listener, for builds and tests here.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
