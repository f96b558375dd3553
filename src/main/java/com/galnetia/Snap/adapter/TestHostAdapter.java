/*
 * Adapts a list of ActivityTest.Host to grid cells, each a padded, centred TextView showing the
 * host's area. updateData swaps the whole list and refreshes the grid, and getView reuses recycled
 * cells through convertView.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galnetia.activity.ActivityTest;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the test servers on ActivityTest, one cell per host showing its area.
 */
public class TestHostAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ActivityTest.Host> mHosts = new ArrayList<>();

    public TestHostAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list shows an empty grid.
     */
    public void updateData(List<ActivityTest.Host> hosts) {
        // The caller's list is held by reference, so later changes to it show after the next
        // refresh.
        mHosts = hosts == null ? new ArrayList<ActivityTest.Host>() : hosts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mHosts.size();
    }

    @Override
    public ActivityTest.Host getItem(int position) {
        return mHosts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are the TextViews built below, so the cast holds; a new cell is made only
        // when none is passed in.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(mContext);
            view.setGravity(Gravity.CENTER);
            // 8 dp of padding, which is 16 px at density 2.
            int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
        }
        view.setText(getItem(position).getArea());
        return view;
    }
}
