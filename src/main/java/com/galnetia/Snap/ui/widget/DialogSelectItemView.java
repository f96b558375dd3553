/*
 * Inflates a row with a label and a tick image, and lets the caller show or hide the tick. The row
 * keeps no selection state of its own.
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

public class DialogSelectItemView extends RelativeLayout {
	private ImageView selectImg;
	private TextView itemName;
	
	/**
	 * Every constructor runs this, so selectImg and itemName are set before any public method can
	 * be called.
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.dialog_select_item_layout, this);
		
		initViews();
		
	}
	
	private void initViews() {
		selectImg = (ImageView) findViewById(R.id.dialog_select_item_select);
		itemName = (TextView) findViewById(R.id.dialog_select_item_name);
		
	}
	
	public DialogSelectItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
		
	}
	
	public DialogSelectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		
	}
	
	public DialogSelectItemView(Context context) {
		super(context);
		init(context, null);
		
	}
	
	
	public void setMsg(String msg){
		itemName.setText(msg);
	}
	/**
	 * GONE also removes the tick's space from the layout, and a null argument throws
	 * NullPointerException when it is unboxed.
	 */
	public void setIsSelect(Boolean select){
        if(select){
           selectImg.setVisibility(View.VISIBLE);
        }else {
            selectImg.setVisibility(View.GONE);
        }
	}
	
}
