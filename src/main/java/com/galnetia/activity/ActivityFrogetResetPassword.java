/*
 * Collects a new password twice for the account whose email arrives in the launching intent,
 * checks both entries on the device, then sends a password update request. actionStart stores the
 * email under "Email", and initData reads it back. initView wires the two fields, the title-bar
 * back area and the submit view, and doBusiness sets the first hint and button state. The submit
 * view and the keyboard Done action both lead to sendHttpChangePassword, which builds the request
 * on a new thread and handles the reply on the main thread. Each edit, through MyTextWatcher,
 * clears the error hint and recomputes whether submit is enabled.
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

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.UpdateUserPasswordRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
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

public class ActivityFrogetResetPassword extends BaseActivity {

    /**
     * Passed back into UIHelper.showLoading and replaced by its return value, so the result
     * callback dismisses the dialog it got from that call.
     */
    private LoadingProgressDialog loadingProgressDialog;
    private TitleBarLayout mTitleBar;
    private View mEditTextLayout;
    private EditText mEditText;
    private View mConfirmEditTextLayout;
    private EditText mConfirmEditText;
    private TextView mErrorHint;
    private TextView mBottom;

    /**
     * Account email from the "Email" extra, sent as the account of the update request;
     * getStringExtra gives null if the extra was never put.
     */
    private String mEmail;

    /**
     * The "Email" key must match the one read in initData, or mEmail ends up null.
     */
    public static void actionStart(Context context, String email) {
        final Intent intent = new Intent(context, ActivityFrogetResetPassword.class);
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
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityFrogetResetPassword_title));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mEditTextLayout = root.findViewById(R.id.ActivityFrogetResetPassword_PWD);
        mEditText = (EditText) root.findViewById(R.id.ActivityFrogetResetPassword_PWD_EditText);
        mEditText.setOnEditorActionListener(mEditorAction);
        mEditText.addTextChangedListener(new MyTextWatcher(mEditTextLayout));

        mConfirmEditTextLayout = root.findViewById(R.id.ActivityFrogetResetPassword_PWD_Confirm);
        mConfirmEditText = (EditText) root.findViewById(R.id.ActivityFrogetResetPassword_PWD_Confirm_EditText);
        mConfirmEditText.setOnEditorActionListener(mEditorAction);
        mConfirmEditText.addTextChangedListener(new MyTextWatcher(mConfirmEditTextLayout));

        mErrorHint = (TextView) root.findViewById(R.id.ActivityFrogetResetPassword_Error_Hint);
        mBottom = (TextView) root.findViewById(R.id.ActivityFrogetResetPassword_bottom);
        mBottom.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        // Starts with the hint hidden and the submit state computed from whatever text the fields
        // hold at this point.
        mErrorHint.setText("");
        mErrorHint.setVisibility(View.INVISIBLE);
        checkBotton();
        UIHelper.stillPaste(mEditText);
        UIHelper.stillPaste(mConfirmEditText);
        UIHelper.stillPaste(mEditText);
        UIHelper.stillPaste(mEditText);
    }

    /**
     * Enables submit only when both trimmed fields are non-empty; for example "   " with
     * "abc12345" keeps it disabled. Runs from doBusiness and after every text change.
     */
    private void checkBotton() {
        String pwd = mEditText.getText().toString().trim();
        String confirmPwd = mConfirmEditText.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirmPwd)) {
            mBottom.setEnabled(false);
        } else {
            mBottom.setEnabled(true);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.ActivityFrogetResetPassword_bottom:
            sendHttpChangePassword();
            break;

        case R.id.titleBar_left_layut:
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: new empty, confirm empty, size of
     * each, isContainAll of each, then equality. Only the size and content failures mark a layout
     * with setBg(false); the empty and mismatch cases set only the hint. Both values are trimmed
     * before checking and sending.
     */
    private void sendHttpChangePassword() {
        final String mPWD = mEditText.getText().toString().trim();
        String confirmPwd = mConfirmEditText.getText().toString().trim();

        if (TextUtils.isEmpty(mPWD)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.ActivityFrogetResetPassword_passwrod_new_empty);
            return;
        }

        if (TextUtils.isEmpty(confirmPwd)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.ActivityFrogetResetPassword_passwrod_confirm_empty);
            return;
        }

        // The limits 8 and 50 go to StringUtils; a too-short new password fails here even if the
        // confirm field matches it.
        if (!StringUtils.isCheckPasswordSize(mPWD, 8, 50)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
            CameraStringUtils.setBg(mEditTextLayout, false);
            return;
        }

        if (!StringUtils.isCheckPasswordSize(confirmPwd, 8, 50)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
            CameraStringUtils.setBg(mConfirmEditTextLayout, false);
            return;
        }

        if (!CameraStringUtils.isContainAll(mPWD)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
            CameraStringUtils.setBg(mEditTextLayout, false);
            return;
        }

        if (!CameraStringUtils.isContainAll(confirmPwd)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
            CameraStringUtils.setBg(mConfirmEditTextLayout, false);
            return;
        }

        // Equality is tested only after each entry passed on its own, so a mismatch message
        // appears only for two valid passwords.
        if (!mPWD.equals(confirmPwd)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.Passwords_do_not_match);
            return;
        }

        // When isNetConnected returns false, no dialog is shown and no request is sent.
        if (ActivityUIUtils.isNetConnected(true)) {
            loadingProgressDialog = UIHelper.showLoading(this, true, loadingProgressDialog);
            // The request runs on a new thread through subscribeOn; observeOn hands the reply to
            // the main thread, so the callback may touch views.
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                    UpdateUserPasswordRequestEntity requestEntity = new UpdateUserPasswordRequestEntity();
                    requestEntity.setAccount(mEmail);
                    // Only the new password is sent; the confirm value served just for the
                    // comparison.
                    requestEntity.setPassword(mPWD);
                    BaseResponseEntity updateUserPasswordResponseEntity = DataManager.getInstance().getHttpData(requestEntity, BaseResponseEntity.class);
                    subscriber.onNext(updateUserPasswordResponseEntity);
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack() {
                @Override
                public void getDataFinish(boolean isSuccessed, BaseResponseEntity t) {
                    // The dialog is dismissed first, on success and failure alike.
                    UIHelper.dismissLoading(loadingProgressDialog);
                    if (isSuccessed) {
                        // On success the login screen is opened and this one is finished.
                        ActivityLogin.actionStart(mActivity);
                        finish();
                    } else {
                        if (t != null) {
                            // The message starts as the network-timeout text and is replaced by
                            // the first non-empty of description, info and msg; ret 2 then
                            // overrides all of them. Example: description empty, info "X", ret 1
                            // gives "X"; the same with ret 2 gives the account-does-not-exist
                            // text.
                            String info = UIUtils.getString(R.string.toast_network_timeout);
                            if (!TextUtils.isEmpty(t.description)) {
                                info = t.description;
                            } else if (!TextUtils.isEmpty(t.info)) {
                                info = t.info;
                            } else if (!TextUtils.isEmpty(t.msg)) {
                                info = t.msg;
                            }

                            if (t.getRet() == 2) {
                                info = UIUtils.getString(R.string.Account_does_not_exist);
                            }

                            mErrorHint.setVisibility(View.VISIBLE);
                            mErrorHint.setText(info);
                            // Only the new-password layout is marked on a server failure, not the
                            // confirm one.
                            CameraStringUtils.setBg(mEditTextLayout, false);
                        } else {
                            // A null reply shows the network-timeout text.
                            CameraStringUtils.setResultHint(mErrorHint, R.string.toast_network_timeout);
                        }
                    }
                }
            }));
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_froget_reset_pwd;
    }

    /**
     * Shared by both fields. Done hides the keyboard when the input method is active, submits, and
     * returns true to consume the action; any other action returns false so default handling goes
     * on.
     */
    private TextView.OnEditorActionListener mEditorAction = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                sendHttpChangePassword();
                return true;
            }
            return false;
        }
    };

    /**
     * Holds the layout of one field. After each edit it resets that layout with setBg(true),
     * clears and hides the error hint and recomputes submit. As an inner class it reaches
     * mErrorHint and checkBotton of this activity.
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
