/*
 * Shows the firmware update list for the user's devices and lets the user upgrade one device or
 * every eligible device. A refresh is queued on the main handler as updateDeviceRunnable from
 * doBusiness and onResume. It asks DeviceHelper for fresh version data, and its callback redraws
 * the list and the bottom bar, then re-posts itself every 3 seconds while any device is still
 * updating. A list tap or the bottom bar opens a confirmation dialog. Confirming sends an upgrade
 * request on a worker thread, and on success the refresh is queued again at once. onStop sets
 * mStopped so that a late refresh result cannot restart polling.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.DeviceAdapter;
import com.galnetia.Snap.adapter.OnItemClickListener;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.UpgradeRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.VersionsResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.dialog.HeadUpDialogH;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 升级列表
 */

public class ActivityDeviceUpdate extends BaseActivity {

    private TitleBarLayout mTitleBar;

    private RelativeLayout mRlVersion;

    /**
     * Receives the release note from the latest refresh, but only while some device still needs an
     * update.
     */
    private TextView mTvNote;

    /**
     * 底部装有更新灯提示以及立即更新的按钮
     */
    private View mBottomBg;

    /**
     * 底部立即更新的文字
     */
    private TextView mBtnUpdate;

    /**
     * 底部动画加载
     */
    private ImageView mImgLoadBottom;


    private ListView mLv;

    /**
     * Created once and kept across initView calls. Its rows come from updateData in the refresh
     * callback, and taps go to mOnItemClickListener.
     */
    private DeviceAdapter mAdapter;

    /**
     * Starts the screen with a plain intent that carries no extras, so all data is loaded by the
     * refresh.
     */
    public static void actionStart(Context context) {
        Intent mIntent = new Intent(context, ActivityDeviceUpdate.class);
        context.startActivity(mIntent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_device_update;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        mTitleBar = (TitleBarLayout) contentView.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityUpdateLight));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // Registers the activity itself as the listener, so a back tap reaches onWidgetClick and
        // finishes the screen.
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mRlVersion = (RelativeLayout) contentView.findViewById(R.id.activityUpdateLight_RlVersion);

        mTvNote = (TextView) contentView.findViewById(R.id.activityUpdateLight_TvNote);

        mSroVersion = (ScrollView) contentView.findViewById(R.id.scrlview_version);
        // Hidden until a refresh reports a need-update count above zero. The refresh callback
        // never hides it again.
        mSroVersion.setVisibility(View.GONE);

        mBottomBg = contentView.findViewById(R.id.bottom_bg);
        // Routed through onWidgetClick to the upgrade-all dialog. The refresh callback switches
        // its clickability on or off.
        mBottomBg.setOnClickListener(this);

        mBtnUpdate = (TextView) contentView.findViewById(R.id.activityUpdate_Btn);

        mImgLoadBottom = (ImageView) contentView.findViewById(R.id.img_load_bottom);

        mLv = (ListView) contentView.findViewById(R.id.activityUpdate_LvLight);

