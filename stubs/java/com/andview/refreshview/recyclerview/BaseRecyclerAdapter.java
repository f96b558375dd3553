// Stand-in for XRefreshView's BaseRecyclerAdapter, for builds and tests here.
package com.andview.refreshview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Subclasses give the items; a custom load-more view set here is shown as one more row after them,
 * with its own view type and a holder from getViewHolder(view).
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private View footerView;

    public abstract VH getViewHolder(View view);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public abstract void onBindViewHolder(VH holder, int position, boolean isItem);

    public abstract int getAdapterItemCount();

    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public void setCustomLoadMoreView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return footerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return getViewHolder(footerView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindViewHolder((VH) holder, position, true);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Only a footer row is ever added after the items. XRefreshView's adapter can also take a
        // header view, which this stub has no way to set.
        return footerView != null && position == getAdapterItemCount() ? TYPE_FOOTER : getAdapterItemViewType(position);
    }

    @Override
    public final int getItemCount() {
        return getAdapterItemCount() + (footerView != null ? 1 : 0);
    }

    public <T> void insert(List<T> list, T data, int position) {
        list.add(position, data);
        notifyItemInserted(position);
    }

    public void remove(List<?> list, int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear(List<?> list) {
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(0, size);
    }
}
