/*
 * Shows HistoryUser entries by email, one row each, reusing row views through a tagged holder.
 * Clicking a row's delete image removes the entry from this list and from UserHelper's history,
 * refreshes, then tells the hook; clicking the row only tells the hook. The hook is optional and
 * set after construction.
 */
package com.galnetia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.entity.HistoryUser;

import java.util.ArrayList;

public class LoginHistoryAdapter extends BaseAdapter {

	private ArrayList<HistoryUser> list;

	private Activity activity;

	private IClickHook mClickHook;

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	static class ViewHolder {
		TextView textView;

		ImageView imageView;

		RelativeLayout rl_item;
	}

	public LoginHistoryAdapter(Activity activity, ArrayList<HistoryUser> list) {
		this.activity = activity;
		// The list is kept by reference, so deletions here also change the caller's list.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_login_history, null);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.delImage);
			viewHolder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HistoryUser historyInfo = list.get(position);
		viewHolder.textView.setText(historyInfo.getEmail());

		// Listeners are replaced on every bind so a recycled row acts on its current entry.
		viewHolder.imageView.setOnClickListener(new OnClickDelete(position, historyInfo));

		viewHolder.rl_item.setOnClickListener(new OnClickItem(position, historyInfo));
		return convertView;
	}

	class OnClickDelete implements View.OnClickListener {

		private int position;

		private HistoryUser historyInfo;

		public OnClickDelete(int position, HistoryUser historyInfo) {
			this.position = position;
			this.historyInfo = historyInfo;
		}

		@Override
		public void onClick(View v) {
			// Removes by object rather than the stored position, which can be stale after earlier
			// deletions.
			list.remove(historyInfo);
			UserHelper.getInstance().removeHistory(historyInfo);
			// Must follow the removal so rows are rebound and their listeners get the current
			// entries.
			notifyDataSetChanged();
			if (mClickHook != null) {
				mClickHook.onDelete(historyInfo);
			}
		}
	}

	class OnClickItem implements View.OnClickListener {

		private int position;

		private HistoryUser historyInfo;

		public OnClickItem(int position, HistoryUser historyInfo) {
			this.position = position;
			this.historyInfo = historyInfo;
		}

		@Override
		public void onClick(View v) {
			if (mClickHook != null) {
				mClickHook.onSelect(historyInfo);
			}
		}
	}

	public void setClickHook(IClickHook clickHook) {
		this.mClickHook = clickHook;
	}

	public interface IClickHook {
		void onDelete(HistoryUser userInfo);

		void onSelect(HistoryUser userInfo);
	}

}
