/*
 * Shows MotionBean records in a RecyclerView, one inflated item_motion row per entry, using
 * BaseRecyclerAdapter from com.andview.refreshview. onBindViewHolder fills each row's name, zone
 * and time texts, shows the target-type icons through setUISelectObj and paints a color strip. It
 * also loads a preview with Glide, adding a size parameter taken from the image view's current
 * dimensions. Taps on the delete, download and row views all go through one Onclick class, which
 * picks the MotionClick method by view id, so setMotionClick must be called before taps reach the
 * host.
 */
package com.galnetia.Snap.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnetia.Snap.R;
import com.galnetia.Snap.data.entity.res.mp.MotionBean;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.common.Motion;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class SecurityRecyclerAdapter extends BaseRecyclerAdapter<SecurityRecyclerAdapter.DiscoverViewHolder> {
	
	/**
	 * Holds the list given to the constructor or setData by reference, so the caller's later
	 * changes show up here after the next notify.
	 */
	private List<MotionBean> list = new ArrayList<>();
	
	public SecurityRecyclerAdapter (List<MotionBean> list, Context mContext) {
		this.list = list;
	 
	}
	
	@Override
	public void onBindViewHolder (DiscoverViewHolder holder, int position, boolean isItem) {
		// A null entry returns before any view is touched, so no text, image or listener is set
		// for that row on this pass.
		final MotionBean item = list.get(position);
		if(item == null)
			return;
		holder.mTvSnapName.setText(item.getDeviceName());
		holder.mTvZoneName.setText(item.getZoneName());
		holder.mImgZoneTime.setText(DateUtils.SDF_HHMMSSaa.format(item.getTime()));
		
		setUISelectObj(item.getTargetType(), holder);
		
		holder.mImgMotionDelete.setOnClickListener(new Onclick(item));
		
		// The size parameter is joined with "&" when the URL already has a query and with "?"
		// otherwise. For example, "img.jpg" with a 320 by 180 preview view becomes
		// "img.jpg?size=320*180", and "img.jpg?t=1" becomes "img.jpg?t=1&size=320*180". Before the
		// view has been laid out, both dimensions read 0.
		String previewUrl = item.getThumbUrl();
		StringBuffer stringBuffer = new StringBuffer ();
		if (previewUrl.contains("?")){
			stringBuffer.append ("&size=");
		}else {
			stringBuffer.append ("?size=");
		}
		previewUrl += stringBuffer.append (holder.mImgMotionPreview.getWidth ()).append ("*").append (holder.mImgMotionPreview.getHeight ());
		
		((RequestBuilder) ((RequestBuilder) Glide.with (UIUtils.getContext ()).load (previewUrl).placeholder (R.drawable.img_load_default)).listener (new RequestListener<Drawable> () {
				// Returning false from both listener methods lets Glide go on with its normal
				// handling: it shows the loaded drawable, or the placeholder stays.
				@Override
				public boolean onLoadFailed (GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
 
					return false;
				}
				
				@Override
				public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
 
					return false;
				}
				
			})).into (holder.mImgMotionPreview);
		
		// The item's color value goes through Motion.setMotionColor, and UIUtils.getColor resolves
		// the result for the strip's background.
		holder.mMotionColor.setBackgroundColor (UIUtils.getColor (Motion.setMotionColor (item.getColor ())));
		
		// Each click target gets a new Onclick bound to this row's item, so a recycled row's
		// listeners are replaced on every bind.
		holder.mImgMotionDelete.setOnClickListener (new Onclick (item));
		holder.mImgMotionDownload.setOnClickListener (new Onclick (item));
		holder.mMotionLayout.setOnClickListener (new Onclick (item));
	}
	
	private void setUISelectObj (String targetType, DiscoverViewHolder holder) {
		
		// targetType is a comma-separated list. All four icons are hidden first, then each token
		// from 1 to 4 shows its own icon: "1,3" shows the first and third, while "0" or an empty
		// string shows none.
		if (TextUtils.isEmpty (targetType) || "0".equals (targetType)) {
			holder.mImgZoneObj1.setVisibility (View.GONE);
			holder.mImgZoneObj2.setVisibility (View.GONE);
			holder.mImgZoneObj3.setVisibility (View.GONE);
			holder.mImgZoneObj4.setVisibility (View.GONE);
		} else {
			holder.mImgZoneObj1.setVisibility (View.GONE);
			holder.mImgZoneObj2.setVisibility (View.GONE);
			holder.mImgZoneObj3.setVisibility (View.GONE);
			holder.mImgZoneObj4.setVisibility (View.GONE);
			
			String[] types = targetType.split (",");
			for (String s : types) {
				// Tokens that StringUtils.isInteger rejects, and integers outside 1 to 4, are
				// skipped without error.
				if (StringUtils.isInteger (s)) {
					switch (Integer.parseInt (s)) {
						case 1:
							holder.mImgZoneObj1.setVisibility (View.VISIBLE);
							break;
						case 2:
							holder.mImgZoneObj2.setVisibility (View.VISIBLE);
							break;
						case 3:
							holder.mImgZoneObj3.setVisibility (View.VISIBLE);
							break;
						case 4:
							holder.mImgZoneObj4.setVisibility (View.VISIBLE);
							break;
						default:
							break;
					}
				}
				
			}
		}
		
	}
	
	@Override
	public int getAdapterItemCount () {
 
		// A null list, possible after setData(null), counts as zero rows.
		return list == null ? 0 : list.size ();
	}
	
	@Override
	public int getAdapterItemViewType (int position) {
		return 0;
	}
	
	@Override
	public DiscoverViewHolder getViewHolder (View view) {
 
		// Holders made here pass false, so none of their child view fields are looked up and all
		// stay null.
		return new DiscoverViewHolder (view, false);
	}
	
	public void setData (List<MotionBean> list) {
		this.list = list;
		notifyDataSetChanged ();
	}
	
	@Override
	public DiscoverViewHolder onCreateViewHolder (ViewGroup parent, int viewType, boolean isItem) {
		DiscoverViewHolder holder = null;
		View itemView = LayoutInflater.from (parent.getContext ())
								 .inflate (R.layout.item_motion, parent, false);
		holder = new DiscoverViewHolder (itemView, true);
		
		return holder;
	}
	
	/**
	 * insert, remove and clear hand the adapter's current list to the base adapter's helpers of
	 * the same name.
	 */
	public void insert (MotionBean data, int position) {
		insert (list, data, position);
	}
	
	public void remove (int position) {
		remove (list, position);
	}
	
	public void clear () {
		clear (list);
	}
	
	/**
	 * 获取item
	 */
	public MotionBean getItem (int position) {
		// Positions at or past the end of the list return null rather than throwing.
		if ( position < list.size ())
			return list.get (position);
		return null;
	}
	
	public class DiscoverViewHolder extends RecyclerView.ViewHolder {
		
		public DiscoverViewHolder (View itemView, boolean isItem) {
			super (itemView);
			// Only item holders look up their children; each field below is filled from an id in
			// item_motion.
			if (isItem) {
				mItemView = itemView;
				mMotionLayout = itemView.findViewById (R.id.item_motion_layout);
				mImgMotionPreview = itemView.findViewById (R.id.img_motion_preview);//预览图
				
				mTvSnapName = itemView.findViewById (R.id.tv_snap_name);
				mMotionColor = itemView.findViewById (R.id.motion_color);
				mTvZoneName = itemView.findViewById (R.id.tv_zone_name);
				
				mImgZoneObj1 = itemView.findViewById (R.id.img_zone_obj1);
				mImgZoneObj2 = itemView.findViewById (R.id.img_zone_obj2);
				mImgZoneObj3 = itemView.findViewById (R.id.img_zone_obj3);
				mImgZoneObj4 = itemView.findViewById (R.id.img_zone_obj4);
				mImgZoneTime = itemView.findViewById (R.id.img_zone_time);
				
				mImgMotionDelete = itemView.findViewById (R.id.item_motion_delete);
				mImgMotionDownload = itemView.findViewById (R.id.item_motion_download);
				
			}
		}
		
		public View mItemView;
		public ViewGroup mMotionLayout;
		public ImageView mImgMotionPreview;
		public TextView mTvSnapName;
		public View mMotionColor;
		public TextView mTvZoneName;
		
		public ImageView mImgZoneObj1;
		public ImageView mImgZoneObj2;
		public ImageView mImgZoneObj3;
		public ImageView mImgZoneObj4;
 		
		public TextView mImgZoneTime;
		public ImageView mImgMotionDelete;
		public ImageView mImgMotionDownload;
		
	}
	
	private MotionClick motionClick;
	
	
	public void setMotionClick (MotionClick motionClick) {
		this.motionClick = motionClick;
	}
	
	public void setmOnItemClickListener (OnItemClickListener mOnItemClickListener) {
		this.mOnItemClickListener = mOnItemClickListener;
	}
	
	private OnItemClickListener mOnItemClickListener;
	
	public interface MotionClick {
		void onDelete (MotionBean entity);
		
		void onDownLoad (MotionBean entity);
		
		void onClickItem (MotionBean entity);
		
	}
	
	
	class Onclick implements View.OnClickListener {
		private MotionBean entity;
		
		public Onclick (MotionBean entity) {
			this.entity = entity;
		}
		
		@Override
		public void onClick (View v) {
			// One listener class serves three views and tells them apart by id; with no
			// MotionClick set, or for any other id, the click does nothing.
			switch (v.getId ()) {
				case R.id.item_motion_delete:
					if (motionClick != null) {
						motionClick.onDelete (entity);
					}
					break;
				case R.id.item_motion_download:
					if (motionClick != null) {
						motionClick.onDownLoad (entity);
					}
					break;
				case R.id.item_motion_layout:
					if (motionClick != null) {
						motionClick.onClickItem (entity);
					}
					break;
				default:
					break;
			}

			
			
			
		}
	}
}
