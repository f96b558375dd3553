/*
 * Lets the user edit the account nickname. initView loads the current nickname into the field with
 * the cursor at the end, and MyTextWatcher keeps Submit enabled only while the trimmed text is
 * non-empty. changeName checks the length and whether the name has changed.
 * sendHttpChangeInfomation then sends the new name with the user id on a background thread. On
 * success it writes the name into the cached user and closes the screen.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.LimitConstant;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.ModifyUserInfoRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.manager.UserHelper;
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

/****************************************************************
 * Description: 账户改名界面
****************************************************************/
public class ActivityChangeName extends BaseActivity
{
    private TitleBarLayout        mTitleBar;

    private View mEtNameLayout;
    private EditText                  mEtName;
    private Button                    mBtnSubmit;
    /**
     * The nickname as loaded at start, never null; it is an empty string when the user has none.
     * changeName compares the trimmed input against it.
     */
    private String                    mStrName;
    /**
     * The last submitted name, held in a field so the success callback can write it into the
     * cached user.
     */
    private String                    mRequestName;

    private LoadingProgressDialog     loadingProgressDialog;

    public static void actionStart(Context context)
    {
        Intent intent = new Intent(context, ActivityChangeName.class);
        context.startActivity(intent);
    }

    @Override
    public void doBusiness()
    {

    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView)
    {
        mTitleBar = ((TitleBarLayout) rootView.findViewById(R.id.title_bar));
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.FragmentAccountEditProfile));

        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);
        mEtNameLayout = rootView.findViewById(R.id.ActivityRegist_Email);
        mEtName = (EditText) rootView.findViewById(R.id.activityChangeNameEtName);
        mEtName.addTextChangedListener(new MyTextWatcher(mEtNameLayout));
        mBtnSubmit = (Button) rootView.findViewById(R.id.activityChangeNameSubmit);
        mBtnSubmit.setOnClickListener(this);
        mStrName = UserHelper.getInstance().getUser().nickName;
        // A null nickname is mapped to an empty string so the equals call in changeName cannot
        // throw.
        if (TextUtils.isEmpty(mStrName))
        {
            mStrName = "";
        }
        // setText fires MyTextWatcher, which sets Submit's state from the loaded name.
        mEtName.setText(mStrName);
        Editable etEditable = mEtName.getText();
        // Puts the cursor after the last character so typing appends to the existing name.
        Selection.setSelection(etEditable, etEditable.length());
    }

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
            // Clears the container's background and re-evaluates Submit on every edit.
            CameraStringUtils.setBg(layout, true);
            checkBotton();
        }

    }

    private void checkBotton()
    {
        // Trimming means a name made only of spaces keeps Submit disabled.
        String name = mEtName.getText().toString().trim();
        if (!TextUtils.isEmpty(name))
        {
            mBtnSubmit.setEnabled(true);
        }
        else
        {
            mBtnSubmit.setEnabled(false);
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
        case R.id.activityChangeNameSubmit:
            changeName();
            break;
        }
    }

    /**
     * The checks run in order. Empty input returns silently; a name longer than USER_NAME_LENGH
     * (counted in UTF-16 chars after trimming) shows toast_name_lengh; an unchanged name shows
     * toast_editToken_notChange. Only a new name is sent.
     */
    private void changeName()
    {
        mRequestName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mRequestName))
        {
            return;
        }
        if (mRequestName.length() > LimitConstant.USER_NAME_LENGH)
        {
            ToastUtils.showLong(R.string.toast_name_lengh);
            return;
        }
        else if (!mStrName.equals(mRequestName))
        {
            sendHttpChangeInfomation(mRequestName);
        }
        else
        {
            ToastUtils.showLong(R.string.toast_editToken_notChange);
        }
    }

    private void sendHttpChangeInfomation(final String tokenName)
    {
        if (ActivityUIUtils.isNetConnected(true))
        {
            // The loading dialog is shown only when the network check passes; the else branch just
            // dismisses any dialog still held.
            loadingProgressDialog = UIHelper.showLoading(this, false, loadingProgressDialog);
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>()
            {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber)
                {
                    ModifyUserInfoRequestEntity requestEntity = new ModifyUserInfoRequestEntity();
                    requestEntity.setNick_name(tokenName);
                    // The customer id is read from UserHelper on the background thread when the
                    // request is built.
                    requestEntity.setCustomerId(UserHelper.getInstance().getUser().id);
                    BaseResponseEntity entity = DataManager.getInstance().getHttpData(requestEntity, BaseResponseEntity.class);
                    subscriber.onNext(entity);
                }

            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack<BaseResponseEntity>()
            {

                @Override
                public void getDataFinish(boolean success, BaseResponseEntity data)
                {
                    // The dialog is dismissed on every outcome. Success updates the cached
                    // nickname and closes the screen; any failure shows the failure toast whether
                    // or not a body came back.
                    UIHelper.dismissLoading(loadingProgressDialog);
                    if (success)
                    {
                        ToastUtils.showLong(R.string.toast_editToken_success);
                        UserHelper.getInstance().getUser().nickName = mRequestName;
                        finish();
                        return;
                    }
                    ToastUtils.showLong(R.string.toast_editToken_failure);
                }

            }));
        }
        else
        {
            UIHelper.dismissLoading(loadingProgressDialog);
        }
    }

    /**
     * Nothing to load; the field is filled in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState)
    {

    }

    @Override
    public int bindLayout()
    {
        return R.layout.activity_change_name;
    }

}
