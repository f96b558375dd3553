/*
 * Feeds a list of strings into a list view, one text row per entry, reusing recycled row views
 * through a holder kept in each view's tag. Two inner click listeners each carry a HistoryUser.
 * One reports a selection to the registered IClickHook. The other removes the entry, asks
 * UserHelper to drop it, refreshes the adapter and then reports the deletion. The hook is
 * optional, so setClickHook must run before clicks for callbacks to reach a caller.
 */
package com.galnetia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.entity.HistoryUser;

import java.util.ArrayList;
import java.util.List;

public class ModifyAdapter extends BaseAdapter {
    private Context                 context;
    /**
     * The constructor always replaces this empty list, so it is only a default.
     */
    private List<String> list    = new ArrayList<String>();

    private IClickHook                       mClickHook;

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to it show after
     * notifyDataSetChanged; a null list makes getCount throw.
     */
    public ModifyAdapter(Context ctx, List<String> list) {
        this.context = ctx;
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
        // The id is just the position, so it shifts for later rows when an earlier entry is
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder = null;
        // With no row to recycle, inflate one and cache its TextView in a holder on the tag;
        // otherwise reuse the cached holder and skip findViewById.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_modify_name,null);
            vHolder.textView = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        String historyInfo = list.get(position);
        vHolder.textView.setText(historyInfo);

        return convertView;
    }

    class OnClickItem implements View.OnClickListener {
        private int          position;
        private HistoryUser  historyInfo;

        public OnClickItem(int position, HistoryUser historyInfo) {
            this.position = position;
            this.historyInfo = historyInfo;
        }

        @Override
        public void onClick(View v) {
            // With no hook set, a click does nothing.
            if (mClickHook != null) {
                mClickHook.onSelect(historyInfo);
            }
        }
    }

    class OnClickDelete implements View.OnClickListener {
        private int          position;
        private HistoryUser  historyInfo;

        public OnClickDelete(int position, HistoryUser historyInfo) {
            this.position = position;
            this.historyInfo = historyInfo;
        }

        @Override
        public void onClick(View v) {
            // Both removals and the redraw request happen before the hook is told, so the hook
            // runs after the data has changed.
            list.remove(historyInfo);
            UserHelper.getInstance().removeHistory(historyInfo);
            notifyDataSetChanged();
            if (mClickHook != null) {
                mClickHook.onDelete(historyInfo);
            }
        }
    }

    static class ViewHolder {
        TextView textView;
    }

    public void setClickHook(IClickHook clickHook) {
        this.mClickHook = clickHook;
    }

    public interface IClickHook {
        public void onSelect(HistoryUser historyInfo);

        public void onDelete(HistoryUser historyInfo);
    }
}
