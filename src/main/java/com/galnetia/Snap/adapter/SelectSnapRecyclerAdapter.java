/*
 * Lists the snap types defined in DeviceUtils, one item_config_select_snap row per entry of
 * snapName. Each row shows that entry's name string, hint string and image. A tap on a row reports
 * its position to the OnItemClickListener set through setmOnItemClickListener, passing no data
 * object.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.braravel.utils.Utils;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.galnetia.Snap.R;
import com.galnetia.Snap.utils.DeviceUtils;

/**
 * 选择snap类型
 */
public class SelectSnapRecyclerAdapter extends BaseRecyclerAdapter<SelectSnapRecyclerAdapter.ViewHolder> {
    
    public SelectSnapRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    @Override
    public int getAdapterItemCount() {
 
        // The row count comes from snapName alone, and binding reads snapName, snapHint and
        // snapRes at the same position, so the other two arrays must hold at least as many
        // entries.
        return DeviceUtils.snapName.length;
    }

    @Override
    public SelectSnapRecyclerAdapter.ViewHolder getViewHolder(View view) {
 
        return new ViewHolder(view, false);
    }

    @Override
    public SelectSnapRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        SelectSnapRecyclerAdapter.ViewHolder holder = null;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_config_select_snap, parent, false);
        holder = new SelectSnapRecyclerAdapter.ViewHolder(itemView, true);
        return holder;
    }

	@Override
	public void onBindViewHolder (SelectSnapRecyclerAdapter.ViewHolder holder, int position, boolean isItem) {
		// Stores the bound position as the item view's tag, replacing any tag from an earlier bind
		// of this recycled view.
		holder.itemView.setTag (position);
		holder.mTxtSnapType.setText(Utils.getContext().getResources().getString(DeviceUtils.snapName[position]));
		 
		holder.mTxtHint.setText(Utils.getContext().getResources().getString(DeviceUtils.snapHint[position]));
		holder.mImg.setImageResource(DeviceUtils.snapRes[position]);
		// A new listener capturing this position is set on each bind, replacing the one from the
		// row's earlier position.
		holder.itemView.setOnClickListener(new ItemonClick(holder,position));
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Holders built by getViewHolder pass false and keep their child fields null.
            if (isItem){
                mItemView = itemView;
                mImg = itemView.findViewById(R.id.img);
                mTxtSnapType = itemView.findViewById(R.id.snap_type);
                mTxtHint = itemView.findViewById(R.id.hint);
                 
            }
        }

        public View mItemView;
        public ImageView mImg;
        public TextView mTxtSnapType;
        public TextView mTxtHint;
 
    }

    private Context context;
	
	public void setmOnItemClickListener (OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
	
	private OnItemClickListener mOnItemClickListener;
	
	class ItemonClick implements View.OnClickListener {
		private SelectSnapRecyclerAdapter.ViewHolder Holder;
		private int position;
		
		public ItemonClick (SelectSnapRecyclerAdapter.ViewHolder Holder, int position) {
			this.Holder = Holder;
			this.position = position;
		}
		
		@Override
		public void onClick (View v) {
			// Clicks are dropped until a listener is set, and the third argument passed is always
			// null.
			if (null != mOnItemClickListener) {
				mOnItemClickListener.onItemClick (v, position, null);
			}
		}
	}
}
