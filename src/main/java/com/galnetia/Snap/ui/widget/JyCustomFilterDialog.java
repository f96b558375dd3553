/*
 * Shows a filter dialog anchored to the bottom of the screen. The constructor inflates the content
 * and adds one DialogSelectFilterItemView per zone entry, keeping the rows in devicesList in list
 * order, and onCreate stretches the window to the display width. Done collects each row's
 * getSelectDevice() result in row order, hands the list to the FilterSelectCallBack and dismisses;
 * reset tells every row to select all, and close only dismisses. switchData and
 * getSelectFilterZone rebuild data, a map from device id to the set of chosen customize ids.
 */
package com.galnetia.Snap.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.entity.res.mp.QuerySecurityZonesResponseEntity;
import com.galnetia.Snap.info.DeviceSecurityFilterEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class JyCustomFilterDialog extends Dialog implements View.OnClickListener{
    private final Context mContext;
    private final ArrayList<QuerySecurityZonesResponseEntity.DataBean> mGetSecurityCustomizeByDateAndDeviceIdList;
    /**
     * The rows follow the order of the zone list, so the list from getSelect lines up with it
     * index by index.
     */
    private ArrayList<DialogSelectFilterItemView> devicesList;
    /**
     * The outer key is a device id, and each inner map stores every customize id under its own int
     * value.
     */
    private SparseArray<SparseArray<Long>> data =new SparseArray<>();

    public JyCustomFilterDialog(Context context, ArrayList<QuerySecurityZonesResponseEntity.DataBean> getSecurityCustomizeByDateAndDeviceIdList) {
        super(context, R.style.dialogstyle);
        mContext = context;


        mGetSecurityCustomizeByDateAndDeviceIdList = getSecurityCustomizeByDateAndDeviceIdList;

        // The content is built here in the constructor rather than in onCreate, so the rows exist
        // as soon as the dialog object does.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_filter_layout, null);

        mView.findViewById(R.id.dialog_select_filter_close).setOnClickListener(this);
        mView.findViewById(R.id.dialog_select_filter_reset).setOnClickListener(this);
        mView.findViewById(R.id.dialog_select_filter_done).setOnClickListener(this);

        devicesList = new ArrayList<>();
        LinearLayout linearLayout = (LinearLayout) mView.findViewById(R.id.dialog_select_devices);
        for (int i = 0,size = mGetSecurityCustomizeByDateAndDeviceIdList.size(); i <size ; i++) {
            DialogSelectFilterItemView itemView = new DialogSelectFilterItemView(mContext,mGetSecurityCustomizeByDateAndDeviceIdList.get(i));
            // Rows use their index as their id, so their clicks reach onClick but normally fall to
            // the default branch.
            itemView.setId(i);
            itemView.setOnClickListener(this);
            linearLayout.addView(itemView);
            devicesList.add(itemView);
        }
        linearLayout.invalidate();
        setCancelable(true);

        super.setContentView(mView);
    }

    private void switchData(ArrayList<DeviceSecurityFilterEntity> datas){
        // A fresh map replaces the old one, so entries from an earlier call do not carry over.
        data = new SparseArray<>();
        for (DeviceSecurityFilterEntity entity : datas){
            // The cast keeps only the low 32 bits of the device id. For a repeated id, append
            // replaces the earlier value, so the last entity wins.
            data.append((int) entity.getDeviceId(),getSelectFilterZone(entity.getCustomizeId()));
        }
    }


    private SparseArray<Long> getSelectFilterZone(ArrayList<Long> customizeId) {
        SparseArray<Long> mSelectZone = new SparseArray<>();
        for (Long re:customizeId){
            // The key is the id's int value and the value is the id itself, so 7L is stored under
            // key 7. A null element throws on intValue().
            mSelectZone.append(re.intValue(),re);
        }
        return mSelectZone;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gravity and width are set once the window exists, which pins the dialog to the bottom
        // edge at full display width.
        this.getWindow().setGravity(Gravity.BOTTOM);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = d.getWidth();
        this.getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_select_filter_done:
                // The selection is read from the rows at the moment Done is tapped, and the
                // callback runs before the dismiss only when one is set.
                if(mFilterSelectCallBack != null){
                    mFilterSelectCallBack.filterSelect(getSelect());
                }
                dismiss();
                break;
            case R.id.dialog_select_filter_reset:
                // Reset clears nothing; it passes true to every row's selectAll.
                selectAll();
                break;
            case R.id.dialog_select_filter_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    private ArrayList<QuerySecurityZonesResponseEntity.DataBean> getSelect() {
        ArrayList<QuerySecurityZonesResponseEntity.DataBean> list = new ArrayList<>();
        for (int i = 0, size = devicesList.size(); i <size ; i++) {
            // Each row adds exactly one entry, so the result always has the same size as
            // devicesList.
            list.add(devicesList.get(i).getSelectDevice());
        }
        return list;
    }

    private void selectAll() {
        for (DialogSelectFilterItemView devices : devicesList){
            devices.selectAll(true);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    // Reads the internal status_bar_height dimension via reflection; 0 if unavailable
    public int getStatusBarHeight() {

        int statusBarHeight = 0;

        int resourceId = 0;

        try {

            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object o = c.newInstance();

            Field field = c.getField("status_bar_height");

            resourceId = Integer.parseInt(field.get(o).toString());

            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {

            // Any failure leaves statusBarHeight at 0, and 0 is what the method returns.
            e.printStackTrace();

        }

        return statusBarHeight;

    }





    public interface FilterSelectCallBack{
        void filterSelect(ArrayList<QuerySecurityZonesResponseEntity.DataBean> entities);
    }
    private FilterSelectCallBack mFilterSelectCallBack;

    /**
     * This replaces any earlier callback, and passing null means Done only dismisses.
     */
    public void setFilterSelect(FilterSelectCallBack filterSelectCallBack) {
        mFilterSelectCallBack = filterSelectCallBack;
    }
}
