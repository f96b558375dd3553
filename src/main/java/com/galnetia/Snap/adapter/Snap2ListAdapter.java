/*
 * Shows discovered Snap devices as single-choice rows, each with the device mac and a checkbox.
 * updateListView copies the given list into the adapter. Checkbox changes go through
 * MyCheckedChange, which clears every item's isChecked flag, sets the changed one, unchecks the
 * previously touched box and passes the new state to ICheckedChange. getSelectSnap then reads the
 * chosen device back from those flags.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.protocol.SeniorDiscoverDeviceProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc Snap列表ADAPTER
 */
public class Snap2ListAdapter extends BaseAdapter{
    private List<SeniorDiscoverDeviceProtocol.Snap> mDataLists = null;
    private Context mContext;
    
     
    
    public Snap2ListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * 更新列表，刷新界面
     * @param datas 刷新数据
     */
    public void updateListView(List<SeniorDiscoverDeviceProtocol.Snap> datas){
        // Because of the ArrayList copy, later adds or removes on the caller's list do not change
        // the rows here. The Snap objects themselves are shared, so the caller sees isChecked
        // changes.
        this.mDataLists = new ArrayList<SeniorDiscoverDeviceProtocol.Snap>(datas);
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        if (mDataLists == null) {
            return 0;
        }
        return mDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDataLists == null) {
            return 0;
        }
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SeniorDiscoverDeviceProtocol.Snap entity = mDataLists.get(position);
        ViewHolder holder = null;
        if(null==convertView){
            holder=new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_snap_list, null, false);
            holder.mTvSsid = (TextView) convertView.findViewById(R.id.tv_ssid);
            holder.mTvBssid = (TextView) convertView.findViewById(R.id.tv_bssid);
            holder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The listener left from the view's previous row is removed while the row is refreshed,
        // then a new listener bound to this position is set.
        holder.checkbox.setOnCheckedChangeListener(null);
        onRefreshView(holder,entity);
        holder.checkbox.setOnCheckedChangeListener(new MyCheckedChange(position));
        return convertView;
    }

    ICheckedChange mCheckedChange;

    public interface ICheckedChange{
        void checkedChange(boolean isChecked);
    }

    public void setCheckedChange(ICheckedChange mCheckedChange) {
        this.mCheckedChange = mCheckedChange;
    }


    class MyCheckedChange implements CompoundButton.OnCheckedChangeListener {

        private final int position;

        public MyCheckedChange(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking the previous box fires that box's own listener first, so the model and
            // the ICheckedChange callback see false for it before this change is applied.
            if(lastCheckBox != null){
                lastCheckBox.setChecked(false);
            }
            buttonView.setChecked(isChecked);
            //唯一选择
            checkedChange(position, isChecked);
            lastCheckBox = buttonView;
            if (mCheckedChange != null){
                mCheckedChange.checkedChange(isChecked);
            }

        }

        /**
         * Clearing every flag before setting one keeps at most one item checked. For example,
         * checking position 2 leaves only item 2 true, and unchecking it leaves none.
         */
        private void checkedChange(int position, boolean isChecked){
            for(SeniorDiscoverDeviceProtocol.Snap item : mDataLists){
                item.isChecked = false;
            }
            mDataLists.get(position).isChecked = isChecked;

        }
    }

    /**
     * The box changed most recently, kept across rows so that the next change can uncheck it.
     */
    private CompoundButton lastCheckBox;

    
    protected void onRefreshView(ViewHolder holder, SeniorDiscoverDeviceProtocol.Snap entity) {
        holder.mTvSsid.setText(entity.mac);
        // getView runs this with the checkbox listener detached, so restoring the saved state here
        // raises no callback.
        holder.checkbox.setChecked(entity.isChecked);
 
    }
    
    public class ViewHolder {
        public TextView mTvSsid;
        public TextView mTvBssid;
        public CheckBox checkbox;
    }


    /**
     * Returns the first item whose flag is set, or null when none is. The list starts as null, so
     * updateListView must be called before this.
     */
    public SeniorDiscoverDeviceProtocol.Snap getSelectSnap(){
        for (SeniorDiscoverDeviceProtocol.Snap item : mDataLists){
            if (item.isChecked){
                return item;
            }
        }
        return null;
    }

    public List<SeniorDiscoverDeviceProtocol.Snap> getDataLists() {
        // Returns the adapter's own copy, not the list passed to updateListView.
        return mDataLists;
    }
}
