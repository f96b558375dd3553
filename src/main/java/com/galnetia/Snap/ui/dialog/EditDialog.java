/*
 * Builds a themed dialog from the editdialog_two_button layout with an optional title, message,
 * text field and up to two buttons. The chained setters only store values. create() inflates the
 * layout, hides each part whose stored text is empty, attaches the button listeners and returns
 * the dialog. getEdit() returns the created field, so it is meaningful only after create().
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class EditDialog extends Dialog {

	public EditDialog(Context context) {
		super(context);
	}

	public EditDialog(Context context, int theme) {
		super(context, theme);
	}

	protected EditDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Keeps every setting until create() runs, and each setter returns this same Builder so calls
	 * can be chained. A second create() inflates a fresh layout and repoints mDialog and the view
	 * fields to the new objects.
	 */
	public static class Builder {
		private Context context;
		private boolean isCancelable = true;
		private boolean isCanceledOnTouchOutside = true;
		private TextView mMsgView;
		private EditText mEditTextView;
		private String mStrEdit;
		private TextView mTitleView;
		private Button mButtonLeft, mButtonRight;
		private OnClickListener mLeftButtonClickListener, mRightButtonClickListener;
		private String mRightButtonText, mLeftButtonText;
		private String mStrMsg, mStrTitle;
		View mainLayout;
		EditDialog mDialog;

		public Builder(Context context) {
			this.context = context;
		}

	
		/**
		 * The argument is unboxed into a primitive field, so passing null throws a
		 * NullPointerException here rather than falling back to the default of true.
		 */
		public Builder setisCancelable(Boolean isCancelable) {
			this.isCancelable = isCancelable;
			return this;
		}

		public Builder setisCanceledOnTouchOutside(Boolean isCancelable) {
			this.isCanceledOnTouchOutside = isCancelable;
			return this;
		}

		public EditDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// dialogstyle1 is applied at construction, because a dialog's theme cannot be swapped
			// once it exists.
			mDialog = new EditDialog(context, R.style.dialogstyle1);
			mDialog.setCancelable(isCancelable);
			mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
			// Inflating with a null parent ignores the layout_* attributes of the layout's root,
			// and setContentView then attaches the view without explicit layout params.
			mainLayout = inflater.inflate(R.layout.editdialog_two_button, null);

			mTitleView = (TextView) mainLayout.findViewById(R.id.title);
			// TextUtils.isEmpty is true for both null and "", so an unset title and an empty one
			// are treated alike: the view becomes GONE and takes no space.
			if (!TextUtils.isEmpty(mStrTitle)) {
				mTitleView.setVisibility(View.VISIBLE);
				mTitleView.setText(mStrTitle);
			} else {
				mTitleView.setVisibility(View.GONE);
			}
			mMsgView = (TextView) mainLayout.findViewById(R.id.msg);
			if (!TextUtils.isEmpty(mStrMsg)) {
				mMsgView.setVisibility(View.VISIBLE);
				mMsgView.setText(mStrMsg);
			} else {
				mMsgView.setVisibility(View.GONE);
			}
			
			mEditTextView = (EditText) mainLayout.findViewById(R.id.edit);
			if (!TextUtils.isEmpty(mStrMsg)) {
				mMsgView.setVisibility(View.VISIBLE);
				mMsgView.setText(mStrMsg);
			} else {
				mMsgView.setVisibility(View.GONE);
			}
			
			mButtonLeft = (Button) mainLayout.findViewById(R.id.btn_left);
			// A button with no text is hidden. One with text but a null listener is still shown,
			// yet gets no click handler here. The handler reads mDialog when the click happens and
			// passes that dialog to the caller's listener.
			if (!TextUtils.isEmpty(mLeftButtonText)) {
				mButtonLeft.setText(mLeftButtonText);
				if (null != mLeftButtonClickListener) {
					mButtonLeft.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							mLeftButtonClickListener.onClick(mDialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				mButtonLeft.setVisibility(View.GONE);
			}
			
			mButtonRight = (Button) mainLayout.findViewById(R.id.btn_right);
			if (!TextUtils.isEmpty(mRightButtonText)) {
				mButtonRight.setText(mRightButtonText);
				if (null != mRightButtonClickListener) {
					mButtonRight
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									mRightButtonClickListener.onClick(mDialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				mButtonRight.setVisibility(View.GONE);
			}
			
			mEditTextView = (EditText) mainLayout.findViewById(R.id.edit);
			// The field stays visible only when setEdit received non-empty text. Otherwise it is
			// GONE, even though getEdit() still returns it.
			if (!TextUtils.isEmpty(mStrEdit)) {
				mEditTextView.setText(mStrEdit);
			} else {
				mEditTextView.setVisibility(View.GONE);
			}
			mDialog.setContentView(mainLayout);
			return mDialog;
		}

		/**
		 * Null before the first create(). Afterwards it returns the field from the most recently
		 * inflated layout.
		 */
		public EditText getEdit() {
			return mEditTextView;
		}
		
		public Builder setEdit(String str) {
			mStrEdit  = str;
			return this;
		}
		
		public Builder setLeftButton(String text,
				OnClickListener listener) {
			mLeftButtonText = text;
			mLeftButtonClickListener = listener;
			return this;
		}
		
		public Builder setMsg(String str) {
			mStrMsg  = str;
			return this;
		}
		
		public Builder setRightButton(String text,
				OnClickListener listener) {
			mRightButtonText = text;
			mRightButtonClickListener = listener;
			return this;
		}
		
		public Builder setTitle(String str) {
			mStrTitle  = str;
			return this;
		}
	}
}
