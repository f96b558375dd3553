/*
 * Lets a signed-in user replace the account email. The current address is shown read-only, and the
 * user types the password, the new address and its confirmation. initView gives every field a
 * shared editor-action listener and its own MyTextWatcher, and doBusiness then fills in the
 * current address. Each edit clears the error hint and calls checkBotton, which enables Save only
 * while all four trimmed fields are non-empty. save validates locally, runs the change request on
 * a new thread and handles the reply on the main thread. On success it discards the locally held
 * account data and opens ActivityVerifyEmail for the new address; on failure it writes a message
 * into mErrorHint.
 */
package com.galnetia.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.ChangeAccountRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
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

/****************************************************************
 * Description: 更改账号邮箱界面
****************************************************************/
public class ActivityChangeEmail extends BaseActivity
{
    private TitleBarLayout            mTitleBar;

    /**
     * Field containers whose background is set with setBg(false) when that field fails a check in
     * save, and with setBg(true) on any edit of the field and before a request is sent.
     */
    private ViewGroup                 mEditEmailLayout;
    private ViewGroup                 mEditPasswordLayout;

    private EditText                  mEditEmail;
    private EditText                  mEditPassword;
    private EditText                  mEditNewEmail;
    private View       mEditNewEmailLayout;
    private View                mEditNewEmailConfirmLayout;
    private EditText                  mEditNewEmailConfirm;

    /**
     * One message line shared by all four fields; INVISIBLE rather than GONE keeps its space
     * reserved while it is empty.
     */
    private TextView                  mErrorHint;

    private Button                    mButtonSave;
    private CheckBox                  mCheckBoxPassword;
    /**
     * Reused across saves: showLoading receives the previous instance, its return value is stored
     * back, and the reply callback dismisses it.
     */
    private LoadingProgressDialog     loadingProgressDialog;

    /**
     * Starts the screen with no extras; doBusiness reads the current address from UserHelper
     * instead.
     */
    public static void actionStart(Context context)
    {
        Intent intent = new Intent(context, ActivityChangeEmail.class);
        context.startActivity(intent);
    }

