/*
 * Shows a message with either a confirm and cancel pair or a single Done button, chosen by
 * setDialogMode, and does not close on outside touches. onInitLayout inflates the layout, finds
 * the views and wires one shared click listener to all three buttons, plus show and dismiss
 * listeners. Each event is forwarded to the single DialogConfirmCancleListener when one is set.
 * The setters only touch views, so onInitLayout must have run first.
 */
package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class DialogConfirmCancle extends DialogBase {
	public enum DialogMode {
		CONFIRM_OR_CANCEL, DONE,
	}

	public enum ClickState {
		BTN_CONFIRM_CLICKED, BTN_CANCLE_CLICKED,BTN_DONE_CLICKED
	}

	private DialogConfirmCancleListener mListener;
	private DialogMode mDialogMode;
	private TextView mTxtMsg;
	private FrameLayout mBtnFrame;
	private LinearLayout mBtnConfirmOrCancelLayout;
	private Button mBtnDone, mBtnConfirm, mBtnCancle;
	/**
	 * Maps the clicked button's id to a ClickState and reports it. If the id matches none of the
	 * three, the state stays null and is still passed to the listener. Nothing happens when no
	 * listener is set.
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				ClickState clickState = null;
				switch (v.getId()) {
				case R.id.dialogConfirmOrCancel_btnConfirm:
					clickState = ClickState.BTN_CONFIRM_CLICKED;
					break;
				case R.id.dialogConfirmOrCancel_btnCancle:
					clickState = ClickState.BTN_CANCLE_CLICKED;
					break;
				case R.id.dialogConfirmOrCancel_btnFrameLayout_btnDone:
					clickState = ClickState.BTN_DONE_CLICKED;
					break;
				default:
					break;
				}
				mListener.onDialogConfirmCancleClick(DialogConfirmCancle.this,
						clickState);
			}
		}
	};

	/**
	 * Forces a click on release of the Done button and consumes the release. Other events are not
	 * consumed, so the button's own touch handling still runs for them.
	 */
	private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The pressed state is cleared here because returning true below skips the
				// button's own release handling, which would otherwise clear it. performClick then
				// runs mClickListener once.
				v.setPressed(false);
				v.performClick();
				return true;
			}
			return false;
		}
	};

	public DialogConfirmCancle(Activity activity) {
		super(activity);
	}

	public DialogConfirmCancle(Activity activity, int theme) {
		super(activity, theme);
	}

	@Override
	protected void onInit() {
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onInitLayout(LayoutInflater inflater) {
		setContentView(R.layout.dialog_confirm_or_cancel);
		mTxtMsg = (TextView) this
				.findViewById(R.id.dialogConfirmOrCancel_txtMsg);

		mBtnFrame = (FrameLayout) this
				.findViewById(R.id.dialogConfirmOrCancel_btnFrameLayout);

		mBtnConfirmOrCancelLayout = (LinearLayout) this
				.findViewById(R.id.dialogConfirmOrCancel_buttonLayout);
		mBtnDone = (Button) this
				.findViewById(R.id.dialogConfirmOrCancel_btnFrameLayout_btnDone);

		mBtnConfirm = (Button) this
				.findViewById(R.id.dialogConfirmOrCancel_btnConfirm);
		mBtnCancle = (Button) this
				.findViewById(R.id.dialogConfirmOrCancel_btnCancle);

		mBtnConfirm.setOnClickListener(mClickListener);
		mBtnCancle.setOnClickListener(mClickListener);
		mBtnDone.setOnClickListener(mClickListener);
		// Done has both listeners: the touch listener triggers the click on release, and the click
		// listener reports BTN_DONE_CLICKED.
		mBtnDone.setOnTouchListener(mOnTouchListener);

		// Show and dismiss events go through these fields to onDialogConfirmCancleShow and
		// onDialogConfirmCancelDismiss.
		this.setOnDismissListener(mDismissListener);
		this.setOnShowListener(mShowListener);
	}

	public void setDialogMode(DialogMode mode) {
		
		// mDialogMode starts null, so the first call always applies a mode, and repeating the
		// current mode changes nothing. Passing null after a mode has been set makes the switch
		// throw NullPointerException.
		if (this.mDialogMode != mode) {
			this.mDialogMode = mode;

			switch (mode) {
			case CONFIRM_OR_CANCEL:
				mBtnConfirmOrCancelLayout.setVisibility(View.VISIBLE);
				mBtnDone.setVisibility(View.GONE);
				break;
			case DONE:
				mBtnConfirmOrCancelLayout.setVisibility(View.GONE);
				mBtnDone.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	/**
	 * The full android.content name is needed because this package declares its own
	 * DialogInterface, which a short name would resolve to.
	 */
	private android.content.DialogInterface.OnDismissListener mDismissListener = new android.content.DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(android.content.DialogInterface dialog) {
			if (mListener != null) {
				mListener.onDialogConfirmCancelDismiss(DialogConfirmCancle.this);
			}

		}
	};

	private android.content.DialogInterface.OnShowListener mShowListener = new android.content.DialogInterface.OnShowListener() {

		@Override
		public void onShow(android.content.DialogInterface dialog) {
			if (mListener != null) {
				mListener.onDialogConfirmCancleShow(DialogConfirmCancle.this);
			}

		}
	};

	/**
	 * These setters write straight to views found in onInitLayout; if called before then, the
	 * fields are still null.
	 */
	public void setDialogMessage(CharSequence sequence) {
		mTxtMsg.setText(sequence);
	}

	public void setDialogMessage(int strResId) {
		mTxtMsg.setText(strResId);
	}

	public void setBtnConfirmText(int strResId) {
		mBtnConfirm.setText(strResId);
	}

	public void setBtnCancleText(int strResId) {
		mBtnCancle.setText(strResId);
	}
	public void setBtnDoneText(int strResId) {
		mBtnDone.setText(strResId);
	}
	
	public void setBtnDoneText(String str) {
		mBtnDone.setText(str);
	}
	
	public void setBtnConfirmTColor(int color) {
		mBtnConfirm.setTextColor(color);
	}

	public void setBtnCancleColor(int color) {
		mBtnCancle.setTextColor(color);
	}
	
	public void setBtnDoneColor(int color) {
		mBtnDone.setTextColor(color);
	}

	public void setDialogMessageColor(int color) {
		mTxtMsg.setTextColor(color);
	}

	/**
	 * Returns null until setDialogMode has been called.
	 */
	public DialogMode getDialogMode() {
		return mDialogMode;
	}

	public void setDialogConfirmCancleListener(DialogConfirmCancleListener l) {
		mListener = l;
	}

	/**
	 * Only one listener is held: setting a new one replaces the old one, and null stops all
	 * callbacks.
	 */
	public interface DialogConfirmCancleListener {
		public void onDialogConfirmCancleClick(DialogConfirmCancle dialog,
				ClickState state);

		public void onDialogConfirmCancleShow(DialogConfirmCancle dialog);

		public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog);
	}
}
