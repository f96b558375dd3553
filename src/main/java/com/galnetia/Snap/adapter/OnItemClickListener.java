/*
 * Callback for a tapped item, given its view, position and data.
 */
package com.galnetia.Snap.adapter;

import android.view.View;

public interface OnItemClickListener<T> {
    /**
     * item被点击时
     */
    void onItemClick(View view, int position, T t);
}
