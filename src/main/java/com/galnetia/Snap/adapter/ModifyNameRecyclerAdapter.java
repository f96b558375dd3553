/*
 * RecyclerView adapter, built on an external base adapter, that lists name choices as tappable
 * text chips. On bind, each chip is drawn orange when its entity's isSelect flag is true and grey
 * otherwise. Tapping the text forwards the position and entity to the listener given to
 * setmOnItemClickListener, unless the holder's isOperating flag is set. Selection state lives in
 * the entities themselves, so a caller changes isSelect and then calls update to restyle every
 * row.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.entity.SnapName;

import java.util.ArrayList;

public class ModifyNameRecyclerAdapter extends com.andview.refreshview.recyclerview.BaseRecyclerAdapter<ModifyNameRecyclerAdapter.ViewHolder> {

    private ArrayList<SnapName> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public ModifyNameRecyclerAdapter(Context context) {
        this.context = context;

    }

    /**
     * 更新数据
     */
    public void update(ArrayList list) {
        // The raw list is stored without a check and not copied. Its elements must be SnapName, or
        // reading them in onBindViewHolder fails. A null list gives a count of zero.
        this.list = list;
        notifyDataSetChanged();

    }


    @Override
    public int getAdapterItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // Holders made here pass false, so mTxt and mItemView stay null and such holders cannot go
        // through the text binding below.
        ViewHolder holder = new ViewHolder(view, false);
        return holder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modify_name, parent, false);
        ViewHolder holder = new ViewHolder(view, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, boolean isItem) {
        SnapName title = list.get(position);
        // A null entry returns early, leaving a recycled row with its previous text, style and
        // listener.
        if (title == null) return;
        holder.itemView.setTag(position);
        holder.mTxt.setText(title.name);
        if (title.isSelect) {
            holder.mTxt.setTextColor(UIUtils.getResources().getColor(R.color.new_orange));
            holder.mTxt.setBackgroundResource(R.drawable.radius_bg_transparent_orange_r30);
        } else {
            holder.mTxt.setTextColor(UIUtils.getResources().getColor(R.color.text_color_11));
            holder.mTxt.setBackgroundResource(R.drawable.radius_bg_transparent_gray_r30);
        }
        // A new listener is attached on every bind, so a tap reports the position and entity of
        // the current bind.
        holder.mTxt.setOnClickListener(new ItemonClick(holder, position, title));
    }


    @Override
    public int getAdapterItemViewType(int position) {
        // Every row uses the same view type, 0.
        return 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTxt;
        public View mItemView;
        /**
         * No code in this class sets this flag. While it is true, taps on the row are not
         * forwarded.
         */
        public boolean isOperating = false;


        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                mItemView = itemView;
                mTxt = (TextView) itemView.findViewById(R.id.item_text);
            }

        }
    }

    class ItemonClick implements View.OnClickListener {
        private ViewHolder Holder;
        private int position;
        private SnapName entity;


        public ItemonClick(ViewHolder holder, int position, SnapName entity) {
            this.Holder = holder;
            this.position = position;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {

            // A tap is forwarded only when a listener is set and the holder is not marked as
            // operating. Either condition alone blocks it.
            if (mOnItemClickListener != null && !Holder.isOperating) {
                mOnItemClickListener.onItemClick(v, position, entity);
            }

        }
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
