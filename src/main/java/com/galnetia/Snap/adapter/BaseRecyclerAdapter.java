/*
 * Generic base adapter for RecyclerView rows that routes taps and long presses on a row to typed
 * item listeners. onBindViewHolder stores the row position in the item view's tag and registers
 * the adapter as that view's click handlers. onClick and onLongClick then read the tag back and
 * look up the item in mDatas. A subclass that overrides binding must call this version, or its
 * rows never report clicks.
 */
package com.galnetia.Snap.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.adapter.holder.BaseRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends
		RecyclerView.Adapter<BaseRecyclerHolder> implements
		View.OnClickListener, View.OnLongClickListener {

	public List<T> mDatas = new ArrayList<>();
	protected OnRecyclerViewItemClickListener<T> mOnItemClickListener;
	protected OnRecyclerViewItemLongClickListener<T> mOnItemLongClickListener;

	/**
	 * 更新数据集
	 *
	 * @param data 数据集
	 */
	public void updateData(List<T> data) {

		// The caller's list is kept as is, not copied. It must not be null, because both click
		// handlers call size() on it.
		mDatas = data;

         notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (mOnItemClickListener != null) {
			int position = (int) v.getTag();
			// Tags are set at bind time, so after updateData shrinks the list a stale tag can
			// point past its end. For example, a tag of 5 against a 3-item list is skipped rather
			// than throwing.
			if (mDatas.size() > position)
				mOnItemClickListener.onItemClick(v, mDatas.get(position),
						position);
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (mOnItemLongClickListener != null) {
			int position = (int) v.getTag();
			if (mDatas.size() > position)
				mOnItemLongClickListener.onItemLongClick(v, mDatas.get(position),
						position);
		}
		// Returning false reports the long press as not consumed by this handler.
		return false;
	}

	@Override
	public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
		holder.itemView.setTag(position);
		holder.itemView.setOnClickListener(this);
		holder.itemView.setOnLongClickListener(this);
	}

	public void setOnItemClickListener(OnRecyclerViewItemClickListener<T> mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}

	public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener<T> mOnItemLongClickListener) {
		this.mOnItemLongClickListener = mOnItemLongClickListener;
	}
}
