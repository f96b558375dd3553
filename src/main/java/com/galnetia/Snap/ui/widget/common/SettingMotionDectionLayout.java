/*
 * A settings row of left icon, left label, an extra LinearLayout and a right CheckBox, inflated
 * into itself on construction. The CheckBox's change listener is internal. On each change it
 * switches the left icon to the select or default resource, if one is set. It then passes the new
 * state and the caller-set int id to an optional OnCheckedChanged listener. The LinearLayout has
 * no setter and is handed out through getBetaLayout.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

public class SettingMotionDectionLayout extends RelativeLayout {

	private Context mContext;

	private TextView mLeftText;
	private ImageView mLeftImage;
	private LinearLayout mBetaLayout;
	private CheckBox mRightCheckBox;

	private int id;

	private OnCheckedChanged mOnCheckedChanged;

	public SettingMotionDectionLayout(Context context) {
		super(context);
		init(context);
	}

	public SettingMotionDectionLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SettingMotionDectionLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		LayoutInflater.from(getContext()).inflate(R.layout.view_setting_motion_detection_layout, this, true);
		initView();
	}

	@Override
	protected void onFinishInflate() {
		// After XML inflation this repeats the constructor's lookups. The CheckBox keeps a single
		// change listener, so setting it again does not double the callbacks.
		super.onFinishInflate();
		initView();
	}

	private void initView() {
		mLeftText = (TextView) findViewById(R.id.leftimagetext_rightimage_left_text);
		mLeftImage = (ImageView) findViewById(R.id.leftimagetext_rightimage_left_image);
		mBetaLayout = (LinearLayout) findViewById(R.id.leftimagetext_rightimage_left_beta_layout);
		mRightCheckBox = (CheckBox) findViewById(R.id.leftimagetext_rightimage_right_checkbox);
		mRightCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
	}

	public void setLeftText(String text) {
		setLeftText(text, 0, 0);
	}

	public void setLeftTextColor(int color) {
		if (color != 0) {
			mLeftText.setTextColor(color);
		}
	}

	/**
	 * null text, a textSize of 0 or less, and a color of 0 leave the label unchanged; a positive
	 * size is converted by UIUtils.getDimens and applied in pixels.
	 */
	public void setLeftText(String text, int textSize, int color) {
		if (text != null) {
			mLeftText.setText(text);
		}

		if (textSize > 0) {
			mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getDimens(textSize));
		}

		if (color != 0) {
			mLeftText.setTextColor(color);
		}
	}

	/**
	 * Ids of 0 or below are ignored; a valid id also makes the icon visible.
	 */
	public void setLeftImage(int resId) {
		if (resId > 0) {
			mLeftImage.setImageResource(resId);
			mLeftImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * This is a field initializer, so it is set before init runs. CompoundButton fires it for
	 * setChecked calls from code as well as for taps, so changing the box through getRightCheckBox
	 * also swaps the icon and notifies the listener.
	 */
	private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				if (imageResSelect > 0) {
					mLeftImage.setImageResource(imageResSelect);
				}
			} else {
				if (imageResDefault > 0) {
					mLeftImage.setImageResource(imageResDefault);
				}
			}
			if (mOnCheckedChanged != null) {
				mOnCheckedChanged.onClick(SettingMotionDectionLayout.this, isChecked, id);
			}
		}
	};

	public void setItemClickListener(OnClickListener listener) {
		if (listener != null)
			setOnClickListener(listener);
	}

	public LinearLayout getBetaLayout() {
		return mBetaLayout;
	}

	public CheckBox getRightCheckBox() {
		return mRightCheckBox;
	}

	public void setID(int id) {
		this.id = id;
	}

	/**
	 * -1 means unset; only ids above 0 are applied, so the icon stays as it is until a resource is
	 * given.
	 */
	private int imageResSelect = -1;
	private int imageResDefault = -1;

	public void setLeftImageDefault(int resId) {
		this.imageResDefault = resId;
	}

	public void setLeftImageSelect(int resId) {
		this.imageResSelect = resId;
	}

	public interface OnCheckedChanged {
		public void onClick(SettingMotionDectionLayout v, boolean isChecked, int id);
	}

	public void setOnCheckedChangedListener(OnCheckedChanged listener) {
		mOnCheckedChanged = listener;
	}
}
