/*
 * ListView adapter that shows one row per device-info entity from a versions response. Each row
 * shows the device name, its current and pending version, a product-type image, its online state
 * and an update-state area on the right. getView inflates a row or reuses a recycled one through a
 * ViewHolder kept in the view's tag, then fills in text and colours. For online devices it calls
 * setItem, which picks the icon, progress ring and state text from the pending version's state
 * code; offline devices hide that area instead. Each bind attaches a fresh MyOnClick holding the
 * row position and entity. That handler forwards taps on the right-hand area to the listener given
 * to setOnItemClickListener.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.entity.res.mp.VersionsResponseEntity;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.view.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * ota 相关的list
 */

public class DeviceAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Replaced wholesale by updateData and may be set to null. A null list gives getCount a value
     * of zero, so the ListView then asks getView for no rows.
     */
    private List<VersionsResponseEntity.DataBean.InfosBean> mDatas = new ArrayList<>();
    /**
     * May stay null; MyOnClick checks it before forwarding a tap.
     */
    private OnItemClickListener mOnItemClickListener;

    public DeviceAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 更新数据
     *
     * @param data 数据集
     */
    public void updateData(List<VersionsResponseEntity.DataBean.InfosBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (mDatas == null) return 0;
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        if (mDatas == null) return 0;
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids follow position rather than entity across
        // updates.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final VersionsResponseEntity.DataBean.InfosBean entity = mDatas.get(position);
        ViewHolder holder;
        // A row is inflated only when the ListView has no recycled view to hand back. A recycled
        // view already carries its ViewHolder in its tag, so its child views are not looked up
        // again.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.listview_item_update_light, null, false);

            holder.mViewLine1 = view.findViewById(R.id.item_updateLine1);
            holder.mViewLineShort = view.findViewById(R.id.item_updateLineShort);
            holder.mImvLight = view.findViewById(R.id.itemViewUpdateOnLine);
            holder.mTvName = view.findViewById(R.id.itemTvUpDateTvName);
            holder.mTvOffline = view.findViewById(R.id.item_name_offline);
            holder.mTvStatesAndVersion = view.findViewById(R.id.itemTvUpdateTvState);
            holder.mLyaoutRight = view.findViewById(R.id.item_update_right);
            holder.mIVStateIcon = (ImageView) view.findViewById(R.id.item_state_icon);
            holder.mProgressBar = view.findViewById(R.id.progressBar);
            holder.mTvState = (TextView) view.findViewById(R.id.item_state_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Sets the scale to 100, so the values setItem passes (10, 40, 50, 80) read as percentages
        // of a full ring.
        holder.mProgressBar.setMax(100);


        if (entity != null) {
            holder.mTvName.setText(entity.getName());
            // There are three cases for the version line. With no pending version, it shows the
            // current version plus the Latest_Version text formatted with that same version. A
            // pending version in a state other than -1 or 5 is shown after the current one. States
            // -1 and 5 show the current version alone.
            if (entity.getNextVersion() == null) {
                String version = UIUtils.getString(R.string.Latest_Version, entity.getVersion());
                holder.mTvStatesAndVersion.setText(entity.getVersion() + " " + version);
            } else {
                if (-1 != entity.getNextVersion().getState() && 5 != entity.getNextVersion().getState()) {
                    String version = UIUtils.getString(R.string.Latest_Version, entity.getNextVersion().getVersion());
                    holder.mTvStatesAndVersion.setText(entity.getVersion() + " " + version);
                } else {
                    holder.mTvStatesAndVersion.setText(entity.getVersion());
                }
            }


            // Only product type 1 gets the first image; every other value falls back to the
            // second.
            if (entity.getProductType() == 1) {
                holder.mImvLight.setBackgroundResource(R.drawable.snap_v1_update);
            } else {
                holder.mImvLight.setBackgroundResource(R.drawable.snap_v2_update);

            }

            // Only a value of exactly 1 counts as online; any other value takes the offline
            // branch.
            if (entity.getIotOnline() == 1) {//0不在线  1在线
                holder.mTvName.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L1));
                holder.mTvOffline.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L1));
                holder.mTvOffline.setVisibility(View.GONE);
                holder.mTvStatesAndVersion.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L2));
                holder.mLyaoutRight.setVisibility(View.VISIBLE);
                // setItem runs only for online rows. For offline rows, the right-hand area is
                // hidden as a whole, and the state views inside it keep whatever a previous bind
                // left in them.
                setItem(entity, holder);
            } else {
                holder.mTvName.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L2));
                holder.mTvOffline.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L2));
                holder.mTvOffline.setVisibility(View.VISIBLE);
                holder.mTvStatesAndVersion.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L3));
                holder.mLyaoutRight.setVisibility(View.GONE);

            }

            // A new listener is attached on every bind, replacing the recycled row's old one. This
            // keeps a tap tied to the position and entity currently shown.
            holder.mLyaoutRight.setOnClickListener(new MyOnClick(position, entity));
        }

        return view;
    }



    /**
     * Captures the row position and entity at bind time and hands both to the adapter's listener
     * on a tap.
     */
    public class MyOnClick implements View.OnClickListener {


        private VersionsResponseEntity.DataBean.InfosBean entity;
        private int position;

        public MyOnClick(int position, VersionsResponseEntity.DataBean.InfosBean entity) {
            this.entity = entity;
            this.position = position;

        }


        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, this.position, entity);
            }
        }
    }

    /**
     * Maps the pending-version state code onto the right-hand state views. A missing pending
     * version is treated as code -1.
     */
    private void setItem(VersionsResponseEntity.DataBean.InfosBean entity, ViewHolder holder) {
        // no pending version means the device is already up to date
        int state = entity.getNextVersion() == null ? -1 : entity.getNextVersion().getState();
        switch (state) {
            // Codes -1 and 5 both mean up to date: only the latest-version text is shown.
            case -1:
            case 5:
                holder.mIVStateIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mTvState.setText(Utils.getContext().getResources().getString(R.string.Activity_FirmwareUpdate_latest_version));    //最新
                holder.mTvState.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L4));
                holder.mTvState.setVisibility(View.VISIBLE);
                break;
            // Code 0 shows only the upgrade icon, with no text and no progress ring.
            case 0:
                holder.mIVStateIcon.setVisibility(View.VISIBLE);
                holder.mIVStateIcon.setImageResource(R.drawable.icon_icon_upgrade);
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mTvState.setVisibility(View.GONE);
                break;
            // Codes 1 to 4 share one layout: a visible progress ring with the pending version's
            // tips text. Only the fill differs between them: 1 gives 10, 2 gives 40, 3 gives 50
            // and 4 gives 80 out of 100.
            case 1:
                holder.mProgressBar.setProgress(10);
                holder.mIVStateIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mTvState.setText(entity.getNextVersion().getTips());
                holder.mTvState.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L5));
                holder.mTvState.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.mProgressBar.setProgress(40);
                holder.mIVStateIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mTvState.setText(entity.getNextVersion().getTips());
                holder.mTvState.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L5));
                holder.mTvState.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.mProgressBar.setProgress(50);
                holder.mIVStateIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mTvState.setText(entity.getNextVersion().getTips());
                holder.mTvState.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L5));
                holder.mTvState.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.mProgressBar.setProgress(80);
                holder.mIVStateIcon.setVisibility(View.GONE);
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mTvState.setText(entity.getNextVersion().getTips());
                holder.mTvState.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L5));
                holder.mTvState.setVisibility(View.VISIBLE);
                break;
            // Codes 6, 7 and 8 swap the ring for a warning icon and show the tips text in their
            // own colour.
            case 6:
            case 7:
            case 8:
                holder.mIVStateIcon.setImageResource(R.drawable.ic_warning);
                holder.mIVStateIcon.setVisibility(View.VISIBLE);
                holder.mProgressBar.setVisibility(View.GONE);
                holder.mTvState.setText(entity.getNextVersion().getTips());


                holder.mTvState.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_L6));
                holder.mTvState.setVisibility(View.VISIBLE);
                break;
            // Any other code changes nothing, so a recycled row keeps the state views from its
            // previous bind.
            default:
                break;
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches a row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    public class ViewHolder {
        private View mViewLine1;
        private View mViewLineShort;
        private ImageView mImvLight;
        private TextView mTvName;
        public TextView mTvOffline;
        private TextView mTvStatesAndVersion;
        /*-----------------------更新状态--------------------*/
        public View mLyaoutRight;//点击更新
        public ImageView mIVStateIcon;//状态图标
        public CircularProgressBar mProgressBar;//loading
        public TextView mTvState;//状态
    }
}
