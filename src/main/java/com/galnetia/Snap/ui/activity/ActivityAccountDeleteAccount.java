/*
 * Account deletion screen. The back area and the keep button both close the page, and the
 * learn-more link opens a web page. The continue button sends a delete request built from the
 * current user's account and id. That request runs on a new thread and its result is handled on
 * the Android main thread, where a hint screen opens on success and a retry toast appears
 * otherwise.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.DeleteAccountRequestEntity;
import com.galnetia.Snap.data.entity.res.user.DeleteAccountResponseEntity;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 账户删除页面
 *
 */
public class ActivityAccountDeleteAccount extends BaseActivity
{
    private TitleBarLayout mTitleBar;
    private Button mBtnkeepMyAccount;
    private Button mBtnContinue;
    private TextView mTVLearnMore;
    /**
     * Kept as a field so the same dialog instance can be passed back to showLoading and later
     * closed by dismissLoading inside the async callback.
     */
    private LoadingProgressDialog loadingProgressDialog;

    @Override
    public int bindLayout()
    {
        return R.layout.activity_account_delete_account;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView)
    {
        mTitleBar = contentView.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(Utils.getContext().getResources().getString(R.string.ActivityAccountDeleteAccount_TitleBarName));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // This activity is the click listener for the back area, both buttons and the link, and
        // onWidgetClick tells them apart by these same view ids.
        contentView.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mBtnkeepMyAccount = contentView.findViewById(R.id.ActivityAccountDeleteAccount_keepMyAccount_btn);
        mBtnContinue = contentView.findViewById(R.id.ActivityAccountDeleteAccount_continue_btn);
        mTVLearnMore = (TextView)contentView.findViewById(R.id.ActivityAccountDeleteAccount_learn_more);
        mBtnkeepMyAccount.setOnClickListener(this);
        mBtnContinue.setOnClickListener(this);
        mTVLearnMore.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v)
    {
        switch (v.getId())
        {
            case R.id.titleBar_left_layut: //返回
                finish();
                break;
            case R.id.ActivityAccountDeleteAccount_keepMyAccount_btn://保留我的账户
                finish();
                break;
            case R.id.ActivityAccountDeleteAccount_continue_btn://继续
                // The loading dialog is shown before the request starts, and the callback below
                // dismisses it.
                loadingProgressDialog = UIHelper.showLoading(this,false,loadingProgressDialog);
                // The blocking DataManager.deleteAccount call runs inside this Observable.
                // subscribeOn moves it onto a newly created thread, and observeOn sends the single
                // emitted response back to the main thread for the UIObserver callback.
                Observable.create(new Observable.OnSubscribe<DeleteAccountResponseEntity>()
                {
                    @Override
                    public void call(Subscriber<? super DeleteAccountResponseEntity> subscriber)
                    {
                        DeleteAccountRequestEntity entity = new DeleteAccountRequestEntity();
                        // The account and id are read from UserHelper at call time, on the worker
                        // thread, so a user must be logged in when continue is pressed.
                        entity.setAccount(UserHelper.getInstance().getUser().account);
                        entity.setUserId(UserHelper.getInstance().getUser().id);
                        DeleteAccountResponseEntity deleteAccountResponseEntity = DataManager.getInstance().deleteAccount(entity);
                        subscriber.onNext(deleteAccountResponseEntity);
                    }
                }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack<DeleteAccountResponseEntity>()
                {
                    @Override
                    public void getDataFinish(boolean success, DeleteAccountResponseEntity res)
                    {
                        // The dialog is dismissed before any branch runs, so it closes on success,
                        // on failure and on a null response alike.
                        UIHelper.dismissLoading(loadingProgressDialog);
                        // The hint screen opens only when the response is non-null and success is
                        // true. Every other combination shows the same try-again toast.
                        if(res!=null) {
                            if (success) {
                                Intent intent = new Intent(ActivityAccountDeleteAccount.this.mActivity,ActivityAccountDeleteAccountHint.class);
                                startActivity(intent);
                            } else {
                                ToastUtils.showLong(R.string.try_again_later);
                            }
                        }
                        else
                        {
                            ToastUtils.showLong(R.string.try_again_later);
                        }
                    }
                }));
                break;
            case R.id.ActivityAccountDeleteAccount_learn_more://了解更多
                // Opens the in-app web view with a localized title and the fixed learn-more URL
                // from Common.
                ActivityWebView.actionStart(ActivityAccountDeleteAccount.this, Utils.getContext().getResources().getString(R.string.ActivityAccountDeleteAccount_learn_more_title),Common.DELETE_ACCOUNT_LEARN_MORE_URL,false);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {

    }


    @Override
    public void doBusiness()
    {

    }
}
