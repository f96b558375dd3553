package com.galnetia.Snap.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Common row holder type for the adapters built on BaseRecyclerAdapter.
 */
public abstract class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerHolder(View itemView) {
        super(itemView);
    }
}
