/*
 * Drives the sign-in screen. It checks the email and password fields, sends an authentication
 * request off the main thread, and then acts on the reply: it switches server host and retries,
 * shows an error hint, or loads the user's profile and moves to the main screen. A profile load
 * that succeeds adds the account to a login history. This screen reads that history back, sorts it
 * newest-first and offers up to five entries in a drop-down under the email field. After the
 * profile loads, an upgrade prompt or a push-service check can step in before navigation. One
 * loading dialog is shared by every stage, and the screen also has a double-back exit and a
 * five-tap logo gesture that opens a test screen.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.brivavo.slsijk.player.MediaPlayHelper;
import com.brivavo.slsijk.player.widget.SLSVideoTextureView;
import com.galnetia.ICallback;
import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.OnItemClickListener;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.AuthenCrossRequestEntity;
import com.galnetia.Snap.data.entity.req.user.ThirdPlatFormLoginRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.user.AuthenCrossResponseEntity;
import com.galnetia.Snap.data.entity.res.user.ThirdPlatFormLoginResponseEntity;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.manager.user.IUserManager;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.LimitEditText;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.CameraStringUtils;
import com.galnetia.Snap.utils.HostHelper;
import com.galnetia.adapter.LoginHistoryAdapter;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.SPKey;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.entity.HistoryUser;
import com.galnetia.play.VideoPlayManager;
import com.galnetia.push.gcm.GCM;
import com.galnetia.push.gcm.PushUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录界面
 */
public class ActivityLogin extends BaseActivity {


    private static final int RC_SIGN_IN = 9001;
    private View mEditEmailLayout;
    private ViewGroup mPWDLayout;
    private EditText mEditEmail;
    private ImageView mCbEmailPull;
    private TextView mErrorHint;
    private TextView mBtLogin;
    private LimitEditText mEditPassword;
    private TextView mForgot_PWD;
    private ImageView mCbEye;
    private View mThirdPlatLogin;

