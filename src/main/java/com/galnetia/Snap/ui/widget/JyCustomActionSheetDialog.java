/*
 * Shows a full-screen single-choice sheet. onCreate adds one DialogSelectItemView per string in
 * the list, ticks the row at the 1-based select position and gives each row its list index as its
 * id. A row tap dismisses the dialog and passes that index to the listener, while the close image
 * only dismisses. The content is as wide as the screen and as tall as the screen minus the status
 * bar height from getStatusBarHeight.
 */
package com.galnetia.Snap.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.braravel.utils.ScreenUtils;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class JyCustomActionSheetDialog extends Dialog implements View.OnClickListener{
    private final Context mContext;
    private ArrayList<String> listItem;
    /**
     * This position is 1-based: 1 ticks the first row, and 0 or a value past the list size ticks
     * none. A null value fails on unboxing in onCreate.
     */
    private Integer select;

    public JyCustomActionSheetDialog(Context context, ArrayList<String> listItems, Integer select) {
        super(context, R.style.dialogstyle);
        mContext = context;
        this.listItem = listItems;
        this.select = select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_select_layout, null);

        mView.findViewById(R.id.dialog_select_close).setOnClickListener(this);

        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.dialog_select_layout);

        for (int i = 0,size = listItem.size(); i <size ; i++) {
            DialogSelectItemView itemView = new DialogSelectItemView(mContext);
            // With select = 2, only i = 1 matches, so only the second row shows its tick.
            itemView.setIsSelect(i == select - 1);
            itemView.setMsg(listItem.get(i));
            // The id doubles as the position reported to the listener, so the third row reports 2.
            itemView.setId(i);
            itemView.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(50));

            params.topMargin = UIUtils.getDimens(R.dimen.dimen_activityLoginLineViewCommon_height);
            layout.addView(itemView,params);

        }
        setCancelable(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight()-getStatusBarHeight());
        setContentView(mView, params);
    }

    @Override
    public void onClick(View view) {
        if(view instanceof ImageView){
            // The close button is told apart from the rows first by its class and then by its id.
            if(view.getId() == R.id.dialog_select_close)dismiss();
        }else if (view instanceof DialogSelectItemView){
            // The dialog is dismissed before the listener runs, and a tap with no listener set
            // only closes the sheet.
            dismiss();
            if(mOnSheetClickListener != null){
                mOnSheetClickListener.onSheetClickSelect(view.getId());
            }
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

            // The static field holds a resource id, which is read as an object, turned into text
            // and parsed back into an int.
            resourceId = Integer.parseInt(field.get(o).toString());

            statusBarHeight = getContext().getResources().getDimensionPixelSize(resourceId);

        } catch (Exception e) {

            // Any failure, such as the class or field being absent, leaves the height at 0, so the
            // content takes the full screen height.
            e.printStackTrace();

        }

        return statusBarHeight;

    }



    private OnSheetClickListener mOnSheetClickListener;
    public void setClickListener(OnSheetClickListener onSheetClickListener) {
        mOnSheetClickListener = onSheetClickListener;

    }

    public interface OnSheetClickListener{
        void onSheetClickSelect(int position);
    }
}
