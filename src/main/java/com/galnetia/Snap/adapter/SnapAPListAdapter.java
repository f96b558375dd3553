/*
 * Lists scanned Wi-Fi access points, one listview_item_ap_list row per ApInfo copied in by
 * updateListView. For each row, onRefreshView picks a signal icon from the entry's level and band
 * and shows a lock icon for secured entries. It also colors the SSID according to whether a value
 * is stored in SPUtils for that BSSID.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.info.ApInfo;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc AP列表ADAPTER
 */
public class SnapAPListAdapter extends BaseAdapter {
    private List<ApInfo> mDataLists = null;
    private Context mContext;

    
    
    public SnapAPListAdapter(Context context){
        this.mContext = context;
    }

    /**
     * 更新列表，刷新界面
     * @param datas 刷新数据
     */
    public void updateListView(List<ApInfo> datas){
        // The copy keeps later changes to the caller's list from reaching the adapter until
        // updateListView is called again.
        this.mDataLists = new ArrayList<ApInfo>(datas);
        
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

    
    /**
     * Only these two levels get their own icon; every other value, including any outside 0 to 3,
     * uses the middle icon.
     */
    private final int WIFI_LEVEL_MAX = 3;
    private final int WIFI_LEVEL_MIN = 0;
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ApInfo entity = mDataLists.get(position);
        
        ViewHolder holder = null;
        if(null==convertView){
            holder=new ViewHolder();
            convertView=LayoutInflater.from(mContext).inflate(R.layout.listview_item_ap_list, null, false);
            holder.mTvSsid = (TextView) convertView.findViewById(R.id.tv_ssid);
            holder.mIvWifi = (ImageView) convertView.findViewById(R.id.iv_wifi);
            holder.mTvLock = (ImageView) convertView.findViewById(R.id.iv_lock);
            holder.mRlItem = (RelativeLayout) convertView.findViewById(R.id.rl_wifi_item);
            holder.mViewLine = convertView.findViewById(R.id.itemWifiViewline);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        
        // Views are reused through the holder stored as the tag, so onRefreshView must set every
        // shown property on each call, or a recycled row keeps its old value.
        onRefreshView(holder,entity);

        return convertView;
    }
    
    protected void onRefreshView(ViewHolder holder, ApInfo entity) {
        int level = entity.getLevel();
        
        String band = entity.getSignalBand();
        
        // The icon suffix runs opposite to the level: 0 gives _3, 3 gives _1 and anything else
        // gives _2. An empty band uses the plain icon_wifi set.
        if(StringUtils.isEmpty(band)){
            switch (level) {
            case WIFI_LEVEL_MIN:
                holder.mIvWifi.setImageResource(R.drawable.icon_wifi_3);
                break;
            case WIFI_LEVEL_MAX:
                holder.mIvWifi.setImageResource(R.drawable.icon_wifi_1);
                break;
            default:
                holder.mIvWifi.setImageResource(R.drawable.icon_wifi_2);
                break;
            }   
        }else{
            // When a band is present, "2.4G" and "5G", compared without regard to case, pick the
            // icon_wifi2 or icon_wifi5 set. For example, level 3 with "5g" gives icon_wifi5_1, and
            // any other band falls back to the plain set.
            switch (level) {
            case WIFI_LEVEL_MIN:
                if(band.equalsIgnoreCase("2.4G")){
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi2_3);
                }else if(band.equalsIgnoreCase("5G")){
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi5_3);
                }else{
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi_3);
                }
                
                break;
            case WIFI_LEVEL_MAX:
                if(band.equalsIgnoreCase("2.4G")){
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi2_1);
                }else if(band.equalsIgnoreCase("5G")){
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi5_1);
                }else{
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi_1);
                }
                
                
                break;
            default:
                if(band.equalsIgnoreCase("2.4G")){
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi2_2);
                }else if(band.equalsIgnoreCase("5G")){
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi5_2);
                }else{
                    holder.mIvWifi.setImageResource(R.drawable.icon_wifi_2);
                }
                
                
                break;
            } 
            
        }
        // Security type 0 hides the lock with INVISIBLE, which keeps its space in the layout; any
        // other value shows it.
        if (entity.getSecurityType() == 0){
            holder.mTvLock.setVisibility(View.INVISIBLE);
        }else{
            holder.mTvLock.setVisibility(View.VISIBLE);
        }
        // The stored value is looked up under "KEY_SETUP_PWD_1" followed by the BSSID, with "" as
        // the default when nothing is stored.
        String wifiPwd = SPUtils.getInstance ().getString ("KEY_SETUP_PWD_1" + entity.getBssid (), "");

        // Only the text color differs: rows with a stored non-empty value get new_orange and the
        // rest get textWifiDark. The SSID text is set the same way in both cases.
        if (TextUtils.isEmpty (wifiPwd)){
            holder.mTvSsid.setTextColor (UIUtils.getColor (R.color.textWifiDark));
            holder.mTvSsid.setText (entity.getSsid ());
        }else {
            holder.mTvSsid.setTextColor (UIUtils.getColor (R.color.new_orange));
            holder.mTvSsid.setText (entity.getSsid ());
            
        }
        
    }


    public List<ApInfo> getDataLists() {
        // Returns the adapter's own copy, which is null before the first updateListView.
        return mDataLists;
    }

    public class ViewHolder {
        
        public TextView mTvSsid;
        public ImageView mIvWifi;
        public ImageView mTvLock;
        public View mViewLine;
        public RelativeLayout mRlItem;
    }
}
