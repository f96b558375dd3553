/*
 * Builds a shared screen layout for subclasses: a title bar with a left and a right frame, each
 * holding a button or an indeterminate progress bar, plus centred text, above a content view the
 * subclass supplies. During initLayout it inflates the base layout, asks the subclass for its
 * TitleBarConfig and then its content view (both must be non-null), applies the config to the bar,
 * inserts the content, applies fonts and sets the result as the content view. The parent's init,
 * loadData and refreshView hooks are forwarded to onInit, onLoadData and onRefreshView. It also
 * provides a lazily created loading dialog, a press-back-twice-to-exit rule driven by the config,
 * and hiding of the soft keyboard when a touch lands outside the focused EditText.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import cn.braravel.utils.BarUtils;
import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.FontManager;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.common.ui.activity.GalnetiaBaseActivity;

import pl.droidsonroids.gif.GifImageView;

public abstract class ActivityBase extends GalnetiaBaseActivity implements
		DialogConfirmCancle.DialogConfirmCancleListener {

	/**
	 * Assigned to this only inside initActivityBase, so it stays null until initLayout has run.
	 */
	public Context mContext;

	// ***************************Dialog start*****************************

	private LoadingProgressDialog mProgressDilag;

	/**
	 * 显示对话框
	 */
	public void showProgressDialog(String msg) {

		// The dialog is created on first use and reused afterwards; being cancelable lets the back
		// key close it.
		if (mProgressDilag == null) {
			mProgressDilag = new LoadingProgressDialog(this);
			mProgressDilag.setCancelable(true);
		}

		// The message is set only when the dialog is not already showing, so a second call while
		// it is visible leaves the old text in place.
		if (!mProgressDilag.isShowing()) {
			showDialogSafe(mProgressDilag);

			mProgressDilag.setMsg(msg);
		}
	}

	/**
	 * 关闭对话框
	 */
	public void dismissProgressDialog() {

		// Does nothing when the dialog was never created or is already hidden.
		if (this.mProgressDilag != null && mProgressDilag.isShowing()) {
			dismissDialogSafe(this.mProgressDilag);
		}
	}

	// ***************************Dialog end*****************************

	// ***************************Common Dialog start*****************************

	/**
	 * 对话框（确认-取消）
	 */
	protected DialogConfirmCancle mDialogConfirmOrCancle;

	/**
	 * The three listener callbacks are empty defaults; subclasses override only the ones they
	 * need.
	 */
	@Override
	public void onDialogConfirmCancleShow(DialogConfirmCancle dialog) {

	}

	@Override
	public void onDialogConfirmCancleClick(DialogConfirmCancle dialog,
			DialogConfirmCancle.ClickState clickedState) {
	}

	@Override
	public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog) {

	}

	/**
	 * 返回对话框（确认-取消）是否弹出
	 * 
	 * @return Boolean
	 */
	public boolean isDialogConfirmCancelShowing() {

		// Precondition: a subclass must have assigned mDialogConfirmOrCancle before calling this,
		// because the base class only declares the field.
		return mDialogConfirmOrCancle.isShowing();
	}

	// ***************************Common Dialog end*****************************

	private TitleBarConfig mTitleBarConfig;

	/**
	 * Called once during initLayout, before onCreateSubActivityView; returning null makes
	 * initTitleBarConfig throw a RuntimeException.
	 */
	protected abstract TitleBarConfig getTitleBarConfig();

	protected abstract void onTitleBarBtnClick(View v,
			TitleBarConfig.TitleBtnClickState clickedState);

	protected abstract void onInit();

	protected abstract void onLoadData();

	protected abstract void onRefreshView();

	/**
	 * Must not return null; the view is given MATCH_PARENT in both directions and inserted as the
	 * root's second child.
	 */
	protected abstract View onCreateSubActivityView(LayoutInflater inflater);

	public ViewGroup mRootView;
	public ViewGroup mTitleBar;
	private TextView mTxtInTitleBar;
	private TextView mTxtInTitleBar1;

	private FrameLayout mTitleBarLeftFrame;
	private FrameLayout mTitleBarRightFrame;
	private BGABadgeImageView mBtnLeftInTitleBar;
	private ImageButton mBtnRightInTitleBar;
	private ProgressBar mProgressBarLeft;
	private ProgressBar mProgressBarRight;
	/**
	 * Looked up in the base layout and exposed to subclasses; the base class does nothing else
	 * with it.
	 */
	public GifImageView mGifImageView;
	/**
	 * Protected so that subclasses can use it as their log tag
	 */
	protected String TAG = this.getClass().getSimpleName();

	@Override
	public void onBackPressed() {
		// With the rule on, a press whose gap from the previous one exceeds the configured space
		// time only shows a toast and records the time. Example: space 2000 ms, presses at 10000
		// and 11500 give a gap of 1500, which is not above 2000, so the second press exits.
		if (mTitleBarConfig.isPressTwiceToExit()) {
			long currentTime = System.currentTimeMillis();

			if (currentTime - mLastBackPressedTime > mTitleBarConfig
					.getPressTwiceToExitSpaceTime()) {

				ToastUtils.showLong(R.string.Press_again_to_exit_in_two_seconds);

				mLastBackPressedTime = currentTime;
			} else {
				super.onBackPressed();
			}

		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void initLayout() {

		initActivityBase();
	}

	/**
	 * The initial -1 makes the first gap far larger than any space time, so the first press always
	 * shows the toast.
	 */
	private long mLastBackPressedTime = -1;

	@Override
	protected void init() {
		// Lifecycle steps are logged at error level, tagged with the subclass's simple name.
		LogUtils.e(this.TAG + " init ");
		onInit();
	}

	@Override
	protected void loadData() {
		LogUtils.e(this.TAG + " loadData ");
		onLoadData();
	}

	@Override
	protected void refreshView() {
		onRefreshView();
	}

	/**
	 * 初始化基类Activity
	 */
	private void initActivityBase() {
		this.mContext = this;

		// 注入对应的view
		mRootView = (ViewGroup) inflate(R.layout.activity_base);
		mTitleBar = (ViewGroup) mRootView.findViewById(R.id.activityBase_titleBar);
		mTitleBarLeftFrame = (FrameLayout) mRootView.findViewById(R.id.titleBar_leftFrame);
		mTitleBarRightFrame = (FrameLayout) mRootView.findViewById(R.id.titleBar_rightFrame);

		mBtnLeftInTitleBar = (BGABadgeImageView) mRootView.findViewById(R.id.titleBar_leftFrame_btn);
		mBtnRightInTitleBar = (ImageButton) mRootView.findViewById(R.id.titleBar_rightFrame_btn);

		mProgressBarLeft = (ProgressBar) mRootView.findViewById(R.id.titleBar_leftFrame_progressBar);
		mProgressBarRight = (ProgressBar) mRootView.findViewById(R.id.titleBar_rightFrame_progressBar);

		mTxtInTitleBar = (TextView) mRootView.findViewById(R.id.titleBar_txtCenterInTitleBar);
		mTxtInTitleBar1 = (TextView) mRootView.findViewById(R.id.titleBar_txtCenterInTitleBar_1);
		mGifImageView = (GifImageView)mRootView.findViewById(R.id.gif);
		
		// The config is read before the subclass view is created, so getTitleBarConfig cannot rely
		// on views made in onCreateSubActivityView.
		mTitleBarConfig = initTitleBarConfig();

		View subActivityView = initSubActivityView();

		final boolean showTitleBar = mTitleBarConfig.isShowTitleBar();
		final TitleBarConfig.TitleBarFrameDisplayOptions leftFrameDisplayOption = mTitleBarConfig
				.getLeftFrameDisplayOption();
		final TitleBarConfig.TitleBarFrameDisplayOptions rightFrameDisplayOption = mTitleBarConfig
				.getRightFrameDisplayOption();

		final boolean showTxtInTitleBar = mTitleBarConfig.isShowTextInTitleBar();
		final CharSequence txtInTitleBar = mTitleBarConfig.getTxtOnTitleBar();

		final int leftBtnInTitleBarBkgResId = mTitleBarConfig
				.getLeftBtnInTitleBarBkgResId();
		final int rightBtnInTitleBarBkgResId = mTitleBarConfig
				.getRightBtnInTitleBarBkgResId();

		final int progressDrawableAnimResId = mTitleBarConfig
				.getProgressDrawableAnimResId();

		mTitleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);

		mTxtInTitleBar.setVisibility(showTxtInTitleBar ? View.VISIBLE : View.GONE);

		// Both progress bars share the same animation resource from the config.
		mProgressBarLeft.setIndeterminateDrawable(getResources().getDrawable(
				progressDrawableAnimResId));
		mProgressBarRight.setIndeterminateDrawable(getResources().getDrawable(
				progressDrawableAnimResId));

		// Each option value affects only its own side, so applying the left option and then the
		// right option sets up both frames.
		refreshTitleBarFrameDisplayOption(leftFrameDisplayOption);
		refreshTitleBarFrameDisplayOption(rightFrameDisplayOption);

		mTxtInTitleBar.setText(txtInTitleBar);

		mBtnLeftInTitleBar.setImageResource(leftBtnInTitleBarBkgResId);
		mBtnRightInTitleBar.setImageResource(rightBtnInTitleBarBkgResId);

		// Listeners are attached only here; later refreshTitleBar calls keep them and still report
		// the fixed LEFT or RIGHT click state.
		mBtnLeftInTitleBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onTitleBarBtnClick(v, TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED);
			}
		});

		mBtnRightInTitleBar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onTitleBarBtnClick(v, TitleBarConfig.TitleBtnClickState.RIGHT_BTN_CLICKED);
			}
		});

		subActivityView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Index 1 places the content after the layout's first child.
		mRootView.addView(subActivityView, 1);

		// Fonts are changed after the subclass view is added so its text views are included.
		FontManager.changeFonts(mRootView);

	    setContentView(mRootView);

	    // Requests light status bar mode after the content is set.
	    BarUtils.setStatusBarLightMode(this,true);   
	}

	private TitleBarConfig initTitleBarConfig() {
		TitleBarConfig ret = getTitleBarConfig();

		if (ret == null) {
			throw new RuntimeException("getTitleBarConfig() 函数不能返回NULL!");
		}

		return ret;
	}

	/**
	 * 初始化SubActivity view，子类必须实现 onCreateSubActivityView，形如 return inflate(R.layout.your_layout);
	 * inflate(int resId) 是来自父类的方法
	 * 
	 * @return 返回SubActivity的view
	 */
	private View initSubActivityView() {
		View view = onCreateSubActivityView(LayoutInflater.from(this));

		if (view == null) {
			throw new RuntimeException("onCreateCenterView() 函数不能返回NULL!");
		}

		return view;
	}

	/**
	 * 设置左按钮是否可用
	 */
	protected void setEnableWhichLeftBtnOnTitleBar(boolean enabled) {

		mBtnLeftInTitleBar.setEnabled(enabled);
	}

	/**
	 * 设置右按钮是否可用
	 */
	protected void setEnableWhichRightBtnOnTitleBar(boolean enabled) {
		mBtnRightInTitleBar.setEnabled(enabled);
	}

	/**
	 * 重新设置TitleBar
	 */
	protected void refreshTitleBar(TitleBarConfig titleBarConfig) {
		// Replaces the stored config and reapplies the same visibility, drawable, frame, text and
		// image steps as initActivityBase; a null config throws NullPointerException before
		// anything changes.
		if (null == titleBarConfig) {
			throw new NullPointerException("TitleBarConfig can not be NULL!");
		} else {
			this.mTitleBarConfig = titleBarConfig;
		}

		final boolean showTitleBar = mTitleBarConfig.isShowTitleBar();
		final TitleBarConfig.TitleBarFrameDisplayOptions leftFrameDisplayOption = mTitleBarConfig
				.getLeftFrameDisplayOption();
		final TitleBarConfig.TitleBarFrameDisplayOptions rightFrameDisplayOption = mTitleBarConfig
				.getRightFrameDisplayOption();

		final boolean showTxtInTitleBar = mTitleBarConfig.isShowTextInTitleBar();
		final CharSequence txtInTitleBar = mTitleBarConfig.getTxtOnTitleBar();

		final int leftBtnInTitleBarBkgResId = mTitleBarConfig
				.getLeftBtnInTitleBarBkgResId();
		final int rightBtnInTitleBarBkgResId = mTitleBarConfig
				.getRightBtnInTitleBarBkgResId();

		final int progressDrawableAnimResId = mTitleBarConfig
				.getProgressDrawableAnimResId();

		mTitleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);

		mTxtInTitleBar.setVisibility(showTxtInTitleBar ? View.VISIBLE : View.GONE);

		mProgressBarLeft.setIndeterminateDrawable(getResources().getDrawable(
				progressDrawableAnimResId));
		mProgressBarRight.setIndeterminateDrawable(getResources().getDrawable(
				progressDrawableAnimResId));

		refreshTitleBarFrameDisplayOption(leftFrameDisplayOption);
		refreshTitleBarFrameDisplayOption(rightFrameDisplayOption);

		mTxtInTitleBar.setText(txtInTitleBar);

		mBtnLeftInTitleBar.setImageResource(leftBtnInTitleBarBkgResId);
		mBtnRightInTitleBar.setImageResource(rightBtnInTitleBarBkgResId);

	}

	/**
	 * 设置左按钮帧样式
	 */
	protected void setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions frameOption) {
		// The enum value itself chooses the side, so passing a RIGHT_ value here changes the right
		// frame; the right-side setter behaves the same way.
		refreshTitleBarFrameDisplayOption(frameOption);
	}

	/**
	 * 设置右按钮帧样式
	 */
	protected void setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions frameOption) {
		refreshTitleBarFrameDisplayOption(frameOption);
	}

	protected void setTitleBarVisiable(boolean visiable) {
		// GONE removes the bar from layout, so the content view can take its space.
		mTitleBar.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	/**
	 * 为左按钮添加动画
	 */
	protected void startAnimForLeftBtn(Animation animation) {
		mBtnLeftInTitleBar.startAnimation(animation);
	}

	/**
	 * 为右按钮添加动画
	 */
	protected void startAnimForRightBtn(Animation animation) {
		mBtnRightInTitleBar.startAnimation(animation);
	}

	/**
	 * Hidden parts use INVISIBLE rather than GONE, so a dismissed frame keeps its space and the
	 * centred title does not shift.
	 */
	private void refreshTitleBarFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions frameOption) {
		switch (frameOption) {
		case LEFT_FRAME_PROGRESS_SHOW:
			mBtnLeftInTitleBar.setVisibility(View.INVISIBLE);
			mProgressBarLeft.setVisibility(View.VISIBLE);
			mTitleBarLeftFrame.setVisibility(View.VISIBLE);
			break;
		case LEFT_FRAME_BUTTON_SHOW:
			mProgressBarLeft.setVisibility(View.INVISIBLE);
			mBtnLeftInTitleBar.setVisibility(View.VISIBLE);
			mTitleBarLeftFrame.setVisibility(View.VISIBLE);
			break;
		case LEFT_FRAME_DISMISS:
			mBtnLeftInTitleBar.setVisibility(View.INVISIBLE);
			mProgressBarLeft.setVisibility(View.INVISIBLE);
			mTitleBarLeftFrame.setVisibility(View.INVISIBLE);
			break;
		case RIGHT_FRAME_PROGRESS_SHOW:
			mBtnRightInTitleBar.setVisibility(View.INVISIBLE);
			mProgressBarRight.setVisibility(View.VISIBLE);
			mTitleBarRightFrame.setVisibility(View.VISIBLE);
			break;
		case RIGHT_FRAME_BUTTON_SHOW:
			mProgressBarRight.setVisibility(View.INVISIBLE);
			mBtnRightInTitleBar.setVisibility(View.VISIBLE);
			mTitleBarRightFrame.setVisibility(View.VISIBLE);
			break;
		case RIGHT_FRAME_DISMISS:
			mBtnRightInTitleBar.setVisibility(View.INVISIBLE);
			mProgressBarRight.setVisibility(View.INVISIBLE);
			mTitleBarRightFrame.setVisibility(View.INVISIBLE);
			break;
		// Any other value leaves every view unchanged.
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		LogUtils.e(this.TAG + " onResume ");

	}

	@Override
	protected void onPause() {
		super.onPause();

		LogUtils.e(this.TAG + " onPause ");

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// The check runs only on ACTION_DOWN, so at most once per gesture; the event is always
		// passed on to super afterwards, so the touched view still receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			View v = getCurrentFocus();

			if (isShouldHideKeyboard(v, ev)) {

				hideKeyboard(v.getWindowToken());
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returns true only when the focused view is an EditText and the touch falls outside its
	 * window bounds; strict comparisons make touches on the edge count as outside. Example: left
	 * 100, top 200, width 300, height 50 gives a box of 100 to 400 by 200 to 250, so a touch at
	 * (50, 220) hides the keyboard.
	 */
	private boolean isShouldHideKeyboard(View v, MotionEvent event) {
		if ((v != null) && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			return !((event.getX() > left) && (event.getX() < right)
					&& (event.getY() > top) && (event.getY() < bottom));
		}

		return false;
	}

	private void hideKeyboard(IBinder token) {

		// A null token, as from a view not attached to a window, skips the call.
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

			// HIDE_NOT_ALWAYS leaves the keyboard open when it was shown with SHOW_FORCED.
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Returns the left title-bar button, which supports a badge.
	 */
	public BGABadgeImageView BGABadgeImageView() {
		return mBtnLeftInTitleBar;
	}

	/**
	 * Reflects the latest config passed to refreshTitleBar, or the initial one if none was passed.
	 */
	public TitleBarConfig getCurrentTitleBarConfig() {
		return mTitleBarConfig;
	}

	public ImageButton getRightBtnOnTitleBar() {

		return mBtnRightInTitleBar;
	}

	protected View getRootView() {

		// Null until initLayout has run; afterwards it holds the title bar and the subclass
		// content.
		return mRootView;
	}

	public ViewGroup getTitleBar() {
		return mTitleBar;
	}

	public TextView getTxtInTitleBar() {
		return mTxtInTitleBar;
	}
	/**
	 * This second title text view is looked up but never set from TitleBarConfig, so callers must
	 * fill it directly.
	 */
	public TextView getTxtInTitleBar1() {
		return mTxtInTitleBar1;
	}

}
