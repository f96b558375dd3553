/*
 * Shows one LedInfo as a row holding the device MAC and IP; onInitView caches both TextViews so
 * onRefreshView only has to set their text.
 */
package com.galnetia.Snap.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.info.LedInfo;
import com.galnetia.common.utils.UIUtils;

public class HolderLedInfoDeviceList extends HolderBase<LedInfo> {

    /*mac*/
    private TextView mTvMac;
    /*ip*/
    private TextView mTvIp;

    public HolderLedInfoDeviceList(LedInfo mData) {
        super(mData);
    }

    @Override
    protected View onInitView(LayoutInflater inflater) {
        View view = UIUtils.inflate(R.layout.listview_item_plc_device_list);
        mTvMac = (TextView) view.findViewById(R.id.item_plc_mac);
        mTvIp = (TextView) view.findViewById(R.id.item_plc_ip);
        return view;
    }

    @Override
    protected void onRefreshView() {
        // With no bound data the row keeps whatever text it last showed, since nothing is cleared
        // here.
        if (getData() != null) {
            mTvMac.setText(getData().getDeviceMAC());
            mTvIp.setText(getData().getDeviceIP());
        }
    }
}
