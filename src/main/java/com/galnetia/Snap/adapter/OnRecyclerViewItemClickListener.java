/*
 * Callback for a tapped item, given its view, data and position.
 */
package com.galnetia.Snap.adapter;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {

    void onItemClick(View view, T data, int position);

}
