/*
 * Builds a themed dialog from dialog_common_dialog1 with an optional logo, title, title hint,
 * password input row and two actions held as plain TextViews. Values recorded by the chained
 * setters are applied only when create() inflates the layout. create() also hides empty parts,
 * wires the listeners and registers the Builder as the field's TextWatcher. Once the dialog
 * exists, the getters expose the title, hint, input, checkbox and both action views so callers can
 * restyle them. Every edit hides the edit hint and is trimmed to the limit, if one is set.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.ScreenUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.utils.ActivityUIUtils;

public class HeadUpDialogH extends Dialog {

	public HeadUpDialogH(Context context) {
		super(context);
	}

	public HeadUpDialogH(Context context, int theme) {
		super(context, theme);
	}

	protected HeadUpDialogH(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Acts as the TextWatcher for the field it creates, so the length limit stored here is
	 * enforced on every edit without a separate watcher object.
	 */
	public static class Builder implements TextWatcher {
		private RelativeLayout root;
		private Context context;
		private boolean isCancelable = true;
		private boolean isCanceledOnTouchOutside = true;

		private String mMessage;

		// 标题
		private TextView mTitleView;
		private String mStrTitle;
		private TextView mTitleHintView;
		private String mStrTitleHint;
		private EditText mEdit;
		private TextView mEditHint;
		private CheckBox mEditCheckBox;
		private RelativeLayout mEditLayout;
		/**
		 * Unboxed in create(), so a null passed to setShowEdit throws there.
		 */
		private Boolean isShowEditLayout = false;
		// logo
		private ImageView mImgLogo;
		private RelativeLayout mImgLogoLayout;
		private int imgLogoRes; // logo资源

		/**
		 * Declared as TextView rather than Button, so the layout's action views may be any
		 * TextView subclass.
		 */
		private TextView mButtonOne, mButtonTwo;
		private OnClickListener mOneButtonClickListener,
				mTwoButtonClickListener;
		private String mTwoButtonText, mOneButtonText;

		private View mContentView; // 正文
		View mainLayout;
		private int background = 0;
		HeadUpDialogH mDialog;
		// 输入限制
		private int mLimitCount = -1;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setisCancelable(Boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}

		public Builder setisCanceledOnTouchOutside(Boolean isCancelable) {
			this.isCanceledOnTouchOutside = isCancelable;
			return this;
		}

		public HeadUpDialogH create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			mDialog = new HeadUpDialogH(context, R.style.dialogstyle1);
			mDialog.setCancelable(isCancelable);
			mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
			// Inflated without a parent, so root layout_* attributes are ignored unless params are
			// passed to setContentView.
			mainLayout = inflater.inflate(R.layout.dialog_common_dialog1, null);


			mImgLogoLayout = (RelativeLayout) mainLayout
					.findViewById(R.id.dialog_common_logo_layout);
			mImgLogo = (ImageView) mainLayout
					.findViewById(R.id.dialog_common_logo);

			// A resource id of 0, the default, or any value not above zero leaves the logo row
			// GONE.
			if (imgLogoRes > 0) {
				mImgLogoLayout.setVisibility(View.VISIBLE);
				mImgLogo.setImageResource(imgLogoRes);
			} else {
				mImgLogoLayout.setVisibility(View.GONE);
			}

			mTitleView = (TextView) mainLayout
					.findViewById(R.id.dialog_common_title);
			if (!TextUtils.isEmpty(mStrTitle)) {
				mTitleView.setVisibility(View.VISIBLE);
				mTitleView.setText(mStrTitle);
			} else {
				mTitleView.setVisibility(View.GONE);
			}
			mTitleHintView = (TextView) mainLayout
					.findViewById(R.id.dialog_common_title_hint);
			if (!TextUtils.isEmpty(mStrTitleHint)) {
				mTitleHintView.setVisibility(View.VISIBLE);
				mTitleHintView.setText(mStrTitleHint);
			} else {
				mTitleHintView.setVisibility(View.GONE);
			}

			mEditLayout = (RelativeLayout) mainLayout
					.findViewById(R.id.dialog_edit_layout);
			mEdit = (EditText) mainLayout.findViewById(R.id.dialog_pwd_et);
			// The watcher is added before mEditHint is found. No text may change between here and
			// that lookup, or onTextChanged would dereference null.
			mEdit.addTextChangedListener(this);
			mEditCheckBox = (CheckBox) mainLayout
					.findViewById(R.id.dialog_pwd_checkbox);
			// Switches between the visible-password and masked variations, each combined with
			// TYPE_CLASS_TEXT so the variation takes effect. The field then goes to
			// ActivityUIUtils.setEditCursor.
			mEditCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (!isChecked) {
						mEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
					} else {
						mEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
					}
					ActivityUIUtils.setEditCursor(mEdit);
				}
			});
			mEditHint = (TextView) mainLayout
					.findViewById(R.id.dialog_edit_hint);
			if (isShowEditLayout) {
				mEditLayout.setVisibility(View.VISIBLE);
			} else {
				mEditLayout.setVisibility(View.GONE);
			}

			mButtonOne = (TextView) mainLayout
					.findViewById(R.id.dialog_button_one);
			// Without a label, the action is GONE. A label with a null listener shows it with no
			// handler. Clicks pass the current mDialog and the fixed value 1.
			if (!TextUtils.isEmpty(mOneButtonText)) {
				mButtonOne.setText(mOneButtonText);
				if (null != mOneButtonClickListener) {
					mButtonOne.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOneButtonClickListener.onClick(mDialog, 1);
						}
					});
				}
			} else {
				mButtonOne.setVisibility(View.GONE);
			}
			mButtonTwo = (TextView) mainLayout
					.findViewById(R.id.dialog_button_two);
			if (!TextUtils.isEmpty(mTwoButtonText)) {
				mButtonTwo.setText(mTwoButtonText);
				if (null != mTwoButtonClickListener) {
					mButtonTwo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mTwoButtonClickListener.onClick(mDialog, 1);
						}
					});
				}
			} else {
				mButtonTwo.setVisibility(View.GONE);
			}

			// A nonzero background draws congrats_bg on the root and sizes it to the width and
			// height reported by ScreenUtils. Zero attaches the view without params.
			if (background != 0) {
				mainLayout.setBackgroundResource(R.drawable.congrats_bg);
				int w = ScreenUtils.getScreenWidth();
				int h = ScreenUtils.getScreenHeight();
				ViewGroup.LayoutParams pp = new ViewGroup.LayoutParams(w, h);
				mDialog.setContentView(mainLayout, pp);
			} else {
				mDialog.setContentView(mainLayout);
			}

			return mDialog;
		}

		public EditText getEdit() {
			return mEdit;
		}

		public TextView getTitleView() {
			return mTitleView;
		}

		/**
		 * Returns the second action view, not its text, and is null before create().
		 */
		public TextView getTwoButtonText() {
			return mButtonTwo;
		}
		
		/**
		 * Returns the first action view itself. It is null before create(), and after create() it
		 * belongs to the newest layout.
		 */
		public TextView getOneButtonText() {
			return mButtonOne;
		}

		public TextView getTitleHintView() {
			return mTitleHintView;
		}

		public Builder setTitle(String str) {
			mStrTitle = str;
			return this;
		}

		public Builder setTitleHint(String str) {
			mStrTitleHint = str;
			return this;
		}

		public Builder setImgLogo(int res) {
			imgLogoRes = res;
			return this;
		}

		public Builder setShowEdit(Boolean flag) {
			isShowEditLayout = flag;
			return this;
		}

		public Builder setOneButton(String text, OnClickListener listener) {
			mOneButtonText = text;
			mOneButtonClickListener = listener;
			return this;
		}

		public Builder setTwoButton(String text, OnClickListener listener) {
			mTwoButtonText = text;
			mTwoButtonClickListener = listener;
			return this;
		}

		public CheckBox getEditCheckBox() {
			return mEditCheckBox;
		}

		public TextView getEditHint() {
			return mEditHint;
		}

		/**
		 * -1 turns trimming off, and 0 clears every edit. Anything below -1 makes subSequence
		 * throw on the first character typed.
		 */
		public Builder setEditLimitCount(int count) {
			mLimitCount = count;
			return this;
		}

		/**
		 * Called for every change once create() has added this Builder as the field's watcher.
		 */
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			mEditHint.setVisibility(View.GONE);
			if (mLimitCount == -1) {
				return;
			}
			int mCount = s.length();
			// Example with a limit of 4 and "abcdef" typed: s becomes "abcd", and setText
			// re-enters with length 4, which is not above 4, so it stops. The cursor is set to
			// index 4.
			if (mCount > mLimitCount) {
				s = s.subSequence(0, mLimitCount);
				if (mEdit != null) {
					mEdit.setText(s);
					mEdit.setSelection(s.length());
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

		/**
		 * Only checked against 0 in create(). Any other value chooses the same drawable and size.
		 */
		public Builder setBackground(int value) {
			this.background = value;
			return this;
		}
	}
}