    @Override
    public void doBusiness()
    {
        // Relies on initView having bound the views. Starts with an empty, hidden hint and a Save
        // state computed from fields that are still empty.
        mErrorHint.setText("");
        mErrorHint.setVisibility(View.INVISIBLE);
        checkBotton();
        // 初始化数据
        mEditEmail.setText(UserHelper.getInstance().getUser().account);
        // The current address is display-only: there is no cursor, and focus is turned off for
        // both keyboard and touch, so it cannot be edited.
        mEditEmail.setCursorVisible(false);
        mEditEmail.setFocusable(false);
        mEditEmail.setFocusableInTouchMode(false);
        UIHelper.stillPaste(mEditPassword);
        UIHelper.stillPaste(mEditNewEmail);
        UIHelper.stillPaste(mEditNewEmailConfirm);
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView)
    {
        mTitleBar = ((TitleBarLayout) rootView.findViewById(R.id.title_bar));
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityModifyEmail_title));

        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // The left title-bar area is routed to onWidgetClick, which finishes the screen.
        rootView.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getRightImage().setVisibility(View.GONE);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.titleBar_right_layout).setOnClickListener(this);

        mEditEmailLayout = (ViewGroup) rootView.findViewById(R.id.ActivityModifyEmail_Email);
        mEditEmail = (EditText) rootView.findViewById(R.id.ActivityModifyEmail_Email_EditText);
        // Each field gets its own watcher bound to its own container, so an edit resets only that
        // container's background.
        mEditEmail.addTextChangedListener(new MyTextWatcher(mEditEmailLayout));
        mEditEmail.setOnEditorActionListener(mEditorAction);

        mEditPasswordLayout = (ViewGroup) rootView.findViewById(R.id.ActivityModifyEmail_PWD);
        mEditPassword = (EditText) rootView.findViewById(R.id.ActivityModifyEmail_PWD_EditText);
        mEditPassword.addTextChangedListener(new MyTextWatcher(mEditPasswordLayout));
        mEditPassword.setOnEditorActionListener(mEditorAction);
        mCheckBoxPassword = (CheckBox) rootView.findViewById(R.id.ActivityModifyEmail_PWD_CheckBox);
        // The checkbox switches the password field between masked and plain text.
        mCheckBoxPassword.setOnCheckedChangeListener(mCheckedChange);

        mEditNewEmailLayout = rootView.findViewById(R.id.ActivityModifyEmail_newEmail);
        mEditNewEmail = (EditText) rootView.findViewById(R.id.ActivityModifyEmail_newEmail_EditText);
        mEditNewEmail.addTextChangedListener(new MyTextWatcher(mEditNewEmailLayout));
        mEditNewEmail.setOnEditorActionListener(mEditorAction);

        mEditNewEmailConfirmLayout = rootView.findViewById(R.id.ActivityModifyEmail_Email_Confirm);
        mEditNewEmailConfirm = (EditText) rootView.findViewById(R.id.ActivityModifyEmail_Email_Confirm_EditText);
        mEditNewEmailConfirm.addTextChangedListener(new MyTextWatcher(mEditNewEmailConfirmLayout));
        mEditNewEmailConfirm.setOnEditorActionListener(mEditorAction);

        mErrorHint = (TextView) rootView.findViewById(R.id.ActivityModifyEmail_Error_Hint);

        mButtonSave = (Button) rootView.findViewById(R.id.ActivityModifyEmail_save);
        mButtonSave.setOnClickListener(this);
    }

    /**
     * Shared by all four fields. The keyboard's Done action hides the soft keyboard and consumes
     * the event by returning true; any other action returns false so the default handling runs.
     */
    private TextView.OnEditorActionListener mEditorAction     = new TextView.OnEditorActionListener()
                                                      {
                                                          @Override
                                                          public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                                                          {
                                                              if (actionId == EditorInfo.IME_ACTION_DONE)
                                                              {
                                                                  InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                                                  if (imm.isActive())
                                                                  {
                                                                      imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                                                                  }
                                                                  return true;
                                                              }
                                                              return false;
                                                          }
                                                      };

    private CompoundButton.OnCheckedChangeListener                             mCheckedChange = new CompoundButton.OnCheckedChangeListener()
                                                                           {
                                                                               @Override
                                                                               public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                                                                               {
                                                                                   // Unchecked masks the password; checked shows it as
                                                                                   // visible text. setEditCursor runs after either
                                                                                   // switch.
                                                                                   if (!isChecked)
                                                                                   {
                                                                                       mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                                                                   }
                                                                                   else
                                                                                   {
                                                                                       mEditPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                                                                                   }
                                                                                   ActivityUIUtils.setEditCursor(mEditPassword);
                                                                               }
                                                                           };

    /**
     * Only afterTextChanged acts. It resets the bound container, empties and hides the shared
     * hint, and re-evaluates Save, so typing in any field also clears a message raised by another
     * field.
     */
    class MyTextWatcher implements TextWatcher
    {

        private View layout;

        public MyTextWatcher(View layout)
        {
            this.layout = layout;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void afterTextChanged(Editable s)
        {
            CameraStringUtils.setBg(layout, true);
            mErrorHint.setText("");
            mErrorHint.setVisibility(View.INVISIBLE);
            checkBotton();
        }

    }

    /**
     * Enables Save only when all four trimmed inputs are non-empty. A password of three spaces
     * trims to an empty string and keeps Save disabled. Format and match checks are left to save.
     */
    private void checkBotton()
    {
        String mTextEmail = mEditEmail.getText().toString().trim();
        String mTextPassword = mEditPassword.getText().toString().trim();
        String mTextNewEmail = mEditNewEmail.getText().toString().trim();
        String mTextNewEmailConfirm = mEditNewEmailConfirm.getText().toString().trim();
        if (!TextUtils.isEmpty(mTextEmail) && !TextUtils.isEmpty(mTextPassword) && !TextUtils.isEmpty(mTextNewEmail) && !TextUtils.isEmpty(mTextNewEmailConfirm))
        {
            mButtonSave.setEnabled(true);
        }
        else
        {
            mButtonSave.setEnabled(false);
        }
    }

    @Override
    public void onWidgetClick(View view)
    {
        switch (view.getId())
        {
        case R.id.titleBar_left_layut:
            finish();
            break;
        case R.id.ActivityModifyEmail_save:
            save();
            break;
        }
    }
    
    /**
     * 修改邮箱
     */
    private void save()
    {
        // 校验输入
        final String mTextEmail = mEditEmail.getText().toString().trim();
        // The values are trimmed and declared final so the background request can capture the
        // values as they were when Save was pressed.
        final String mTextPassword = mEditPassword.getText().toString().trim();
        final String mTextNewEmail = mEditNewEmail.getText().toString().trim();
        final String mTextNewEmailConfirm = mEditNewEmailConfirm.getText().toString().trim();
        if (!StringUtils.isEmailValid(mTextEmail))
        {
            CameraStringUtils.setResultHint(mErrorHint, R.string.Invalid_email_address);
            CameraStringUtils.setBg(mEditEmailLayout, false);
            return;
        }
        // A mismatch marks the new-email container, not the confirm container.
        if (!mTextNewEmail.equals(mTextNewEmailConfirm))
        {
            CameraStringUtils.setResultHint(mErrorHint, R.string.Email_Emails_match);
            CameraStringUtils.setBg(mEditNewEmailLayout, false);
            return;
        }
        if (!StringUtils.isEmailValid(mTextNewEmail))
        {
            CameraStringUtils.setResultHint(mErrorHint, R.string.Email_Invalid_email);
            CameraStringUtils.setBg(mEditNewEmailLayout, false);
            return;
        }
        // When isNetConnected(true) returns false, save returns before the loading dialog is
        // shown.
        if (!ActivityUIUtils.isNetConnected(true))
        {
            return;
        }
        loadingProgressDialog = UIHelper.showLoading(mActivity, false, loadingProgressDialog);
        // All four containers are reset before sending, so an earlier failure mark does not stay
        // up during the request.
        CameraStringUtils.setBg(mEditEmailLayout, true);
        CameraStringUtils.setBg(mEditPasswordLayout, true);
        CameraStringUtils.setBg(mEditNewEmailLayout, true);
        CameraStringUtils.setBg(mEditNewEmailConfirmLayout, true);
        // 开启网络开始修改
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>()
        {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber)
            {
                // Runs on the thread from Schedulers.newThread. getHttpData returns its result
                // directly, and onNext passes it on unchanged. The request carries the current
                // account, the password and the new account; the confirm value is not sent.
                ChangeAccountRequestEntity requestEntity = new ChangeAccountRequestEntity();
                requestEntity.setCurAccount(mTextEmail);
                requestEntity.setCurPwd(mTextPassword);
                requestEntity.setNewAccount(mTextNewEmail);
                BaseResponseEntity entity = DataManager.getInstance().getHttpData(requestEntity, BaseResponseEntity.class);
                subscriber.onNext(entity);
            }

        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack<BaseResponseEntity>()
        {

            @Override
            public void getDataFinish(boolean success, BaseResponseEntity data)
            {
                // Runs on the main thread because of observeOn; the dialog is dismissed first on
                // every outcome.
                UIHelper.dismissLoading(loadingProgressDialog);
                if (success)
                {
                    // On success this discards the local account data. It blanks the value under
                    // the "COOKING1" key and the push registration id, clears the snap list and
                    // the user, and cancels every posted notification. It then opens verification
                    // for the new address and finishes.
                    SPUtils.getInstance().put("COOKING1", "");
                    DeviceHelper.getInstance().getSnapList().clear();
                    UserHelper.getInstance().saveUser(null);
                    UserHelper.getInstance().clear();
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                    SPUtils.getInstance().put(SPKey.PROPERTY_REG_ID, "");
                    ActivityVerifyEmail.actionStart(mActivity, mTextNewEmail, true);
                    finish();
                    return;
                }
                // The server text is chosen in the order msg, then info, then description; if all
                // are empty the hint is set to an empty string. A ret of 2, 3, 5 or 6 replaces
                // that text with a local string. For example, ret 3 with msg 'x' shows
                // User_name_not_exists, while ret 4 shows 'x'.
                if (data != null)
                {
                    mErrorHint.setVisibility(View.VISIBLE);
                    String showString = "";
                    if (!TextUtils.isEmpty(data.msg))
                    {
                        showString = data.msg;
                    }
                    else if (!TextUtils.isEmpty(data.info))
                    {
                        showString = data.info;
                    }
                    else if (!TextUtils.isEmpty(data.description))
                    {
                        showString = data.description;
                    }
                    if (data.getRet() == 2)
                    {
                        showString = UIUtils.getString(R.string.toast_pwd_emial_error);
                    } else if (data.getRet() == 3) {
                        showString = UIUtils.getString(R.string.User_name_not_exists);
                    } else if (data.getRet() == 5) {
                        showString = UIUtils.getString(R.string.User_already_activated);
                    } else if (data.getRet() == 6) {
                        showString = UIUtils.getString(R.string.Account_already_exist);
                    }
                    mErrorHint.setText(showString);
                }
                else
                {
                    // With no response body, only a toast is shown and the hint stays hidden.
                    ToastUtils.showShort(R.string.try_again_later);
                }
            }

        }));
    }

    /**
     * Nothing to load here; setup happens in initView and doBusiness.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {

    }

    @Override
    public int bindLayout()
    {
        return R.layout.activity_modify_email;
    }

}