        if (mAdapter == null) {
            mAdapter = new DeviceAdapter(mActivity);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        mLv.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // The same dialog field is passed in and stored back, so the instance is reused. onFinsh
        // dismisses it whether the refresh succeeds or fails.
        loadingProgressDialog = UIHelper.showLoading(mActivity, true, loadingProgressDialog);
        // Posted rather than run directly, so the refresh starts on the main thread after the
        // current message is handled.
        Utils.getMainHandler().post(updateDeviceRunnable);
    }


    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                this.finish();
                break;
            case R.id.bottom_bg:
                // A null device tells UpgradeDevice to include every eligible device in the
                // request.
                UpgradeDeviceHint(null);
                break;
        }
    }


    /**
     * Builds one UpgradeRequestEntity and sends it with the blocking DataManager.getHttpData on a
     * new thread. The result is delivered on the main thread through UIObserver, and only onNext
     * is emitted.
     */
    private void UpgradeDevice(final VersionsResponseEntity.DataBean.InfosBean device) {
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                UpgradeRequestEntity mRequestEntity = new UpgradeRequestEntity();

                ArrayList<UpgradeRequestEntity.Device> list = new ArrayList<>();

                // Bulk path. It reads the device list cached by the last refresh and keeps devices
                // whose next version has state 0, 5, 6, 7 or 8. For example, devices with states
                // 0, 3 and 7 give a two-entry list.
                if (device == null) {
                    for (VersionsResponseEntity.DataBean.InfosBean mInfosBean : DeviceHelper.getInstance().getUpdate_Devices().getData().getInfos()) {
                        if (mInfosBean.getNextVersion() != null && (mInfosBean.getNextVersion().getState() == 0 || mInfosBean.getNextVersion().getState() == 5 || mInfosBean.getNextVersion().getState() == 6 || mInfosBean.getNextVersion().getState() == 7 || mInfosBean.getNextVersion().getState() == 8)) {
                            list.add(new UpgradeRequestEntity.Device(String.valueOf(mInfosBean.getId()), mInfosBean.getNextVersion().getVersion()));
                        }
                    }
                } else {
                    // Single-device path. The item click handler has already checked that
                    // getNextVersion is not null.
                    list.add(new UpgradeRequestEntity.Device(String.valueOf(device.getId()), device.getNextVersion().getVersion()));
                }

                mRequestEntity.setList(list);

                BaseResponseEntity mBaseResponseEntity = DataManager.getInstance().getHttpData(mRequestEntity, BaseResponseEntity.class);

                subscriber.onNext(mBaseResponseEntity);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<>(new UIGetDataCallBack<BaseResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean b, BaseResponseEntity bean) {
                        if (b) {
                            // Removes any delayed poll before posting, so only one refresh is
                            // queued. Polling then restarts at once to pick up the new updating
                            // state.
                            Utils.getMainHandler().removeCallbacks(updateDeviceRunnable);
                            Utils.getMainHandler().post(updateDeviceRunnable);
                        } else {
                            // On failure only a toast is shown, and no refresh is queued.
                            ToastUtils.showLong(R.string.Activity_FirmwareUpdate_toast_failure);
                        }
                    }
                }));
    }

    private LoadingProgressDialog loadingProgressDialog;

    /**
     * A tap on state 0 opens the upgrade dialog, and states 6, 7 and 8 open the retry dialog.
     * Other states, including 5, do nothing, and so does a device with no next version.
     */
    private OnItemClickListener<VersionsResponseEntity.DataBean.InfosBean> mOnItemClickListener = new OnItemClickListener<VersionsResponseEntity.DataBean.InfosBean>() {
        @Override
        public void onItemClick(View view, int position, VersionsResponseEntity.DataBean.InfosBean device) {
            if (device.getNextVersion() == null) return;
            switch (device.getNextVersion().getState()) {

                case 0:
                    UpgradeDeviceHint(device);
                    break;

                case 6:
                case 7:
                case 8:
                    retryUpgradeDeviceHint(device);
                    break;
            }
        }


    };


    /**
     * One refresh cycle. Its callback decides whether to schedule the next cycle, so polling
     * continues only through a successful result.
     */
    Runnable updateDeviceRunnable = new Runnable() {

        @Override
        public void run() {
            DeviceHelper.getInstance().updateDeviceFirmwareVersion(new DeviceHelper.IUpdateDevices() {

                @Override
                public void onFinsh(boolean isSuccess) {
                    // Dismissed before the result is checked, so the loading dialog closes on
                    // failure too.
                    UIHelper.dismissLoading(loadingProgressDialog);
                    if (isSuccess) {
                        mAdapter.updateData(DeviceHelper.getInstance().getUpdate_Devices().getData().getInfos());

                        // Keep polling while some devices are still updating
                        if (!mStopped && DeviceHelper.getInstance().getUpdate_Devices().updating > 0) {
                            Utils.getMainHandler().removeCallbacks(updateDeviceRunnable);
                            // Removing first keeps at most one pending poll. The delay is 3 * 1000
                            // = 3000 ms.
                            Utils.getMainHandler().postDelayed(updateDeviceRunnable, 3 * 1000L);
                        } else {
                            Utils.getMainHandler().removeCallbacks(updateDeviceRunnable);
                        }

                        // The bottom bar has three states, checked in order. If any device needs
                        // an update, it is an orange, clickable "update all" button and the
                        // release note is shown. If none needs one but some are updating, it is
                        // orange, not clickable, and shows a spinner. Otherwise it is grey and not
                        // clickable. A need-update count above zero wins even while other devices
                        // are updating.
                        if (DeviceHelper.getInstance().getUpdate_Devices().getData().getNeedUpdateCount() > 0) {
                            mBottomBg.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_orange_bg));
                            mBottomBg.setClickable(true);
                            mBtnUpdate.setTextColor(UIUtils.getColor(R.color.new_white));
                            mBtnUpdate.setText(Utils.getContext().getResources().getString(R.string.Activity_FirmwareUpdate_UpdateAll));

                            mImgLoadBottom.clearAnimation();
                            mImgLoadBottom.setVisibility(View.GONE);

                            mSroVersion.setVisibility(View.VISIBLE);
                            mTvNote.setText(DeviceHelper.getInstance().getUpdate_Devices().getData().getReleaseNote());
                        } else if (DeviceHelper.getInstance().getUpdate_Devices().updating > 0) {
                            mBottomBg.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_orange_bg));
                            mBottomBg.setClickable(false);
                            mBtnUpdate.setTextColor(UIUtils.getColor(R.color.new_white));
                            mBtnUpdate.setText(Utils.getContext().getResources().getString(R.string.Activity_FirmwareUpdate_Updating));
                            mImgLoadBottom.setVisibility(View.VISIBLE);
                            // Loaded and started again on every poll that stays in the updating
                            // state, which restarts the spin.
                            Animation mAnimatio = AnimationUtils.loadAnimation(mActivity, R.anim.rotate_animation);
                            mImgLoadBottom.startAnimation(mAnimatio);
                        } else {
                            mBottomBg.setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_f2_bg));
                            mBottomBg.setClickable(false);
                            mBtnUpdate.setTextColor(UIUtils.getColor(R.color.text_color_L3));
                            mBtnUpdate.setText(Utils.getContext().getResources().getString(R.string.Activity_FirmwareUpdate_UpdateAll));

                            mImgLoadBottom.clearAnimation();
                            mImgLoadBottom.setVisibility(View.GONE);
                        }

                    } else {
                        // The rescheduling branch runs only on success, so a failed refresh stops
                        // polling. It starts again on the next onResume or after a successful
                        // upgrade.
                        ToastUtils.showLong(R.string.Loading_failed);
                    }
                }
            });
        }
    };

    /**
     * Wraps the release note text. It starts hidden and is shown once an update is needed.
     */
    private ScrollView mSroVersion;

    /**
     * True between onStop and the next onResume, so a late refresh result does not reschedule
     * polling.
     */
    private boolean mStopped;

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the post, so the new refresh cycle may schedule further polls.
        mStopped = false;
        // Together with doBusiness, this shows loading and queues a refresh whenever the screen
        // becomes visible.
        loadingProgressDialog = UIHelper.showLoading(mActivity, true, loadingProgressDialog);
        Utils.getMainHandler().post(updateDeviceRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mStopped = true;
        // Drops the queued or delayed poll. A refresh that is already running still delivers its
        // result, and mStopped stops that result from rescheduling.
        Utils.getMainHandler().removeCallbacks(updateDeviceRunnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shown for devices in states 6, 7 or 8. Try Again sends the same single-device request as a
     * first upgrade.
     */
    private void retryUpgradeDeviceHint(final VersionsResponseEntity.DataBean.InfosBean device) {
        HeadUpDialogH.Builder mBuilder = new HeadUpDialogH.Builder(mActivity);
        mBuilder.setImgLogo(R.drawable.overlay_congrat);
        mBuilder.setTitleHint(UIUtils.getString(R.string.Activity_FirmwareUpdate_retry_hint));
        mBuilder.setShowEdit(false);
        mBuilder.setOneButton(UIUtils.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mBuilder.setTwoButton(Utils.getContext().getResources().getString(R.string.Try_Again), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UpgradeDevice(device);
            }
        });
        mBuilder.create().show();
        // The buttons are styled after show(), using the builder's text views: Cancel as an orange
        // outline and the action as a filled orange button.
        mBuilder.getOneButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_theme_orange));
        mBuilder.getOneButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_white_orange_bg));
        mBuilder.getTwoButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_white));
        mBuilder.getTwoButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_orange_shadow));
    }

    /**
     * Confirmation dialog shared by a single-row tap and the bottom bar. A null device upgrades
     * all eligible devices.
     */
    private void UpgradeDeviceHint(final VersionsResponseEntity.DataBean.InfosBean device) {
        HeadUpDialogH.Builder mBuilder = new HeadUpDialogH.Builder(mActivity);
        mBuilder.setTitleHint(Utils.getContext().getResources().getString(R.string.Activity_firmware_time));
        mBuilder.setShowEdit(false);
        mBuilder.setOneButton(Utils.getContext().getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mBuilder.setTwoButton(Utils.getContext().getResources().getString(R.string.firmware_update_upgrade), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismisses the dialog first, then starts the request. The list changes only
                // through the refresh that follows a successful response.
                UpgradeDevice(device);
            }
        });
        mBuilder.create().show();
        mBuilder.getOneButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_theme_orange));
        mBuilder.getOneButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_white_orange_bg));
        mBuilder.getTwoButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_white));
        mBuilder.getTwoButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_orange_bg));
    }

}
