/*
 * Forgotten-password screen that sends a verification request for an email address and, on
 * success, opens the verify-email screen for that address. The address can be prefilled from the
 * intent. A text watcher clears the error state and re-enables or disables the button on every
 * edit. Both the bottom button and the keyboard Done action call sendHttpRestEmail, which
 * validates the address locally before sending. The request runs on a new thread, and
 * onSendAccountVerifyRequestFinish handles the result on the main thread using the address kept in
 * mStrTextEmail.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.http.HttpResponseCode;
import com.galnetia.Snap.data.entity.req.user.SendAccountVerifyRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.user.SendAccountVerifyResponseEntity;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.CameraStringUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityFroget extends  BaseActivity {

    private LoadingProgressDialog loadingProgressDialog;

    private TextView mErrorHint;
    private EditText mEditRestEmail;
    private View mEditRestEmailLayout;
    private TextView mBottom;

    private String mEmail;

    private TitleBarLayout mTitleBar;

    /**
     * email may be null or empty, in which case doBusiness leaves the field blank.
     */
    public static void actionStart(Context mActivity, String email) {
        Intent intent = new Intent(mActivity, ActivityFroget.class);
        intent.putExtra("Email",email);
        mActivity.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_froget;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Kept in mEmail, which doBusiness uses to prefill the field.
        String email=getIntent().getStringExtra("Email");
        mEmail = email;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTitleBar=contentView.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityFroget_title));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mEditRestEmailLayout=contentView.findViewById(R.id.ActivityFroget_Email);

        mEditRestEmail=contentView.findViewById(R.id.ActivityFroget_Email_EditText);
        mEditRestEmail.setOnEditorActionListener(mEditorAction);
        // The watcher is given the surrounding layout, not the EditText, because that layout's
        // background marks the error state.
        mEditRestEmail.addTextChangedListener(new MyTextWatcher(  mEditRestEmailLayout));

        mErrorHint=contentView.findViewById(R.id.ActivityFroget_Error_Hint);

        mBottom=contentView.findViewById(R.id.ActivityFroget_bottom);
        mBottom.setOnClickListener(this);

    }

    @Override
    public void doBusiness() {
        // setText fires the text watcher, which also clears the hint and calls checkBotton. The
        // explicit calls below cover the case where no email was passed.
        if (!TextUtils.isEmpty(mEmail)) {
            mEditRestEmail.setText(mEmail);
            ActivityUIUtils.setEditCursor(mEditRestEmail);
        }
        mErrorHint.setText("");
        mErrorHint.setVisibility(View.INVISIBLE);
        checkBotton();
    }

    /**
     * The button is enabled only for trimmed non-empty text, so input made only of spaces keeps it
     * disabled.
     */
    private void checkBotton(){
        String s = mEditRestEmail.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            mBottom.setEnabled(true);
        } else {
            mBottom.setEnabled(false);
        }

        UIHelper.stillPaste(mEditRestEmail);
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_left_layut://返回
                finish();
                break;
            case R.id.ActivityFroget_bottom://按钮
                sendHttpRestEmail();
                break;
        }
    }

    /**
     * Any edit clears the error text, restores the normal background and re-checks the button.
     */
    class MyTextWatcher implements TextWatcher {

        private View mEditEmail;
        public MyTextWatcher(View v){
            mEditEmail=v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            CameraStringUtils.setBg(mEditEmail, true);
            mErrorHint.setText("");
            mErrorHint.setVisibility(View.INVISIBLE);
            checkBotton();
        }
    }

    private TextView.OnEditorActionListener mEditorAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            // Only the Done action hides the keyboard, sends the request and consumes the event.
            // Other actions return false so default handling still applies.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                sendHttpRestEmail();
                handled = true;
            }
            return handled;
        }
    };

    /**
     * Trimmed address captured when the request is sent. The result handler passes it to the next
     * screen, and each new send overwrites it.
     */
    private String mStrTextEmail;

    /**
     * 处理发送验证邮件请求的结果
     */
    public void onSendAccountVerifyRequestFinish(boolean results, SendAccountVerifyResponseEntity result) {
        // On success this screen is not finished, so going back returns here.
        if (results) {
            ToastUtils.showShort(UIUtils.getString(R.string.result_dialog_title_email_send_success));
            ActivityFrogetVerifyEmail.actionStart(mActivity, mStrTextEmail);
        } else {
            if (null != result) {
                // An unknown account shows the not-found hint and marks the field as an error.
                if (HttpResponseCode.ResultCode.APP_SERVER_USER_NOT_FIND==result.getMessageCode()) {// 失败没有此账号
                    CameraStringUtils.setResultHint(mErrorHint, R.string.emial_no_find);
                    CameraStringUtils.setBg(mEditRestEmailLayout, false);
                } else {
                    String msg = UIUtils.getString(R.string.toast_network_timeout);
                    // Same fallback as the download screen: description, then info, then msg, and
                    // otherwise the network-timeout string.
                    msg=TextUtils.isEmpty(result.description)?(TextUtils.isEmpty(result.info)?(TextUtils.isEmpty(result.msg)?msg:result.msg):result.info):result.description;
                    mErrorHint.setVisibility(View.VISIBLE);
                    mErrorHint.setText(msg);
                    CameraStringUtils.setBg(mEditRestEmailLayout, false);
                }
            } else {
                // A null response shows the timeout hint without changing the field background.
                CameraStringUtils.setResultHint(mErrorHint, R.string.toast_network_timeout);
            }
        }
    }

    /**
     * 发送重置密码
     */
    private void sendHttpRestEmail() {
        mStrTextEmail = mEditRestEmail.getText().toString().trim();
        // An empty address stops before any network call. An invalid format also marks the field
        // as an error.
        if (TextUtils.isEmpty(mStrTextEmail)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.email_empty);
            return;
        }

        if (!StringUtils.isEmailValid(mStrTextEmail)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.Email_Invalid_email);
            CameraStringUtils.setBg(mEditRestEmailLayout, false);
            return;
        }

        // If the connection check fails, no request is sent and no loading dialog is shown.
        if(ActivityUIUtils.isNetConnected(true)){
            loadingProgressDialog = UIHelper.showLoading(this,true,loadingProgressDialog);
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> sub) {

                    SendAccountVerifyRequestEntity apiData = new SendAccountVerifyRequestEntity();
                    apiData.setReceiveObject(mStrTextEmail);
                    apiData.setVerifyType(1);
                    apiData.appCode=Common.appCode_User;
                    apiData.productCode=Common.appCode_User;
                    sub.onNext(DataManager.getInstance().getHttpData(apiData, SendAccountVerifyResponseEntity.class));
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new UIObserver(new UIGetDataCallBack<SendAccountVerifyResponseEntity>() {
                  @Override public void getDataFinish(boolean results, SendAccountVerifyResponseEntity result) {
                      // The loading dialog is dismissed before the result is handled, whether the
                      // request succeeded or failed.
                      UIHelper.dismissLoading(loadingProgressDialog);
                      onSendAccountVerifyRequestFinish(results,result);
                  }
              }));
            
        }
    }
}
