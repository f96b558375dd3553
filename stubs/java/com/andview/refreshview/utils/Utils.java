// Stand-in for XRefreshView's Utils, for builds and tests here.
package com.andview.refreshview.utils;

import androidx.recyclerview.widget.RecyclerView;

public class Utils {
    /** True when the list's items do not all fit, so it can scroll. */
    public static boolean isRecyclerViewFullscreen(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1);
    }
}
