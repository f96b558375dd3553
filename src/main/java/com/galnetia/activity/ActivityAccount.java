/*
 * Runs the account management screen, from which the user can edit their email, nickname or
 * password, sign out, or delete the account. onResume picks the layout every time the screen
 * returns to the front. A user whose loginPlatform matches the fixed platform literal, or an
 * absent user, keeps the editable rows. Any other user sees a read-only avatar and name panel
 * instead. Signing out asks for confirmation and then sends a logout request on a background
 * thread. Its result comes back on the main thread, where a success clears local session data and
 * restarts at the login screen in a fresh task.
 */
package com.galnetia.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.Utils;

import com.bumptech.glide.Glide;
import com.galnetia.ICallback;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.LogoutRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.user.IUserManager;
import com.galnetia.Snap.ui.activity.ActivityAccountDeleteAccount;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.LeftImageTextRightTextImageLayout;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.GlideCircleTransform;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.SPKey;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityAccount extends BaseActivity
{
    /**
     * Created on the first sign-out tap and reused afterwards. Its listener is replaced on every
     * tap.
     */
    private DialogTwoButton mSignOutDialog;
	private TitleBarLayout mTitleBar;

    private LeftImageTextRightTextImageLayout emailAccount;

    private LeftImageTextRightTextImageLayout nickName;

    private LeftImageTextRightTextImageLayout passWord;

    /**
     * Profile panel for accounts from another login platform. It is filled and shown only in
     * onResume's non-matching branch, where it replaces the three editable rows.
     */
    private View thirdPlatformInfo;
    private ImageView thirdPlatformInfoAvatar;
    private TextView thirdPlatformInfoName;

    private TextView signOut;

    private TextView deleteAccount;
    /**
     * Handed back into UIHelper.showLoading, which returns the dialog to keep here, and dismissed
     * in the logout callback.
     */
    private LoadingProgressDialog loadingProgressDialog;

    /**
     *当前Act的启动方法
     * @param context
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityAccount.class));
    }

    public void initView(Bundle savedInstanceState, View mContentView)
    {

        mTitleBar=(TitleBarLayout) mContentView.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ManageAccount));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        emailAccount=(LeftImageTextRightTextImageLayout)mContentView.findViewById(R.id.email_account);
        emailAccount.setLeftText(UIUtils.getString(R.string.ActivityAccount_Email_Account));
        emailAccount.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        emailAccount.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        emailAccount.setBottomCellLineVisible(true);
        // Only the first row draws a top divider, so the three stacked rows share single lines
        // between them.
        emailAccount.setTopCellLineVisible(true);
        emailAccount.setOnClickListener(this);

        nickName=(LeftImageTextRightTextImageLayout)mContentView.findViewById(R.id.nick_name);
        nickName.setLeftText(UIUtils.getString(R.string.ActivityAccount_nickName));
        nickName.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        nickName.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        nickName.setBottomCellLineVisible(true);
        nickName.setOnClickListener(this);

        passWord=(LeftImageTextRightTextImageLayout)mContentView.findViewById(R.id.password);
        passWord.setLeftText(UIUtils.getString(R.string.ActivityAccount_pwd));
        passWord.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        passWord.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        passWord.setBottomCellLineVisible(true);
        passWord.setOnClickListener(this);

        // These three views are left untouched by initView; onResume populates them only for users
        // from another platform.
        thirdPlatformInfo=mContentView.findViewById(R.id.thirdPlatform_info);
        thirdPlatformInfoAvatar=mContentView.findViewById(R.id.avatar);
        thirdPlatformInfoName=mContentView.findViewById(R.id.name);

        signOut=(TextView)mContentView.findViewById(R.id.sign_out);
        signOut.setOnClickListener(this);

        deleteAccount=mContentView.findViewById(R.id.delete_account);
        deleteAccount.setOnClickListener(this);
    }

    public void initData(Bundle savedInstanceState)
    {

    }

    public int bindLayout()
    {
        return R.layout.activity_account;
    }

    public void doBusiness()
    {

    }


    public void onWidgetClick(View widget)
    {
        switch (widget.getId())
        {
            case R.id.titleBar_left_layut:
                finish();
                break;

            case R.id.email_account:
                ActivityChangeEmail.actionStart(mActivity);
                break;
            case R.id.nick_name:
                ActivityChangeName.actionStart(mActivity);
                break;
            case R.id.password:
                Intent changePWD=new Intent(this, ActivityChangePWD.class);
                startActivity(changePWD);
                break;

            case R.id.sign_out:

                // Lazy creation keeps one dialog instance for the activity's lifetime.
                if (mSignOutDialog == null)
                    mSignOutDialog = new DialogTwoButton(this);

                // A new listener is set on each tap. Confirming starts the logout request, and
                // cancelling does nothing here.
                mSignOutDialog.setListener(new DialogTwoButton.DialogSelectListener()
                {
                    @Override
                    public void confirm()
                    {
                        sendHttpLogOut();
                    }

                    @Override
                    public void cancle()
                    {
                    }
                });

                // The message and button texts are applied after show(), so they are set again on
                // every tap.
                mSignOutDialog.show();
                mSignOutDialog.setDialogMessage(UIUtils.getString(R.string.result_dialog_title_logout));
                mSignOutDialog.setBtnCancleText(UIUtils.getString(R.string.result_dialog_btn_cancel));
                mSignOutDialog.setBtnConfirmText(UIUtils.getString(R.string.result_dialog_btn_sign_out));
                // The dialog's hint line is hidden, so only the message and the two buttons
                // appear.
                mSignOutDialog.getHintText().setVisibility(View.GONE);
                break;
            case R.id.delete_account:
                startActivity(new Intent(this,ActivityAccountDeleteAccount.class));
                break;
        }
    }

    /**
     * This reruns on every return to the screen, so it re-reads the user's nickname, for example
     * after coming back from ActivityChangeName.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        IUserManager user = UserHelper.getInstance().getUser();

        // The editable layout is kept in two cases: no user is cached, or the loginPlatform equals
        // the literal. Only the other case switches to the third-party panel.
        if(user==null || "Galnetia".equals(user.loginPlatform)){
            if(user!=null){
                nickName.getRightText().setText(user.nickName);
            }else{
                // With no cached user, info is fetched asynchronously. The nickname is shown only
                // on success, after re-reading getUser() from the helper, and only if the row view
                // still exists.
                UserHelper.getInstance().getUserInfo(new ICallback(){
                    @Override
                    public void onFinsh(boolean success)
                    {
                        if(success){
                            if(nickName!=null){
                                nickName.getRightText().setText(UserHelper.getInstance()
                                        .getUser().nickName);
                            }
                        }
                    }
                });
            }
        }else{
            // Example: a user whose loginPlatform is any other value loses the email, nickname and
            // password rows and the delete button. They see the profile panel instead.
            emailAccount.setVisibility(View.GONE);
            nickName.setVisibility(View.GONE);
            passWord.setVisibility(View.GONE);
            thirdPlatformInfo.setVisibility(View.VISIBLE);
            thirdPlatformInfo.setBackgroundColor(UIUtils.getColor(R.color.color_white));

            // The avatar loads through Glide with a placeholder, is cropped to a circle by
            // GlideCircleTransform using the application context, and goes into the panel's image
            // view.
            Glide.with(this)
                    .load(user.avatar)
                    .placeholder(R.drawable.images_portrait)
                    .transform(new GlideCircleTransform(Utils.getContext()))
                    .into(thirdPlatformInfoAvatar);
            thirdPlatformInfoName.setText(user.nickName);

            deleteAccount.setVisibility(View.GONE);
        }
    }


    private void sendHttpLogOut()
    {
        // When no network is reported, the rest of this method is skipped: no loading dialog and
        // no request.
        if (ActivityUIUtils.isNetConnected(true))
        {
            loadingProgressDialog = UIHelper.showLoading(this, false, loadingProgressDialog);

            // subscribeOn(Schedulers.newThread()) runs the blocking getHttpData call off the main
            // thread. observeOn(AndroidSchedulers.mainThread()) brings the result back to the UI
            // thread, where views and activities can be touched.
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>()
            {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber)
                {
                    LogoutRequestEntity reqEntity = new LogoutRequestEntity();

                    BaseResponseEntity resEntity = DataManager.getInstance().getHttpData(reqEntity,
                            BaseResponseEntity.class);

                    subscriber.onNext(resEntity);
                }

            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<BaseResponseEntity>()
                    {

                        @Override
                        public void getDataFinish(boolean isSuccess, BaseResponseEntity data)
                        {

                            // The loading dialog is dismissed whether or not the request
                            // succeeded. On failure nothing else changes, and the user stays
                            // signed in on this screen.
                            UIHelper.dismissLoading(loadingProgressDialog);

                            if (isSuccess)
                            {
                                // 清除cookie和在线摄像机的列表
                                SPUtils.getInstance().put("COOKING1","");
                                // The device list kept by DeviceHelper is emptied in memory so no
                                // entries remain for the next login.
                                DeviceHelper.getInstance().getSnapList().clear();

                                // saveUser(null) comes first and clear() follows, resetting the
                                // user helper's stored and in-memory state.
                                UserHelper.getInstance().saveUser(null);
                                UserHelper.getInstance().clear();

                                NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                // Every notification posted by this app is removed so none stay
                                // visible after sign-out.
                                systemService.cancelAll();

                                // The value stored under PROPERTY_REG_ID is blanked alongside the
                                // other session data.
                                SPUtils.getInstance().put(SPKey.PROPERTY_REG_ID, "");
                                // 跳转到登录界面
                                Intent mIntent = new Intent(Utils.getContext(), ActivityLogin.class);
                                // NEW_TASK together with CLEAR_TASK starts the login screen in a
                                // fresh task and removes the existing activities, so pressing back
                                // cannot return to account screens. finish() also ends this one.
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mIntent);
                                finish();
                            }
                        }
                    }));

        }
    }

}
