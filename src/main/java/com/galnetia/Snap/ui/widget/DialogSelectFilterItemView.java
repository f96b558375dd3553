/*
 * One row of a filter dialog for a single device, with a child row for each of its zones and a
 * select toggle. The toggle's text color is orange when at least one zone is selected and grey
 * otherwise. Zone rows report changes back through the callback interface. getSelectDevice copies
 * the current row states into the device's data bean. Rows are matched to zone beans by position,
 * so listV and the device's zone list must stay in the same order.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.entity.res.mp.QuerySecurityZonesResponseEntity;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectFilterItemView extends RelativeLayout
		implements DialogSelectFilterZoomItemView.IFilterSelectStatusChangeCallBack, View.OnClickListener {

	private Context mContext;
	private TextView selectImg;
	private TextView itemName;
	private LinearLayout layout;
	private LinearLayout zonelayout;
	private boolean isSelectAllZone = false;
	private boolean isSelect;
	private ArrayList<DialogSelectFilterZoomItemView> listV;
	private QuerySecurityZonesResponseEntity.DataBean deviceInfo;
	private List<QuerySecurityZonesResponseEntity.DataBean.ZonesBean> zooms;

	private SparseArray<Long> selectFilter;

	public DialogSelectFilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public DialogSelectFilterItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public DialogSelectFilterItemView(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * deviceInfo and mContext are assigned before init because initViews reads both. The other
	 * constructors leave deviceInfo null, so they build no zone rows and mContext stays unused.
	 */
	public DialogSelectFilterItemView(Context context, QuerySecurityZonesResponseEntity.DataBean deviceInfo) {
		super(context);
		mContext = context;
		this.deviceInfo = deviceInfo;
		init(context, null);

	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.dialog_select_filter_item_layout, this);
		listV = new ArrayList<>();
		initViews();
	}

	private void initViews() {
		selectImg = (TextView) findViewById(R.id.dialog_select_filter_item_select);
		selectImg.setOnClickListener(this);
		itemName = (TextView) findViewById(R.id.dialog_select_filter_item_name);
		if (deviceInfo != null)
			itemName.setText(deviceInfo.getDeviceName());
		layout = (LinearLayout) findViewById(R.id.dialog_select_filter_item_zoom);
		zonelayout = (LinearLayout) findViewById(R.id.dialog_select_filter_item_zoom_layout);

		// With no device or no zone list, zooms becomes an empty list, size is 0, and the zone
		// area is hidden below.
		int size = (zooms = deviceInfo != null && deviceInfo.getZones() != null ? deviceInfo.getZones()
				: new ArrayList<QuerySecurityZonesResponseEntity.DataBean.ZonesBean>()).size();
		for (int i = 0; i < size; i++) {
			DialogSelectFilterZoomItemView view = new DialogSelectFilterZoomItemView(mContext);
			view.setIFilterSelectStatusChangeCallBack(this);
			// Each zone row's id is its index, so ids are 0 to n-1 and match the positions in
			// zooms and listV.
			view.setId(i);
			view.setMsg(zooms.get(i).getZoneName());
			// isSelectAllZone is still false during construction, so each row starts from its own
			// bean's flag.
			if (isSelectAllZone) {
				view.setIsSelected(true);
			} else
				view.setIsSelected(zooms.get(i).isSelect());
			layout.addView(view);
			listV.add(view);
		}

		if (size == 0) {
			zonelayout.setVisibility(View.GONE);
		}
		// With no zone rows, checkSelectAll finds nothing unselected and returns true, while
		// checkIsSelect returns false, so the toggle starts grey.
		isSelectAllZone = checkSelectAll();
		if (isSelect = checkIsSelect())
			selectImg.setTextColor(Utils.getContext().getResources().getColor(R.color.new_orange));
		else
			selectImg.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_12));

	}

	public void setMsg(String msg) {
		itemName.setText(msg);
	}

	/**
	 * 全选全不选
	 */
	public void selectAll(Boolean b) {
		// Both flags take the same value, so upSelectAllStatus colors the toggle to match the new
		// selection. The device bean is updated only when one was given.
		isSelectAllZone = b;
		isSelect = b;
		upSelectAllStatus();
		for (DialogSelectFilterZoomItemView zoom : listV) {
			zoom.setIsSelected(b);
		}
		if (deviceInfo != null)
			deviceInfo.isSelect(b);
	}

	@Override
	public void filterSelectStatusChangeCallBack() {
		// Zone rows exist only when deviceInfo was given, so deviceInfo is set whenever this
		// callback runs.
		if (isSelect = checkIsSelect())
			selectImg.setTextColor(Utils.getContext().getResources().getColor(R.color.new_orange));
		else
			selectImg.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_12));
		deviceInfo.isSelect(isSelect);
	}

	/**
	 * True only if every zone row is selected.
	 */
	private boolean checkSelectAll() {
		for (DialogSelectFilterZoomItemView zoom : listV) {
			if (zoom.isSelectZone() == false)
				return false;
		}
		return true;
	}

	/**
	 * True if any zone row is selected.
	 */
	private boolean checkIsSelect() {
		for (DialogSelectFilterZoomItemView zoom : listV) {
			if (zoom.isSelectZone() == true)
				return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_select_filter_item_select:
			// isSelect means at least one zone is on. For example, with 1 of 3 zones selected, a
			// tap flips isSelect to false and clears all three, and a second tap selects all
			// three.
			isSelect = !isSelect;
			selectAll(isSelect);
			break;

		}
	}

	private void upSelectAllStatus() {
		if (isSelectAllZone)
			selectImg.setTextColor(Utils.getContext().getResources().getColor(R.color.new_orange));
		else
			selectImg.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_12));
	}

	/**
	 * Writes the device flag and each row's state into the zone bean at the same index, then
	 * returns the same mutated deviceInfo. It needs a device with a zone list at least as long as
	 * listV, which holds for rows built by the device constructor.
	 */
	public QuerySecurityZonesResponseEntity.DataBean getSelectDevice() {
		deviceInfo.isSelect(isSelect);
		List<QuerySecurityZonesResponseEntity.DataBean.ZonesBean> list = new ArrayList<>();
		for (int i = 0, size = listV.size(); i < size; i++) {
			DialogSelectFilterZoomItemView item = listV.get(i);
			QuerySecurityZonesResponseEntity.DataBean.ZonesBean bean = deviceInfo.getZones().get(i);
			bean.isSelect(item.isSelectZone());
		}

		return deviceInfo;

	}

}
