// Stand-in for SwipeToLoadLayout's refresh listener, for builds and tests here.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
