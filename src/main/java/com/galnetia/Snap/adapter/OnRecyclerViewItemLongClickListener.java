/*
 * Callback for a long-pressed item, given its view, data and position.
 */
package com.galnetia.Snap.adapter;

import android.view.View;

public interface OnRecyclerViewItemLongClickListener<T> {
    void onItemLongClick(View view, T data, int position);
}
