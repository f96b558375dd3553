/*
 * Gets the phone onto the Wi-Fi network whose SSID DeviceHelper holds for the device being
 * configured, then opens the Wi-Fi list screen. Each onResume refreshes the hint and either opens
 * the list at once, if already connected, or starts autoConnect on the long thread pool.
 * autoConnect tries up to three times, two seconds apart. onPause raises mConnectRound, so an
 * attempt started before a pause opens nothing when it finishes. onResume relies on mWifiAdmin
 * having been set in doBusiness.
 */
package com.galnetia.activity.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.ICallback;
import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.manager.ThreadManager;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.WifiAdminUtils;

public class ActivityConfigHintConnectSnap extends BaseActivity {

    private TitleBarLayout mTitleBar;
    private WifiAdminUtils mWifiAdmin;
    private TextView       mHint;
    /** Raised at each pause, so the connect attempts of an earlier resume open nothing. */
    private volatile int   mConnectRound;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityConfigHintConnectSnap.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_config_hint_connect_snap;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        mTitleBar.getRightImage().setImageResource(R.drawable.selector_btn_close);
        view.findViewById(R.id.titleBar_right_layout).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mHint = (TextView) view.findViewById(R.id.hint);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness() {
        mWifiAdmin = new WifiAdminUtils(mActivity);
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_right_layout:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With an empty SSID the hint is hidden rather than filled with an empty name.
        if (TextUtils.isEmpty(DeviceHelper.getInstance().getConfigSnap().ssid)) {
            mHint.setVisibility(View.GONE);
        } else {
            mHint.setText(UIUtils.getString(R.string.ActivityConfigHintConnectSnap_hint, DeviceHelper.getInstance().getConfigSnap().ssid));
            mHint.setVisibility(View.VISIBLE);
        }
        // This runs on every resume, so coming back from the list while still connected opens the
        // list again.
        if (mWifiAdmin.isConnect(DeviceHelper.getInstance().getConfigSnap().ssid)) {
            ActivityConfigWifiList.actionStart(mActivity);
        } else {
            // The round is captured when the attempt starts. For example, resume reads 0, a pause
            // makes it 1, and the late callback compares 0 with 1 and opens nothing.
            final int round = mConnectRound;
            autoConnect(3, new ICallback() {
                @Override
                public void onFinsh(boolean data) {
                    // The callback runs on the pool thread, not the main thread. A false result is
                    // ignored here, so a failed connect leaves the hint showing.
                    if (data && round == mConnectRound) {
                        ActivityConfigWifiList.actionStart(mActivity);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mConnectRound++;
    }

    /**
     *
     * @param time   尝试次数
     * @param mCallback
     */
    private void autoConnect(final int time, final ICallback mCallback) {
        // Each attempt calls connectSpecificAP and waits 2000 ms before checking. With time 3,
        // failure is reported after about 6 s, and the first success returns true at once.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < time; i++) {
                    mWifiAdmin.connectSpecificAP(DeviceHelper.getInstance().getConfigSnap().ssid);
                    try {
                        Thread.sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mWifiAdmin.isConnect(DeviceHelper.getInstance().getConfigSnap().ssid)) {
                        if (mCallback != null) {
                            mCallback.onFinsh(true);
                        }
                        return;
                    }
                }
                // False is reported only after every attempt has failed the check.
                if (mCallback != null) {
                    mCallback.onFinsh(false);
                }

            }
        });
    }

}
