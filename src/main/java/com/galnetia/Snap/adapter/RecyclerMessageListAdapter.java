/*
 * Shows the message entries held in the base adapter's mDatas, each with an unread dot, title,
 * formatted time and subtitle. After setHasMoreData(false), one footer row saying there is no more
 * data is added at the end. getItemCount, getItemViewType and onCreateViewHolder share one layout:
 * message rows sit at indexes below mDatas.size(), and the footer takes the last index only while
 * isHasMoreData is false. setHasMoreData does not refresh the list, so callers must notify the
 * adapter afterwards.
 */
package com.galnetia.Snap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.holder.BaseRecyclerHolder;
import com.galnetia.Snap.adapter.holder.SimpleRecyclerHolder;
import com.galnetia.Snap.data.entity.res.ops.GetMessageListResEntity;
import com.galnetia.Snap.utils.DateUtils;

import java.util.Date;

public class RecyclerMessageListAdapter extends BaseRecyclerAdapter<GetMessageListResEntity.MessageListBean> {

    /**
     * Starts true, so no footer row appears until the caller reports that no more data exists.
     */
    private boolean isHasMoreData = true;

    @Override
    public int getItemCount() {

        int count = mDatas.size();
        if (!isHasMoreData) {
            // For example, 10 messages with no more data give 11 rows, and the footer sits at
            // index 10.
            count = count + 1;//add the "no more data" footer item.
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check depends on getItemCount having already added the extra row, so both
        // methods must read the same flag.
        if (position == getItemCount() - 1 && !isHasMoreData) {
            return RecyclerMessageListAdapter.ITEM_TYPE.ITEM_TYPE_NO_MORE.ordinal();
        }

        return RecyclerMessageListAdapter.ITEM_TYPE.ITEM_TYPE_Message.ordinal();
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two ordinals produced by getItemViewType arrive here. Any other view type would
        // return a null holder.
        BaseRecyclerHolder holder = null;
        if (viewType == RecyclerMessageListAdapter.ITEM_TYPE.ITEM_TYPE_Message.ordinal()) {
            holder = onCreateDeviceView(parent);
        } else if (viewType == RecyclerMessageListAdapter.ITEM_TYPE.ITEM_TYPE_NO_MORE.ordinal()) {
            holder = onCreateNoMoreView(parent);
        }

        return holder;
    }

    private BaseRecyclerHolder onCreateDeviceView(ViewGroup parent) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_item_message, parent, false);
        RecyclerMessageListAdapter.MessageHolder holder = new RecyclerMessageListAdapter.MessageHolder(view);
        return holder;
    }

    private BaseRecyclerHolder onCreateNoMoreView(ViewGroup parent) {
        final View msgNum = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_message_list_nomore, parent, false);
        SimpleRecyclerHolder msgNumHolder = new SimpleRecyclerHolder(msgNum);

        return msgNumHolder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof RecyclerMessageListAdapter.MessageHolder) {
            // Message holders only occur at positions below mDatas.size(), so this lookup stays
            // within bounds.
            final GetMessageListResEntity.MessageListBean bean = mDatas.get(position);
            RecyclerMessageListAdapter.MessageHolder tempHolder = (RecyclerMessageListAdapter.MessageHolder) holder;

            // The unread dot is hidden only when read equals 1; any other value shows it.
            tempHolder.img_isRead.setVisibility(bean.getRead() == 1 ? View.GONE : View.VISIBLE);
            tempHolder.title.setText(bean.getTitle());
            // A missing timestamp leaves the time blank. Otherwise the millisecond value is
            // formatted with DateUtils.dateDateFormat_time.
            if (bean.getMessageTimeStamp() != null) {
                String timeText = DateUtils.dateDateFormat_time.format(new Date(bean.getMessageTimeStamp()));
                tempHolder.time.setText(timeText);
            } else {
                tempHolder.time.setText("");
            }
            tempHolder.content.setText(bean.getSubTitle());

        } else if (holder instanceof SimpleRecyclerHolder) {
            // The footer is a static layout with nothing to bind.
            final SimpleRecyclerHolder tempHolder = (SimpleRecyclerHolder) holder;

        }
    }


    /**
     * Changes only the flag. The row count and footer take effect at the next refresh the caller
     * triggers.
     */
    public void setHasMoreData(boolean hasMoreData) {
        isHasMoreData = hasMoreData;
    }

    /**
     * The ordinals serve as view-type ints: message is 0 and the footer is 1. Reordering these
     * constants changes those numbers.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_Message,
        ITEM_TYPE_NO_MORE
    }

    /**
     * Caches the four views of a message row, looked up once per inflated layout.
     */
    public static class MessageHolder extends BaseRecyclerHolder {
        public ImageView img_isRead;
        public TextView title;
        public TextView time;
        public TextView content;

        public MessageHolder(View itemView) {
            super(itemView);
            img_isRead = (ImageView) itemView.findViewById(R.id.img_isRead);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }


}
