/*
 * Shows a screen with one text field whose content is sent as feedback when the title bar's right
 * button is pressed, while the left button closes the screen. onCreateSubActivityView stores the
 * field. sendHttpFeedBack checks the input and the network, builds a FeedbackRequestEntity on a
 * new thread and delivers the response on the main thread. There onFeedbackListener hides the
 * progress dialog and either clears the field and closes or reports failure. The empty lifecycle
 * overrides fill in hooks required by ActivityBase.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.FeedbackRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewActivityFeedBack extends ActivityBase {

	/**
	 * Starts this screen from any context; no extras are put on the intent.
	 */
	public static void actionStart(Context context) {
		Intent intent = new Intent(context, NewActivityFeedBack.class);
		context.startActivity(intent);
	}

	private EditText mEtContent;

	/**
	 * Both side buttons are set to show, with the back and send drawables, so the two clicks
	 * handled in onTitleBarBtnClick can occur.
	 */
	@Override
	protected TitleBarConfig getTitleBarConfig() {
		
		return new TitleBarConfig()
				.setShowTitleBar(true)
				.setTxtOnTitleBar(UIUtils.getString(R.string.ActivityFeedBackTitleBarName))
				.setShowTextInTitleBar(true)
				.setLeftBtnInTitleBarBkgResId(R.drawable.selector_btn_back)
				.setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW)
				.setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_BUTTON_SHOW)
				.setRightBtnInTitleBarBkgResId(R.drawable.selector_btn_send);
	}	
	
	@Override
	protected void onTitleBarBtnClick(View buttonView, TitleBarConfig.TitleBtnClickState state) {
		
		if (TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED == state) {
			finish();
		} else { //如果点击的是是右边按钮，发送反馈
			sendHttpFeedBack();
		}
	}
	
	@Override
	protected void onRefreshView() {
	}
	
	@Override
	protected void onLowMemoryInit() {
	}

	@Override
	protected void onLowMemoryClear() {
	}

	@Override
	protected void onInit() {
	}


	@Override
	protected void onLoadData() {
	}

	@Override
	protected View onCreateSubActivityView(LayoutInflater inflater) {
		ViewGroup inflate = (ViewGroup) UIUtils.inflate(R.layout.new_activity_feedback);
		// mEtContent is read later by sendHttpFeedBack and onFeedbackListener, so this assignment
		// must run before either of them.
		mEtContent = (EditText) inflate.findViewById(R.id.activityNewFeedBack_LimitEditText);
		return inflate;
	}
	
	/**
	 * 发送反馈
	 */
	private void sendHttpFeedBack() {
		// The text is trimmed, so text made only of spaces or line breaks is rejected below as
		// empty.
		final String strContent = mEtContent.getText().toString().trim();

		if (TextUtils.isEmpty(strContent)) {
			ToastUtils.showLong(R.string.toast_feedback_notText);
			return;
		}

		// Returns without a request or a progress dialog when ActivityUIUtils.isNetConnected(true)
		// reports false.
		if (!ActivityUIUtils.isNetConnected(true)) {
			return;
		}

		showProgressDialog("");

		// The request and its blocking getHttpData call run on a new thread through subscribeOn,
		// and observeOn delivers the result on the main thread, so onFeedbackListener can update
		// views. strContent is final so that the anonymous class can capture it.
		Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {

					@Override
					public void call(Subscriber<? super BaseResponseEntity> subscriber) {

						FeedbackRequestEntity request = new FeedbackRequestEntity();
						request.setUuid(Common.uuid);
						request.setUser(UserHelper.getInstance().getUser().account);
						request.setContent(strContent);
						request.setOs_type(Common.osType);
						request.setProduct_code(Common.product_code);

						BaseResponseEntity entity = DataManager.getInstance().getHttpData(request, BaseResponseEntity.class);
						subscriber.onNext(entity);
					}
				})
				.subscribeOn(Schedulers.newThread())//在新线程执行订阅
				.observeOn(AndroidSchedulers.mainThread())// 在主线程执行回调
				.subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {
									@Override
									public void getDataFinish(boolean isSuccess, BaseResponseEntity entity) {
										// entity is not examined here; only the flag from the
										// callback decides the outcome.
										onFeedbackListener(isSuccess);
									}
								}));
	}
	
	/**
	 * 反馈结果回调
	 */
	public void onFeedbackListener(boolean isSuccess) {
		
		// Runs for both outcomes and closes the dialog opened in sendHttpFeedBack.
		dismissProgressDialog();
		
		if(isSuccess){
			mEtContent.setText("");
			ToastUtils.showLong(R.string.toast_feedback_success);
			finish();
		}else{
			ToastUtils.showLong(R.string.toast_feedback_failure);
		}
	}

}
