/*
 * Lets a signed-in user change their password through three fields: current, new and confirm.
 * Every edit hides the error hint and enables the submit button only while all three trimmed
 * fields are non-empty. Submitting first checks the new password locally, then sends the old and
 * new passwords with the user's id on a background thread and handles the reply on the main
 * thread. On success a dialog appears, and its OK button clears stored session data and
 * notifications, then restarts the app at the login screen. On failure the offending field is
 * marked or the server's message is shown in the hint.
 */
package com.galnetia.activity;

import android.app.NotificationManager;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.ResponseEntity.ModifyPasswordResponseEntity;
import com.galnetia.Snap.data.entity.req.user.ModifyPasswordRequestEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.dialog.ResultDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.CameraStringUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.SPKey;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityChangePWD extends BaseActivity {
    private TitleBarLayout mTitleBar;

    private LoadingProgressDialog loadingProgressDialog;

    private TextView mErrorHint;
    private EditText mEtCurrentPwd, mEtNewPwd, mEtConfirmPwd;
    private View mEtCurrentPwdLayout, mEtNewPwdLayout, mEtConfirmPwdLayout;
    private Button mBtnSubmit;

    /**
     * Created on the first success only, then reused on later successes, so repeated submits never
     * stack dialogs.
     */
    private ResultDialog mChangePwdDialog;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityChangePWD.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityAccount_pwd));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // The back area uses the activity itself as click listener, so its clicks arrive in
        // onWidgetClick along with the Save button's.
        findViewById(R.id.titleBar_left_layut).setOnClickListener(ActivityChangePWD.this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mEtCurrentPwdLayout = view.findViewById(R.id.ActivityChangePWD_PWD);
        mEtCurrentPwd = (EditText) view.findViewById(R.id.ActivityChangePWD_PWD_EditText);
        // Each watcher keeps the layout of its own field, so editing one field resets only that
        // field's error background.
        mEtCurrentPwd.addTextChangedListener(new MyTextWatcher(mEtCurrentPwdLayout));
        mEtCurrentPwd.setOnEditorActionListener(mEditorAction);

        mEtNewPwdLayout = view.findViewById(R.id.ActivityChangePWD_new_PWD);
        mEtNewPwd = (EditText) view.findViewById(R.id.ActivityChangeName_new_PWD_EditText);
        mEtNewPwd.addTextChangedListener(new MyTextWatcher(mEtNewPwdLayout));
        mEtNewPwd.setOnEditorActionListener(mEditorAction);

        mEtConfirmPwdLayout = view.findViewById(R.id.ActivityChangePWD_PWD_Confirm);
        mEtConfirmPwd = (EditText) view.findViewById(R.id.ActivityChangePWD_PWD_Confirm_EditText);
        mEtConfirmPwd.addTextChangedListener(new MyTextWatcher(mEtConfirmPwdLayout));
        mEtConfirmPwd.setOnEditorActionListener(mEditorAction);

        mErrorHint = (TextView) view.findViewById(R.id.Error_Hint);
        mBtnSubmit = (Button) view.findViewById(R.id.Save);
        mBtnSubmit.setOnClickListener(ActivityChangePWD.this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // All fields start empty, so the hint is hidden and checkBotton leaves the submit button
        // disabled until each field has text.
        mErrorHint.setText("");
        mErrorHint.setVisibility(View.INVISIBLE);

        checkBotton();

        UIHelper.stillPaste(mEtCurrentPwd);
        UIHelper.stillPaste(mEtNewPwd);
        UIHelper.stillPaste(mEtConfirmPwd);

    }

    @Override
    public void onWidgetClick(View v) {
        // Only two ids are handled here: Save submits and the title-bar back area closes the
        // screen. Any other id is ignored.
        switch (v.getId()) {
            case R.id.Save:
                changePassword();
                break;
            case R.id.titleBar_left_layut:
                finish();
                break;
        }
    }

    /**
     * Shared by all three fields. Only afterTextChanged does any work; the other two callbacks are
     * empty.
     */
    class MyTextWatcher implements TextWatcher {
        private View layout;

        public MyTextWatcher(View layout) {
            this.layout = layout;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Passing true undoes the false state that a failed validation or a wrong current
            // password set on this field.
            CameraStringUtils.setBg(layout, true);
            mErrorHint.setText("");
            mErrorHint.setVisibility(View.INVISIBLE);
            checkBotton();
        }
    }

    /**
     * The checks run in a fixed order: match, then length 8 to 50, then isContainAll. The first
     * failure shows its hint, marks the new-password field and returns without a request. For
     * example, new "abc" with confirm "abc" passes the match check and fails on length.
     */
    private void changePassword() {
        final String mTextCurrentPwd = mEtCurrentPwd.getText().toString().trim();
        final String mTextNewPwd = mEtNewPwd.getText().toString().trim();
        final String mTextConfirmPwd = mEtConfirmPwd.getText().toString().trim();

        if (!mTextNewPwd.equals(mTextConfirmPwd)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.Passwords_do_not_match);
            CameraStringUtils.setBg(mEtNewPwdLayout, false);
            return;
        } else if (!StringUtils.isCheckPasswordSize(mTextNewPwd, 8, 50)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
            CameraStringUtils.setBg(mEtNewPwdLayout, false);
            return;
        } else if (!StringUtils.isContainAll(mTextNewPwd)) {
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
            CameraStringUtils.setBg(mEtNewPwdLayout, false);
            return;
        }
        // With no connection nothing is sent and no loading dialog is shown; isNetConnected
        // receives true.
        if (ActivityUIUtils.isNetConnected(true)) {

            loadingProgressDialog = UIHelper.showLoading(this, false, loadingProgressDialog);
            // All three backgrounds are reset before sending, so marks left by an earlier failed
            // attempt don't remain during the new request.
            CameraStringUtils.setBg(mEtCurrentPwdLayout, true);
            CameraStringUtils.setBg(mEtNewPwdLayout, true);
            CameraStringUtils.setBg(mEtConfirmPwdLayout, true);
            // Emits a single response and never calls onCompleted. The blocking HTTP call runs on
            // a new thread, and the result is delivered on the main thread.
            Observable.create(new Observable.OnSubscribe<ModifyPasswordResponseEntity>() {
                @Override
                public void call(Subscriber<? super ModifyPasswordResponseEntity> subscriber) {

                    ModifyPasswordRequestEntity modifyPasswordRequestEntity = new ModifyPasswordRequestEntity();
                    modifyPasswordRequestEntity.setNewPwd(mTextNewPwd);
                    modifyPasswordRequestEntity.setOldPwd(mTextCurrentPwd);
                    // Reads the id of the stored user, so a user must be signed in when this runs.
                    modifyPasswordRequestEntity.setCustomerId(UserHelper.getInstance().getUser().id);
                    ModifyPasswordResponseEntity modifyPasswordResponseEntity = (ModifyPasswordResponseEntity) DataManager.getInstance().
                            getHttpData(modifyPasswordRequestEntity, ModifyPasswordResponseEntity.class);
                    subscriber.onNext(modifyPasswordResponseEntity);
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<ModifyPasswordResponseEntity>() {
                        @Override
                        public void getDataFinish(boolean success, ModifyPasswordResponseEntity responseEntity) {
                            // The loading dialog is dismissed before any branch, so it closes on
                            // success and on every kind of failure.
                            UIHelper.dismissLoading(loadingProgressDialog);
                            if (success) {
                                // Clears the value stored under "COOKING1" as soon as the server
                                // reports success. The dialog's OK handler clears it again.
                                SPUtils.getInstance().put("COOKING1", "");
                                initResultChangePwdDialog();
                            } else {
                                // A failure with no response body returns silently, so the hint
                                // stays hidden and the fields stay unmarked.
                                if (responseEntity == null) {
                                    return;
                                }
                                int ret = responseEntity.getRet();
                                // A ret of 2 marks only the current-password field and shows the
                                // wrong-current-password hint instead of a server message.
                                if (2 == ret) {
                                    CameraStringUtils.setResultHint(mErrorHint, R.string.passwrod_current_error);
                                    CameraStringUtils.setBg(mEtCurrentPwdLayout, false);
                                    return;
                                }
                                // The fallback is the timeout text. Otherwise description takes
                                // precedence over info, and info over msg. For example, an empty
                                // description with info "busy" shows "busy".
                                String toast = UIUtils.getString(R.string.toast_network_timeout);

                                if (!TextUtils.isEmpty(responseEntity.description)) {
                                    toast = responseEntity.description;
                                } else if (!TextUtils.isEmpty(responseEntity.info)) {
                                    toast = responseEntity.info;
                                } else if (!TextUtils.isEmpty(responseEntity.msg)) {
                                    toast = responseEntity.msg;
                                }
                                mErrorHint.setVisibility(View.VISIBLE);
                                mErrorHint.setText(toast);
                            }
                        }
                    }));
        }

    }

    /**
     * The dialog is shown first and then given its button text, title and OK listener. The
     * listener is replaced on every call.
     */
    private void initResultChangePwdDialog() {
        if (mChangePwdDialog == null) {
            mChangePwdDialog = new ResultDialog(this);
        }
        mChangePwdDialog.show();
        mChangePwdDialog.setResultBtnText(R.string.result_dialog_btn_ok);
        mChangePwdDialog.setResultTitle(R.string.result_dialog_title_password_success);
        mChangePwdDialog.setBtnOkListener(new ResultDialog.ResultDialogListener() {

            @Override
            public void onResultOkListener() {
                // The logout steps: cancel all notifications, blank the stored registration id and
                // "COOKING1", and empty the device list.
                NotificationManager manager = (NotificationManager) Utils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancelAll();
                SPUtils.getInstance().put(SPKey.PROPERTY_REG_ID, "");
                SPUtils.getInstance().put("COOKING1", "");
                DeviceHelper.getInstance().getSnapList().clear();
                Intent intent = new Intent(Utils.getContext(), ActivityLogin.class);
                // NEW_TASK together with CLEAR_TASK makes the login screen the only activity in
                // the new task. The intent is started from the activity that the application's
                // lifecycle callbacks currently record.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SnapApplication.getApplication().activityLifecycleCallbacks.curActivity.startActivity(intent);
                // The stored user is erased only after the login intent has been started.
                UserHelper.getInstance().saveUser(null);
                UserHelper.getInstance().clear();
            }
        });
    }

    /**
     * Values are trimmed before the check, so a field holding only spaces counts as empty. For
     * example, "  " in any field keeps the button disabled.
     */
    private void checkBotton() {
        String mTextCurrentPwd = mEtCurrentPwd.getText().toString().trim();
        String mTextNewPwd = mEtNewPwd.getText().toString().trim();
        String mTextConfirmPwd = mEtConfirmPwd.getText().toString().trim();

        if (TextUtils.isEmpty(mTextCurrentPwd) || TextUtils.isEmpty(mTextNewPwd) ||
                TextUtils.isEmpty(mTextConfirmPwd)) {
            mBtnSubmit.setEnabled(false);
        } else {
            mBtnSubmit.setEnabled(true);
        }
    }

    /**
     * Shared by all three fields. On the Done action it hides the soft keyboard if the input
     * method is active and consumes the event; any other action returns false so the default
     * handling still runs.
     */
    private TextView.OnEditorActionListener mEditorAction = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            }
            return false;
        }
    };
}