    /**
     * Shared by the login, retry and profile requests. Each showLoading call passes the current
     * instance back in, and the result replaces this field.
     */
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Upgrade prompt, created once on first use and reused; its listener and texts are set again
     * on each call to hintUpgradeApp.
     */
    private DialogTwoButton mDialog;
    private LoginHistoryAdapter mLoginHistoryAdapter;
    /**
     * General dialog used by showDialogConfirmCancleDone, also created once. A later call replaces
     * the listener and texts of an earlier one.
     */
    private DialogTwoButton mDialogTwoButton;
    /**
     * Time of the first logo tap in the current five-tap sequence. It is separate from firstTime,
     * which serves the back-key exit.
     */
    private long mFirstTime;
    /**
     * Logo taps counted so far in the sequence, from 0 to 4. It returns to 0 after a fifth tap, or
     * when a tap comes more than five seconds after the first.
     */
    private int mClickCount = 0;

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        view.findViewById(R.id.ActivityLogin_SignUp_tv).setOnClickListener(this);
        // Logo taps do not go through onWidgetClick; they feed the tap counter that can open the
        // test screen.
        view.findViewById(R.id.ActivityLogin_Logo_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onJumpTestServerClick();
            }
        });

        mEditEmailLayout = view.findViewById(R.id.ActivityLogin_Email);
        mEditEmail = view.findViewById(R.id.ActivityLogin_Email_EditText);
        // Prefills the last email that logged in successfully, which onLogInFinish saves under the
        // same key; it is empty when nothing has been saved.
        String perUserEmail1 = SPUtils.getInstance().getString("FILED_EMAIL1", "");
        // The text is set before the watcher is added below, so this prefill does not run
        // checkLoginBotton. doBusiness calls it afterwards to set the button's first state.
        mEditEmail.setText(perUserEmail1);
        ActivityUIUtils.setEditCursor(mEditEmail);
        mEditEmail.setOnEditorActionListener(mEditorAction);
        // Each watcher is given the layout whose background it resets: the email layout here, the
        // password layout for the password field.
        mEditEmail.addTextChangedListener(new MyTextWatcher(mEditEmailLayout));
        mCbEmailPull = view.findViewById(R.id.ActivityLogin_Email_historyCB);
        mCbEmailPull.setOnClickListener(this);

        mPWDLayout = view.findViewById(R.id.ActivityLogin_PWD);
        mEditPassword = view.findViewById(R.id.ActivityLogin_PWD_EditText);
        mEditPassword.setOnEditorActionListener(mEditorAction);
        mEditPassword.addTextChangedListener(new MyTextWatcher(mPWDLayout));
        mCbEye = view.findViewById(R.id.ActivityLogin_PWD_CheckBox);
        mCbEye.setOnClickListener(this);

        mErrorHint = view.findViewById(R.id.ActivityLogin_Error_Hint);
        // The hint starts empty and INVISIBLE, so it keeps its space in the layout instead of
        // collapsing as GONE would.
        mErrorHint.setText("");
        mErrorHint.setVisibility(View.INVISIBLE);

        mBtLogin = view.findViewById(R.id.ActivityLogin_Login);
        mBtLogin.setOnClickListener(this);

        mForgot_PWD = view.findViewById(R.id.ActivityLogin_Forgot_PWD);
        mForgot_PWD.setOnClickListener(this);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle bundle) {


    }

    @Override
    public void doBusiness() {
        UserHelper.getInstance().initHistory();
        UIHelper.stillPaste(mEditPassword);
        checkLoginBotton();
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.ActivityLogin_SignUp_tv:
                //注册操作
                ActivityRegist.actionStart(mActivity);
                break;
            case R.id.ActivityLogin_Email_historyCB:
                //弹出登录历史记录
                if (mCbEmailPull.isSelected()) {
                    showPop(false);
                } else {
                    showPop(true);
                }
                break;
            case R.id.ActivityLogin_Forgot_PWD:
                //忘记密码
                String textEmial = mEditEmail.getText().toString().trim();
                ActivityFroget.actionStart(mActivity, textEmial);
                break;
            case R.id.ActivityLogin_Login:
                logIn();
                break;
            case R.id.ActivityLogin_PWD_CheckBox:
                // The eye icon's selected state records whether the password is currently shown as
                // plain text.
                if (mCbEye.isSelected()) {
                    showPWD(false);
                } else {
                    showPWD(true);
                }
                break;
            default:
                break;
        }
    }

    //根据是否选中输入框换成密码或者暗文
    private void showPWD(boolean status) {
        if (status) {//显示密码
            // The variation flag is combined with TYPE_CLASS_TEXT because a variation alone is not
            // a complete input type.
            mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mCbEye.setSelected(true);
        } else {//不显示明文
            mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mCbEye.setSelected(false);
        }
        ActivityUIUtils.setEditCursor(mEditPassword);
    }

    /**
     * 点击历史图标，弹出或者隐藏popupwindow
     *
     * @param status
     */
    private void showPop(boolean status) {
        // While the pop-up is open, the password row, error hint, login button and forgot link are
        // hidden so the list sits directly under the email field.
        if (status) {//弹出
            initPopuWindow();
            mPWDLayout.setVisibility(View.GONE);
            mErrorHint.setVisibility(View.INVISIBLE);
            mBtLogin.setVisibility(View.GONE);
            mForgot_PWD.setVisibility(View.GONE);
            mCbEmailPull.setSelected(true);
        } else {//隐藏
            // Only reached when the pull icon is selected, which only showPop(true) sets after
            // creating the pop-up. The error hint is not made visible again here; it returns only
            // when a later check writes to it.
            selectPopupWindow.dismiss();
            mPWDLayout.setVisibility(View.VISIBLE);
            mBtLogin.setVisibility(View.VISIBLE);
            mForgot_PWD.setVisibility(View.VISIBLE);
            mCbEmailPull.setSelected(false);
        }
    }

    /**
     * 登录操作
     */
    private void logIn() {
        // Checks run in a fixed order and stop at the first failure, so only one hint shows at a
        // time. For example, an empty email with a short password reports only the empty email.
        String textEmial = mEditEmail.getText().toString().trim();
        // Trimming happens before the length check, so "abcde " counts as five characters.
        String textPWD = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(textEmial)) {//输入邮箱为空
            CameraStringUtils.setResultHint(mErrorHint, R.string.email_empty);
        } else if (TextUtils.isEmpty(textPWD)) {//输入密码为空
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_empty);
        } else if (!StringUtils.isCheckPasswordSize(textPWD, 6, 50)) {//输入密码不合理
            CameraStringUtils.setResultHint(mErrorHint, R.string.password_refuse);
        } else if (!StringUtils.isEmailValid(textEmial)) {//不正确
            CameraStringUtils.setResultHint(mErrorHint, R.string.email_illegal);
            // Only the email-format failure also marks the email layout's background; the watcher
            // clears it on the next edit.
            CameraStringUtils.setBg(mEditEmailLayout, false);
        } else if (ActivityUIUtils.isNetConnected(true)) {//网络检测
            requsetLogin(textEmial, textPWD);
        }
    }

    /**
     * History is re-read on every resume, so the pull icon shows only while at least one entry
     * exists. If the current Wi-Fi matches AppDataManager.isGalnetiaSnap, the user is offered Wi-Fi
     * settings, and cancel does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initAddNum();
        if (datas.size() >= 1) {
            mCbEmailPull.setVisibility(View.VISIBLE);
        } else {
            mCbEmailPull.setVisibility(View.GONE);
        }

        //检查连接的wifi是否为snap的wifi
        if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
            showDialogConfirmCancleDone(UIUtils.getString(R.string.login_connect_snap), UIUtils.getString(R.string.OK), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object item) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
            }, UIUtils.getString(R.string.Cancel), null);
        }
    }

    /**
     * 发起登录请求
     *
     * @param account
     * @param password
     */
    private void requsetLogin(String account, String password) {
        // The dialog stays up through any host-switch retries and the profile load. It ends only
        // on a failure path, before a prompt, or when the screen finishes.
        loadingProgressDialog = UIHelper.showLoading(mActivity, false, loadingProgressDialog);
        // The body is built and sent inside OnSubscribe. subscribeOn(newThread) runs it on a fresh
        // thread, which keeps the blocking getHttpData call off the main thread.
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {

            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {

                final AuthenCrossRequestEntity requesEntity = new AuthenCrossRequestEntity();//向服务器传递的参数对象
                requesEntity.setUser(account);
                requesEntity.setPwd(password);
                requesEntity.setOsType(Common.osType);
                requesEntity.setUuid(Common.uuid);
                // The stored push registration token goes with the login; an empty string is sent
                // when none has been saved.
                String googleToken = SPUtils.getInstance().getString(SPKey.PROPERTY_REG_ID, "");
                requesEntity.setGcmToken(googleToken);
                BaseResponseEntity responeEntity = DataManager.getInstance().getHttpData(requesEntity, AuthenCrossResponseEntity.class);
                // Only onNext is emitted; UIObserver decides what reaches getDataFinish, including
                // for a null response.
                subscriber.onNext(responeEntity);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<AuthenCrossResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, final AuthenCrossResponseEntity baseResponseEntity) {
                        // observeOn already delivers on the main thread; posting again defers
                        // onLogInFinish to a later turn of the main loop.
                        Utils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                onLogInFinish(isSuccess, baseResponseEntity);
                            }
                        });

                    }
                }));
    }

    /**
     * Three outcomes. When the response carries appServerAddr, login is sent again,
     * whether or not it succeeded, and all other handling waits for that reply. A non-null failed
     * response shows an error, and a null response is treated as a network timeout. Every failure
     * path points the host back at Common.default_server_host.
     */
    public void onLogInFinish(boolean isSuccess, AuthenCrossResponseEntity responeEntity) {

        if (isSuccess && responeEntity != null) {
            // The session cookie from the reply is stored first, even when a host switch and retry
            // follow.
            DataManager.getInstance().setCookie(responeEntity.getJsessionId());
            //服务器返回了地址就切换主机，然后重新登录
            String appServerUrlAddr = responeEntity.getAppServerAddr();
            // When the server names another app-server address, the host switches and login
            // repeats with whatever the fields hold now, not the values first sent. This returns
            // with the loading dialog still shown.
            if (!StringUtils.isEmpty(appServerUrlAddr)) {
                HostHelper.changeHost(HostHelper.getHost(appServerUrlAddr));
                String textEmial = mEditEmail.getText().toString().trim();
                String textPWD = mEditPassword.getText().toString().trim();
                requsetLogin(textEmial, textPWD);
                return;
            }
            String EMIAL = mEditEmail.getText().toString().trim();
            // Saved under the key initView reads, so the next visit starts with this email.
            SPUtils.getInstance().put("FILED_EMAIL1", EMIAL);
            // getUserInfo reuses the loading dialog, and navigation happens from its callback.
            getUserInfo();
            // Hands the current host and the just-stored cookie to a media helper for the shared
            // video view.
            MediaPlayHelper mediaPlayHelper = new MediaPlayHelper((SLSVideoTextureView) VideoPlayManager.getInstance().getVideoView(), DataManager.getInstance().getHost());
            mediaPlayHelper.setLoginSession(DataManager.getInstance().getCookie());
        } else if (responeEntity != null) {
            String appServerUrlAddr = responeEntity.getAppServerAddr();
            if (!StringUtils.isEmpty(appServerUrlAddr)) {
                HostHelper.changeHost(HostHelper.getHost(appServerUrlAddr));
                String textEmial = mEditEmail.getText().toString().trim();
                String textPWD = mEditPassword.getText().toString().trim();
                requsetLogin(textEmial, textPWD);
                return;
            }
            UIHelper.dismissLoading(loadingProgressDialog);
            // A ret of 2 gets the wrong-email-or-password hint; any other value shows server text
            // or the generic message.
            if (2 == responeEntity.getRet()) {
                CameraStringUtils.setResultHint(mErrorHint, R.string.login_pwd_emial_error);
            } else {
                // Message order is description, then info, then msg, then the try-again string.
                // For example, an empty description with info "busy" shows "busy".
                String info = UIUtils.getString(R.string.try_again_later);
                if (!TextUtils.isEmpty(responeEntity.description)) {
                    info = responeEntity.description;
                } else if (!TextUtils.isEmpty(responeEntity.info)) {
                    info = responeEntity.info;
                } else {
                    if (!TextUtils.isEmpty(responeEntity.msg)) {
                        info = responeEntity.msg;
                    }
                }
                mErrorHint.setVisibility(View.VISIBLE);
                mErrorHint.setText(info);
            }
            // Points the host back at the default after showing the hint, so the next attempt
            // starts from the default server.
            HostHelper.changeHost(HostHelper.getHost(Common.default_server_host));
        } else {
            // A null response is reported as a timeout, with the same host reset as the other
            // failure path.
            UIHelper.dismissLoading(loadingProgressDialog);
            String netWorkTimeout = Utils.getContext().getResources().getString(R.string.toast_network_timeout);
            mErrorHint.setText(netWorkTimeout);
            mErrorHint.setVisibility(View.VISIBLE);
            HostHelper.changeHost(HostHelper.getHost(Common.default_server_host));
        }
    }

    private void registerGCM() {
        // Registration is started without waiting. Its callback does nothing with the result, and
        // googleGCM moves on right after the call.
        PushUtils.getInstance().registerGCM(new ICallback() {
            @Override
            public void onFinsh(boolean success) {

            }
        });
    }

    private void getUserInfo() {
        // Reuses the login's dialog instead of opening a second one.
        loadingProgressDialog = UIHelper.showLoading(mActivity, false, loadingProgressDialog);
        UserHelper.getInstance().getUserInfo(new ICallback() {
            @Override
            public void onFinsh(boolean isSuccess) {
                // Returns early when mActivity is null, so nothing touches the screen after it is
                // gone.
                if (mActivity == null) {
                    return;
                }
                if (isSuccess) {
                    // History is stored only for the "Galnetia" platform, with an empty second
                    // argument. The time stamp drives the newest-first order in initAddNum.
                    if ("Galnetia".equals(UserHelper.getInstance().getUser().loginPlatform)) {
                        //存储历史记录
                        UserHelper.getInstance().addHistory(new HistoryUser(UserHelper.getInstance().getUser().account, "", System.currentTimeMillis()));
                    }

                    //检测是否需要升级
                    if (UserHelper.getInstance().upgradeAppType != 0) {
                        UIHelper.dismissLoading(loadingProgressDialog);
                        hintUpgradeApp();
                        return;
                    }

                    googleGCM();
                } else {

                    // On failure, the dialog closes and a toast shows; the user stays on this
                    // screen with the fields unchanged.
                    UIHelper.dismissLoading(loadingProgressDialog);
                    ToastUtils.showLong(R.string.try_again_later);

                }

            }
        });
    }

    //开启google服务
    private void googleGCM() {
        // When Google services are available, push registration starts and the main screen opens
        // at once, finishing this screen without dismissing the loading dialog.
        if (GCM.getInstance(Utils.getContext()).isSupperGoogle()) {
            registerGCM();
            ActivityMain.start(mActivity);
            finish();
        } else {
            UIHelper.dismissLoading(loadingProgressDialog);
            // Otherwise the user is told. The empty cancel text leaves a single button, and that
            // button still opens the main screen.
            showDialogConfirmCancleDone(UIUtils.getString(R.string.google_server_not_available), UIUtils.getString(R.string.result_dialog_btn_ok), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int type, Object object) {
                    ActivityMain.start(mActivity);
                    finish();
                }
            }, "", null);
        }
    }

    /**
     * 历史记录弹窗
     */
    private PopupWindow selectPopupWindow;
    /**
     * The list view inside the pop-up, looked up again each time the pop-up is built.
     */
    private ListView listview;
    /**
     * The list handed to the history adapter. initAddNum clears and refills this same object, so
     * it holds at most five entries.
     */
    ArrayList<HistoryUser> datas = new ArrayList<>();
    /**
     * Working list used by initAddNum before its entries are copied into datas.
     */
    private List<HistoryUser> historyList = new ArrayList<HistoryUser>();

    private void initPopuWindow() {
        // Refreshes datas from stored history before the adapter is built, so the pop-up shows the
        // current entries.
        initAddNum();
        LayoutInflater mLayoutInflater = LayoutInflater.from(mActivity);
        View view = mLayoutInflater.inflate(R.layout.layout_login_history, null);
        // A new pop-up and adapter are built every time the list opens; the earlier ones are
        // replaced.
        selectPopupWindow = new PopupWindow(view);
        selectPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        selectPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listview = (ListView) view.findViewById(R.id.list);
        mLoginHistoryAdapter = new LoginHistoryAdapter(this, datas);
        listview.setAdapter(mLoginHistoryAdapter);
        selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Consumes touches whose view has the history icon's id and passes every other touch
        // through.
        selectPopupWindow.setTouchInterceptor(new View.OnTouchListener() { // 拦截历史图标上的触摸事件
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.ActivityLogin_Email_historyCB) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Each dismissal, from a selection, a last delete or any other cause, runs showPop(false),
        // which brings back the hidden rows and deselects the icon.
        selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showPop(false);
            }
        });
        // Anchored directly below the email layout with no offset.
        selectPopupWindow.showAsDropDown(mEditEmailLayout, 0, 0);
        mLoginHistoryAdapter.setClickHook(new LoginHistoryAdapter.IClickHook() {

            @Override
            public void onSelect(HistoryUser item) {
                String select_email = item.getEmail();
                // An entry with an empty email only closes the list and leaves the field as it
                // was.
                if (!TextUtils.isEmpty(select_email)) {
                    mEditEmail.setText(select_email);
                    ActivityUIUtils.setEditCursor(mEditEmail);
                }
                selectPopupWindow.dismiss();
            }

            @Override
            public void onDelete(HistoryUser item) {
                // After a delete the history is read again. When no entry remains, the pop-up
                // closes and the pull icon hides, the same rule onResume applies.
                initAddNum();
                if (datas.size() >= 1) {
                    mCbEmailPull.setVisibility(View.VISIBLE);
                } else {
                    selectPopupWindow.dismiss();
                    mCbEmailPull.setVisibility(View.GONE);
                }
            }
        });

    }

    private void initAddNum() {
        // Cleared first so repeated calls do not pile up duplicate entries.
        datas.clear();
        historyList = new ArrayList<HistoryUser>();
        UserHelper.getInstance().initHistory();
        if (UserHelper.getInstance().loginHistory != null) {
            // Takes the helper's list by reference, so the sort below reorders UserHelper's own
            // loginHistory in place.
            historyList = UserHelper.getInstance().loginHistory;
        }
        // Orders by time, newest first: the comparator returns 1 when lhs is older. For example,
        // times 10, 30, 20 become 30, 20, 10, and equal times keep their relative order.
        Comparator<HistoryUser> newestFirst = new Comparator<HistoryUser>() {

            @Override
            public int compare(HistoryUser lhs, HistoryUser rhs) {
                // 根据时间的降序
                if (lhs.getTime() < rhs.getTime()) {
                    return 1;
                } else if (lhs.getTime() > rhs.getTime()) {
                    return -1;
                } else {
                    return 0;
                }

            }

        };

        Collections.sort(historyList, newestFirst);
        // Keeps the five newest; seven entries leave the first five after sorting. subList is a
        // view over the sorted list, and addAll copies its elements into datas.
        if (historyList.size() > 5) {
            historyList = historyList.subList(0, 5);
        }
        datas.addAll(historyList);
    }


    private TextView.OnEditorActionListener mEditorAction = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Done on either field hides the keyboard and runs the same checks as the login button,
            // even while that button is disabled.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                logIn();
                return true;
            }
            return false;
        }
    };

    /**
     * 当有新版本的时候 提示更新
     */
    private void hintUpgradeApp() {
        if (mDialog == null) {
            mDialog = new DialogTwoButton(mActivity);
        }
        mDialog.setListener(new DialogTwoButton.DialogSelectListener() {

            @Override
            public void confirm() {

                // Confirm opens this app's store page by package name. The flow here does not go
                // on, so it continues only through cancel.
                String packageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id="
                                + packageName)));
            }

            @Override
            public void cancle() {
                // Type 1 lets cancel continue to googleGCM as if no upgrade were pending, and type
                // 2 ends the process. Any other nonzero value leaves the user on the prompt.
                int upgradeAppType = UserHelper.getInstance().upgradeAppType;
                //代表不强制更新，仍然可以点击取消按钮
                if (1 == upgradeAppType) {
                    googleGCM();

                } else if (2 == upgradeAppType) {
                    //代表强制更新，只能点击确定按钮，否则直接关闭程序
                    System.exit(0);
                }

            }

        });
        // Message and button texts are set after show(), on the dialog that is already displayed.
        mDialog.show();
        mDialog.setDialogMessage(UIUtils.getString(R.string.app_updates));
        mDialog.setBtnCancleText(UIUtils.getString(R.string.Cancel));
        mDialog.setBtnConfirmText(UIUtils.getString(R.string.app_updates_down));
        mDialog.getHintText().setVisibility(View.GONE);

    }

    /**
     * 双击退出程序
     */
    private long firstTime;

    /**
     * Exit works by pressing back twice; firstTime starts at 0 and changes only on a press that
     * shows the toast, so each gap is measured from the last toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back-key downs are handled here; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > Common.PRESS_TWICE_TO_EXIT_SPACE_TIME) {// 如果两次按键时间间隔大于2000毫秒，则不退出
                ToastUtils.showLong(R.string.Press_again_to_exit_in_two_seconds);
                firstTime = secondTime;// 更新firstTime
                return true;
            } else {// 两次按键小于2秒时，退出应用
                // System.exit ends the process, so the super call below is not reached on this
                // branch.
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 改变登录按钮
     */
    private void checkLoginBotton() {
        // Enables the button only when both trimmed fields are non-empty, so a password of only
        // spaces keeps it disabled.
        String textEmial = mEditEmail.getText().toString().trim();
        String textPWD = mEditPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(textEmial) && !TextUtils.isEmpty(textPWD)) {
            mBtLogin.setEnabled(true);
        } else {
            mBtLogin.setEnabled(false);
        }
    }

    /**
     * 显示两个按钮 Dialog
     */
    private void showDialogConfirmCancleDone(String title, String btConfrim, final OnItemClickListener mCallback, String btCancle, final OnItemClickListener mCallback2) {

        // Shared dialog. Because setListener replaces the previous listener, only the latest
        // call's callbacks are active.
        if (mDialogTwoButton == null) {
            mDialogTwoButton = new DialogTwoButton(mActivity);
        }

        mDialogTwoButton.setListener(new DialogTwoButton.DialogSelectListener() {

            @Override
            public void confirm() {
                // Confirm reports position 1 and cancel reports 0, both with a null view and item.
                // A null callback makes that button do nothing here.
                if (mCallback != null) {
                    mCallback.onItemClick(null, 1, null);
                }

            }

            @Override
            public void cancle() {
                if (mCallback2 != null) {
                    mCallback2.onItemClick(null, 0, null);
                }
            }
        });
        mDialogTwoButton.show();
        mDialogTwoButton.setDialogMessage(title);
        mDialogTwoButton.setBtnConfirmText(btConfrim);
        // An empty or null cancel label hides the cancel button, giving the single-button form
        // googleGCM uses.
        if (TextUtils.isEmpty(btCancle)) {
            mDialogTwoButton.mBtnCancle.setVisibility(View.GONE);
        } else {
            mDialogTwoButton.mBtnCancle.setVisibility(View.VISIBLE);
            mDialogTwoButton.setBtnCancleText(btCancle);
        }
        mDialogTwoButton.getHintText().setVisibility(View.GONE);

    }

    private void thirdPlatFormLogin(final IUserManager user) {
        // A null user returns without sending any request.
        if (user == null) {
            return;
        }
        // Runs off the main thread as requsetLogin does, but without the extra main-handler post,
        // so the callback runs straight from observeOn.
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                ThirdPlatFormLoginRequestEntity thirdPlatFormLoginRequestEntity = new ThirdPlatFormLoginRequestEntity();
                thirdPlatFormLoginRequestEntity.setUid(user.uid);
                thirdPlatFormLoginRequestEntity.setThirdPlatform(user.loginPlatform);
                BaseResponseEntity baseResponseEntity = DataManager.getInstance().getHttpData(thirdPlatFormLoginRequestEntity, ThirdPlatFormLoginResponseEntity.class);
                subscriber.onNext(baseResponseEntity);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<ThirdPlatFormLoginResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, ThirdPlatFormLoginResponseEntity baseResponseEntity) {
                        if (isSuccess) {
                            AuthenCrossResponseEntity authenCrossResponseEntity = new AuthenCrossResponseEntity();
                            authenCrossResponseEntity.setMessageCode(baseResponseEntity.messageCode);
                            authenCrossResponseEntity.setInfo(baseResponseEntity.info);
                            authenCrossResponseEntity.setDescription(baseResponseEntity.description);
                            authenCrossResponseEntity.setCustomerId(baseResponseEntity.getCustomerId());
                            authenCrossResponseEntity.setMobileId(baseResponseEntity.getMobileId());
                            authenCrossResponseEntity.setNick_name(baseResponseEntity.getNick_name());
                            authenCrossResponseEntity.setRelative_path(baseResponseEntity.getRelative_path());
                            authenCrossResponseEntity.setJsessionId(baseResponseEntity.getJsessionId());
                            authenCrossResponseEntity.setUcenterAddr(baseResponseEntity.getUcenterAddr());
                            authenCrossResponseEntity.setAppServerAddr(baseResponseEntity.getAppServerAddr());
                            // On success, the cookie is stored and the given user set in
                            // UserHelper before the media helper and the profile load, as the
                            // email success path does.
                            DataManager.getInstance().setCookie(baseResponseEntity.getJsessionId());
                            UserHelper.getInstance().setUser(user);
                            MediaPlayHelper mediaPlayHelper = new MediaPlayHelper((SLSVideoTextureView) VideoPlayManager.getInstance().getVideoView(), DataManager.getInstance().getHost());
                            mediaPlayHelper.setLoginSession(DataManager.getInstance().getCookie());
                            getUserInfo();
                        } else if (baseResponseEntity != null) {
                            // With messageCode 30002 and a non-empty address list, entries are
                            // keyed by product, and a later duplicate replaces an earlier one.
                            if (30002 == baseResponseEntity.messageCode) {
                                List<ThirdPlatFormLoginResponseEntity.SerAddressessBean> serAddressess = baseResponseEntity.getSerAddressess();
                                if (serAddressess != null && serAddressess.size() > 0) {
                                    HashMap<String, ThirdPlatFormLoginResponseEntity.SerAddressessBean> serAddressessBeanHashMap = new HashMap<>();
                                    for (ThirdPlatFormLoginResponseEntity.SerAddressessBean serAddressessBean : serAddressess) {
                                        serAddressessBeanHashMap.put(serAddressessBean.getProduct(), serAddressessBean);
                                    }
                                    ThirdPlatFormLoginResponseEntity.SerAddressessBean serAddressessBean = serAddressessBeanHashMap.get("snap");
                                    // The fixed product key's address, when present and non-empty,
                                    // becomes the host; otherwise the host stays as it was.
                                    if (serAddressessBean != null && !TextUtils.isEmpty(serAddressessBean.getAddress())) {
                                        HostHelper.changeHost(HostHelper.getHost(serAddressessBean.getAddress()));
                                    }
                                    // Retries with the same user whether or not the host changed,
                                    // and each retry goes through this same handling.
                                    thirdPlatFormLogin(user);
                                } else {
                                    // An empty address list, any other messageCode or a null
                                    // response ends with the dialog closed and a toast.
                                    UIHelper.dismissLoading(loadingProgressDialog);
                                    ToastUtils.showShort(R.string.try_again_later);
                                }
                            } else {
                                UIHelper.dismissLoading(loadingProgressDialog);
                                ToastUtils.showShort(R.string.try_again_later);
                            }
                        } else {
                            UIHelper.dismissLoading(loadingProgressDialog);
                            ToastUtils.showShort(R.string.try_again_later);
                        }
                    }


                }));
    }

    private void onJumpTestServerClick() {
        // Trace: taps at 0, 1, 2 and 3 s bring the count to 4. A fifth tap at 4 s opens the test
        // screen because the gap is within 5000 ms.
        if (mClickCount == 0) {
            mFirstTime = System.currentTimeMillis();
            mClickCount++;
        } else if (mClickCount == 4) {
            // 根据第5次和第一次的间隔，决定是进测试界面还是不进测试界面
            if (System.currentTimeMillis() - mFirstTime <= 5 * 1000) {
                ActivityTest.actionStart(mActivity);
            }
            // Resets after every fifth tap, whether or not the test screen opened.
            mClickCount = 0;
        } else {
            // 更新第N次点击
            if (System.currentTimeMillis() - mFirstTime <= 5 * 1000) {
                mClickCount++;
            } else {
                mClickCount = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 监听输入框事件
     */
    class MyTextWatcher implements TextWatcher {
        /**
         * Holds the layout passed in, which for the password watcher is the password layout
         * despite the field's name.
         */
        private View mEditEmail;

        public MyTextWatcher(View editEmail) {
            mEditEmail = editEmail;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit in either field clears the error background on this watcher's layout, hides
            // the hint and rechecks the login button.
            CameraStringUtils.setBg(mEditEmail, true);
            mErrorHint.setText("");
            mErrorHint.setVisibility(View.INVISIBLE);
            checkLoginBotton();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

    }


    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityLogin.class);
        // NEW_TASK lets a non-activity context start this screen; CLEAR_TASK removes the
        // activities already in the task, so login becomes the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

}
