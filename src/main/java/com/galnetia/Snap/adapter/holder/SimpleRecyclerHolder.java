/*
 * Recycler view holder that keeps the item view it was built with in a public field.
 */
package com.galnetia.Snap.adapter.holder;

import android.view.View;

public class SimpleRecyclerHolder extends BaseRecyclerHolder {

    public View itemView;

    public SimpleRecyclerHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

}
