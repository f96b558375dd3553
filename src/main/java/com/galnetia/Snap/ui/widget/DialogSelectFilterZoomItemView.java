/*
 * Inflates a selectable row with a name label and a tick icon, and keeps one boolean flag that
 * decides which drawable the icon shows. A tap on the icon or on its enclosing layout flips the
 * flag, redraws the icon and then notifies the registered callback. setIsSelected changes the flag
 * and icon without notifying anyone. The callback has to be set before the taps it should hear
 * about.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class DialogSelectFilterZoomItemView extends RelativeLayout implements View.OnClickListener{



    private ImageView selectImg;
    private TextView itemName;

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation attaches the layout under this view, so initViews can then find its children
        // by id.
        mInflater.inflate(R.layout.dialog_select_filter_zone_item_layout, this);

        initViews();

    }

    private void initViews() {
        selectImg = (ImageView) findViewById(R.id.dialog_select_item_select);
        itemName = (TextView) findViewById(R.id.dialog_select_item_name);

        findViewById(R.id.dialog_select_item_select_layout).setOnClickListener(this);
        selectImg.setOnClickListener(this);
        // The row is a click target too, but its own id normally matches neither select case, so
        // such taps end in the default branch.
        this.setOnClickListener(this);
    }

    public DialogSelectFilterZoomItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);

    }

    public DialogSelectFilterZoomItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public DialogSelectFilterZoomItemView(Context context) {
        super(context);
        init(context, null);

    }


    public void setMsg(String msg){
        itemName.setText(msg);
    }




    public boolean isSelectZone() {
        return isSelectZone;
    }




    /**
     * Changing the state from code only redraws the icon and never invokes the callback, so
     * listeners hear only of user taps.
     */
    public void setIsSelected(boolean select){
        isSelectZone = select;
        upSelectStatus();
    }

    private boolean isSelectZone;



    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dialog_select_item_select:
            case R.id.dialog_select_item_select_layout:
                // The flag is toggled before the redraw and the callback, so isSelectZone()
                // already returns the new value when the callback runs; false becomes true and
                // icon_select shows first.
                isSelectZone = !isSelectZone;
                upSelectStatus();
                if(mSelectcallback != null){
                    mSelectcallback.filterSelectStatusChangeCallBack();
                }
            // Both select cases fall through to here, which only breaks.
            default:
                break;
        }
    }

    private void upSelectStatus() {
        if(isSelectZone){
            selectImg.setImageResource(R.drawable.icon_select);
        }else {
            selectImg.setImageResource(R.drawable.icon_unselected);
        }
    }
    private IFilterSelectStatusChangeCallBack mSelectcallback;

    public void setIFilterSelectStatusChangeCallBack(IFilterSelectStatusChangeCallBack selectcallback) {
        mSelectcallback = selectcallback;
    }



    public interface IFilterSelectStatusChangeCallBack{
        void filterSelectStatusChangeCallBack();
    }
}
