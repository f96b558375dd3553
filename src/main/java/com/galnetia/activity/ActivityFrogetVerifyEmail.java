/*
 * Verifies a six-character code sent to the email from the launching intent and, on success, opens
 * ActivityFrogetResetPassword with the same email. A resend view requests a new code, and a
 * 60-second countdown keeps it disabled: doBusiness starts the countdown, a successful resend
 * restarts it, and onDestroy removes it. LoopRunnable drives the countdown through the handler
 * from Utils.getMainHandler(), with Time as its shared counter. Both requests are built on a new
 * thread, and their replies come back on the main thread to dismiss the loading dialog and show
 * errors in mErrorHint. MyTextWatcher clears errors and refreshes the submit state on each edit.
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
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.http.HttpResponseCode;
import com.galnetia.Snap.data.entity.req.user.SendAccountVerifyRequestEntity;
import com.galnetia.Snap.data.entity.req.user.VerifyRandomActivationCodeRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.user.SendAccountVerifyResponseEntity;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.CameraStringUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityFrogetVerifyEmail extends BaseActivity {

    /**
     * Passed back into UIHelper.showLoading and replaced by its return, so each callback dismisses
     * the dialog of its own call.
     */
    private LoadingProgressDialog loadingProgressDialog;
    private TitleBarLayout mTitleBar;
    private View mEditTextLayout;
    private EditText mEditText;
    private TextView mErrorHint;
    private TextView mBottom;
    /**
     * Disabled and showing the seconds left while the countdown runs, then enabled with the resend
     * text when it reaches zero.
     */
    private TextView mTVResend;

    /**
     * Receiving object for both the resend and the verify request, and handed on to the reset
     * screen.
     */
    private String mEmail;

    public static void actionStart(Context context, String email) {
        final Intent intent = new Intent(context, ActivityFrogetVerifyEmail.class);
        intent.putExtra("Email", email);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mEmail = this.getIntent().getStringExtra("Email");
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        mTitleBar = (TitleBarLayout) root.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityFrogetVerifyEmail_title));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mEditTextLayout = root.findViewById(R.id.ActivityFrogetVerifyEmail_Email);
        mEditText = (EditText) root.findViewById(R.id.ActivityFrogetVerifyEmail_Email_EditText);
        mEditText.setOnEditorActionListener(mEditorAction);
        mEditText.addTextChangedListener(new MyTextWatcher(mEditTextLayout));

        mTVResend = (TextView) root.findViewById(R.id.ActivityFrogetVerifyEmail_resend_tv);
        mTVResend.setOnClickListener(this);
        mErrorHint = (TextView) root.findViewById(R.id.ActivityFrogetVerifyEmail_Error_Hint);
        mBottom = (TextView) root.findViewById(R.id.ActivityFrogetVerifyEmail_bottom);
        mBottom.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        mErrorHint.setText("");
        mErrorHint.setVisibility(View.INVISIBLE);
        // The immediate post runs LoopRunnable at once, which lowers Time to 59, so the first
        // visible value is "59S".
        mTVResend.setEnabled(false);
        Time = 60;
        Utils.getMainHandler().post(LoopRunnable);
        checkBotton();
        UIHelper.stillPaste(mEditText);
    }

    /**
     * A field of only spaces keeps submit disabled.
     */
    private void checkBotton() {
        String code = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            mBottom.setEnabled(false);
        } else {
            mBottom.setEnabled(true);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.ActivityFrogetVerifyEmail_bottom:
            sendHttpSendCode();
            break;

        case R.id.titleBar_left_layut:
            finish();
            break;

        case R.id.ActivityFrogetVerifyEmail_resend_tv:
            sendHttpRestEmail();
            break;

        default:
            break;
        }
    }

    /**
     * Takes no input from the field; it asks for a new code for mEmail with verify type 1, the
     * same type sendHttpSendCode uses.
     */
    private void sendHttpRestEmail() {
        if (ActivityUIUtils.isNetConnected(true)) {
            loadingProgressDialog = UIHelper.showLoading(this, true, loadingProgressDialog);
            Observable.create(new Observable.OnSubscribe<SendAccountVerifyResponseEntity>() {
                @Override
                public void call(Subscriber<? super SendAccountVerifyResponseEntity> subscriber) {
                    SendAccountVerifyRequestEntity redeemRequestEntity = new SendAccountVerifyRequestEntity();
                    redeemRequestEntity.setReceiveObject(mEmail);
                    redeemRequestEntity.setVerifyType(1);
                    SendAccountVerifyResponseEntity addCloudUserResponseEntity = (SendAccountVerifyResponseEntity) DataManager.getInstance().getHttpData(redeemRequestEntity, SendAccountVerifyResponseEntity.class);
                    subscriber.onNext(addCloudUserResponseEntity);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack<SendAccountVerifyResponseEntity>() {
                @Override
                public void getDataFinish(boolean isSuccessed, SendAccountVerifyResponseEntity t) {
                    UIHelper.dismissLoading(loadingProgressDialog);
                    // A successful resend restarts from 60. LoopRunnable removes pending copies of
                    // itself before it reschedules, so a restart during a running countdown still
                    // leaves one chain.
                    if (isSuccessed) {
                        ToastUtils.showShort(UIUtils.getString(R.string.result_dialog_title_email_send_success));
                        Time = 60;
                        Utils.getMainHandler().post(LoopRunnable);
                    } else {
                        if (t != null) {
                            // A messageCode of APP_SERVER_USER_NOT_FIND shows the email-not-found text. Other
                            // failures use description, then info, then msg, then the
                            // network-timeout text.
                            if (HttpResponseCode.ResultCode.APP_SERVER_USER_NOT_FIND == t.getMessageCode()) {
                                CameraStringUtils.setResultHint(mErrorHint, R.string.emial_no_find);
                                CameraStringUtils.setBg(mEditTextLayout, false);
                            } else {
                                String info = UIUtils.getString(R.string.toast_network_timeout);
                                if (!TextUtils.isEmpty(t.description)) {
                                    info = t.description;
                                } else if (!TextUtils.isEmpty(t.info)) {
                                    info = t.info;
                                } else if (!TextUtils.isEmpty(t.msg)) {
                                    info = t.msg;
                                }

                                mErrorHint.setVisibility(View.VISIBLE);
                                mErrorHint.setText(info);
                                CameraStringUtils.setBg(mEditTextLayout, false);
                            }
                        } else {
                            // A null reply shows the network-timeout text.
                            CameraStringUtils.setResultHint(mErrorHint, R.string.toast_network_timeout);
                        }
                    }
                }
            }));
        }
    }

    /**
     * The trimmed code is checked for emptiness (hint only), then for length 6 (hint plus marked
     * layout). For example "12345" fails with the length message, while " 123456 " trims to six
     * and passes; the characters themselves are not checked here.
     */
    private void sendHttpSendCode() {
        final String strbackCode = mEditText.getText().toString().trim();

        if (TextUtils.isEmpty(strbackCode)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.verification_code_empty);
            return;
        }

        if (strbackCode.length() != 6) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.verification_code_lengh);
            CameraStringUtils.setBg(mEditTextLayout, false);
            return;
        }
        // With no connection, nothing is shown or sent.
        if (ActivityUIUtils.isNetConnected(true)) {
            loadingProgressDialog = UIHelper.showLoading(this, true, loadingProgressDialog);
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                    // The code goes with mEmail and type 1 through
                    // DataManager.verifyRandomActivationCode instead of getHttpData.
                    VerifyRandomActivationCodeRequestEntity requestEntity = new VerifyRandomActivationCodeRequestEntity();
                    requestEntity.setReceiveObject(mEmail);
                    requestEntity.setVerifyType(1);
                    requestEntity.setRandomActivationCode(strbackCode);
                    BaseResponseEntity verifyRandomActivationCodeResponseEntity = DataManager.getInstance().verifyRandomActivationCode(requestEntity);
                    subscriber.onNext(verifyRandomActivationCodeResponseEntity);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack() {
                @Override
                public void getDataFinish(boolean isSuccessed, BaseResponseEntity t) {
                    UIHelper.dismissLoading(loadingProgressDialog);
                    if (isSuccessed) {
                        // Success opens the reset screen with the same email; this activity is not
                        // finished here.
                        ActivityFrogetResetPassword.actionStart(mActivity, mEmail);
                    } else {
                        if (t != null) {
                            // Failure cases in order: ret 3 gives the code-error text; otherwise
                            // messageCode 2 gives the account-does-not-exist text; otherwise the
                            // first non-empty of description, info and msg is shown, with the
                            // timeout text as default. Only the first two mark the layout.
                            if (t.getRet() == 3) {
                                CameraStringUtils.setResultHint(mErrorHint, R.string.verification_code_error);
                                CameraStringUtils.setBg(mEditTextLayout, false);
                            }else if(t.getMessageCode() == 2){//邮箱号码不存在
                                CameraStringUtils.setResultHint(mErrorHint, R.string.Account_does_not_exist);
                                CameraStringUtils.setBg(mEditTextLayout, false);
                            }else {
                                String info = UIUtils.getString(R.string.toast_network_timeout);
                                if (!TextUtils.isEmpty(t.description)) {
                                    info = t.description;
                                } else if (!TextUtils.isEmpty(t.info)) {
                                    info = t.info;
                                } else if (!TextUtils.isEmpty(t.msg)) {
                                    info = t.msg;
                                }

                                mErrorHint.setVisibility(View.VISIBLE);
                                mErrorHint.setText(info);
                            }
                        } else {
                            CameraStringUtils.setResultHint(mErrorHint, R.string.toast_network_timeout);
                        }
                    }
                }
            }));
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_froget_verify_email;
    }

    /**
     * Removes any pending LoopRunnable so the countdown does not keep running and updating
     * mTVResend after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        Utils.getMainHandler().removeCallbacks(LoopRunnable);
        super.onDestroy();
    }

    /**
     * Done hides the keyboard when the input method is active, submits the code, and returns true
     * to consume the action; other actions return false.
     */
    private TextView.OnEditorActionListener mEditorAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                sendHttpSendCode();
                return true;
            }
            return false;
        }
    };

    /**
     * Seconds left on the resend countdown, set to 60 by doBusiness and by a successful resend,
     * and lowered by LoopRunnable.
     */
    private int Time = 60;
    /**
     * Each run lowers Time, then either shows the count, as in "42S", and reschedules itself 1000
     * ms later, or at zero stops and enables the resend view. Started from 60, it runs 60 times,
     * shows 59 down to 1, and enables resend about 59 seconds after the start.
     */
    Runnable LoopRunnable = new Runnable() {
        @Override
        public void run() {
            Time--;
            if (Time > 0) {
                mTVResend.setEnabled(false);
                mTVResend.setText(String.valueOf(Time) + "S");
                // Removing before posting keeps at most one pending copy, even when doBusiness or
                // a resend has posted another.
                Utils.getMainHandler().removeCallbacks(LoopRunnable);
                Utils.getMainHandler().postDelayed(LoopRunnable, 1 * 1000);
            } else {
                Utils.getMainHandler().removeCallbacks(LoopRunnable);
                mTVResend.setEnabled(true);
                // The resend text is read through Utils.getContext() resources, not through this
                // activity.
                mTVResend.setText(Utils.getContext().getResources().getString(R.string.ActivityFrogetVerifyEmail_Resend));
            }

        }
    };

    /**
     * Holds the layout of the code field. After each edit it resets that layout with setBg(true),
     * clears and hides the error hint and recomputes submit through checkBotton.
     */
    class MyTextWatcher implements TextWatcher {
        private View mEditEmail;

        public MyTextWatcher(View editEmail) {
            mEditEmail = editEmail;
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
}
