/*
 * Launch screen that decides where the user goes next. On Android 13 and later, if notifications
 * are not yet allowed, the first resume only requests that permission; routing waits for a later
 * resume. Routing registers for push when a stored value under COOKING1 is non-empty. A saved
 * AP-config flag, a user id other than -1 and a matching current Wi-Fi network offer a network
 * setup prompt. Otherwise, when online with that stored value, it fetches the user profile and
 * goes to the main screen or an upgrade prompt; every other case goes to login. One two-button
 * dialog is reused for both prompts.
 */
package com.galnetia.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.Utils;

import com.galnetia.ICallback;
import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.push.gcm.PushUtils;

public class ActivitySplash extends BaseActivity {
    private ImageView mImgLogo;
    private Animation mAnimSplash;
    /**
     * Used here only as the duration of the logo fade.
     */
    private static final long SPLASH_DELAY_TIME = 3000;
    private DialogTwoButton mDialog;
    private int requestPermissionCode = 1000;
    /**
     * Ensures the permission is requested at most once per instance, so a denial does not block
     * routing on the next resume.
     */
    private boolean mPermissionAsked;

    @Override
    public void initData(Bundle savedInstanceState) {
        Utils.init(this);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The brought-to-front flag means an existing task was reopened. finish does not return,
        // so the setup below still runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        // 初始化
        mImgLogo = (ImageView) contentView.findViewById(R.id.activitySplash_imgLogo);
        // Fades from 30% to full opacity over SPLASH_DELAY_TIME; fillAfter keeps the final opacity
        // once the animation ends.
        mAnimSplash = new AlphaAnimation(0.3F, 1.0F);
        mAnimSplash.setDuration(SPLASH_DELAY_TIME);
        mAnimSplash.setFillAfter(true);
    }


    /**
     * Requests the notification permission only on API 33 and above, and only when it is not
     * already granted.
     */
    private void askNotificationPermission() {
        // Only needed on API level 33 (TIRAMISU) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {

                // Directly ask for the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        requestPermissionCode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * On API 33+ without the notification permission, the first resume only requests it and
     * navigates nowhere. Routing happens on the next resume whether or not it was granted, since
     * the permission dialog pauses this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Check Android version
        if (!mPermissionAsked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request the permission if not granted
            mPermissionAsked = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestPermissionCode);
        } else {
            // A non-empty value under this key both triggers push registration and, below, selects
            // the profile-fetch path over login.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getString("COOKING1", ""))) {
                PushUtils.getInstance().registerGCM(null);
            }

            // The network setup prompt takes priority over the connectivity and session checks.
            if (isJumpConfigAp()) {
                hintConfigAp();
            } else {
                if (ActivityUIUtils.isNetConnected(true)) {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getString("COOKING1", ""))) {
                        getUserInfo();
                    } else {
                        ActivityLogin.actionStart(mActivity);
                        finish();
                    }
                } else {
                    // When offline, login is shown even if a stored session value exists.
                    ActivityLogin.actionStart(mActivity);
                    finish();
                }
            }
        }
    }

    /**
     * The listener is replaced on each call because mDialog is shared with hintUpgradeApp. Confirm
     * opens network setup without finishing this screen; cancel goes to login and finishes.
     */
    private void hintConfigAp() {
        if (mDialog == null) {
            mDialog = new DialogTwoButton(mActivity);
        }
        mDialog.setListener(new DialogTwoButton.DialogSelectListener() {

            @Override
            public void confirm() {
                // 去配网络页面
                ActivitySetupSnap.actionStart(mActivity);
            }

            @Override
            public void cancle() {
                ActivityLogin.actionStart(mActivity);
                finish();
            }
        });
        mDialog.show();
        mDialog.setDialogMessage(UIUtils.getString(R.string.splish_connet_led));
        mDialog.setBtnCancleText(UIUtils.getString(R.string.Cancel));
        mDialog.setBtnConfirmText(UIUtils.getString(R.string.OK));

        mDialog.getHintText().setVisibility(View.GONE);
    }

    private boolean isJumpConfigAp() {
        long id = UserHelper.getInstance().getUser().id;
        boolean isConfig = SPUtils.getInstance().getBoolean("FILED_AP_CONFIG1", false);
        // All three must hold: the current Wi-Fi matches a known device by BSSID and SSID, a user
        // id other than -1 is stored, and the config flag was saved as true.
        boolean isJumpConfigAp = (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid()) && id != -1 && isConfig) ? true : false;
        LogUtils.e("isJumpConfigAp" + isJumpConfigAp + " id " + id + "isConfig" + isConfig);
        return isJumpConfigAp;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // Updates what getIntent returns, so later reads see this intent instead of the launch
        // intent.
        setIntent(intent);
        LogUtils.e(intent.toString());
        super.onNewIntent(intent);
    }

    public void getUserInfo() {
        UserHelper.getInstance().getUserInfo(new ICallback() {
            @Override
            public void onFinsh(boolean suc) {
                // An upgrade type of 0 goes straight to the main screen, and any other value shows
                // the upgrade prompt. A failed profile fetch falls back to login.
                if (suc) {
                    int appType = UserHelper.getInstance().upgradeAppType;
                    if (0 == appType) {
                        ActivityMain.start(mActivity);
                        finish();
                    } else {
                        hintUpgradeApp();
                    }

                } else {
                    ActivityLogin.actionStart(mActivity);
                    finish();
                }
            }
        });
    }

    private void hintUpgradeApp() {
        if (mDialog == null) {
            mDialog = new DialogTwoButton(mActivity);
        }
        mDialog.setListener(new DialogTwoButton.DialogSelectListener() {

            @Override
            public void confirm() {
                String appPackageName = getPackageName();
                // Opens the store listing for this app's own package name, leaving this screen in
                // place.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }

            @Override
            public void cancle() {
                // Type 1 continues to the main screen, and type 2 ends the whole process. Other
                // values take no action here.
                int appType = UserHelper.getInstance().upgradeAppType;
                if (1 == appType) {
                    ActivityMain.start(mActivity);
                    finish();
                } else if (2 == appType) {
                    System.exit(0);
                }
            }
        });
        mDialog.show();
        mDialog.setDialogMessage(UIUtils.getString(R.string.app_updates));
        mDialog.setBtnCancleText(UIUtils.getString(R.string.Cancel));
        mDialog.setBtnConfirmText(UIUtils.getString(R.string.app_updates_down));

        mDialog.getHintText().setVisibility(View.GONE);
    }

    public void getThirdPlatFormUserInfo() {
    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void doBusiness() {

    }

}
