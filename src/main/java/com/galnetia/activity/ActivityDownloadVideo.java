/*
 * Lets the user pick a time window of up to five minutes on one date for a device, then asks the
 * server for a download URL for that clip and hands the URL to the download helper. actionStart
 * puts a device id and a start timestamp in the intent, and onResume turns them into fromDate and
 * toDate with a default five-minute window. Tapping From or To opens one shared time dialog, whose
 * callback edits whichever date changeTime points at and then revalidates. Save validates the
 * window and checks storage permission before Android 13, then downloadVideo sends the request on
 * a new thread and handles the reply on the main thread.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;
import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Key;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.PickDownloadUrlRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.PickDownloadUrlResponseEntity;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.JyCustomSelectTimeDialog;
import com.galnetia.Snap.ui.widget.common.LeftImageTextRightTextImageLayout;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.Snap.utils.download.DownloadHelper;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.SystemUtils;
import com.galnetia.common.utils.UIUtils;

import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityDownloadVideo extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private static final int RC_EXTERNAL_STORAGE = 4;

    private LoadingProgressDialog loadingProgressDialog;
    private TextView mErrorHint;

    /**
     * time is epoch milliseconds and becomes the default start of the window. If either extra is
     * missing, onResume falls back to the current time and a device id of -1.
     */
    public static void actionStart(Context mActivity,long time,long deviceid) {
        Intent intent = new Intent(mActivity, ActivityDownloadVideo.class);
        intent.putExtra(Key.KEY_DEVICE_ID,deviceid);
        intent.putExtra("KEY_TIME", time);
        mActivity.startActivity(intent);
    }

    /**
     * Date part formatted with SDF_YYYY_MM_DD. onResume joins it with fixed clock times to build
     * the pinned 23:54 and 23:59 window.
     */
    private String YYYYMMDD;
    private long deviceid;

    /**
     * Set just before the dialog opens. 1 makes the dialog callback edit fromDate, and any other
     * value, in practice 2, makes it edit toDate.
     */
    private int changeTime;
    /**
     * Created on the first From or To tap and reused for both fields, so setSelect and the preset
     * hour and minute are applied again on every tap.
     */
    private JyCustomSelectTimeDialog dialog;
    private LeftImageTextRightTextImageLayout mDate;
    private LeftImageTextRightTextImageLayout mFromTime;
    private LeftImageTextRightTextImageLayout mToTime;
    private TitleBarLayout mTitleBar;

    @Override
    public int bindLayout() {
        return R.layout.activity_download_video;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

        mTitleBar = contentView.findViewById(R.id.title_bar);
        mTitleBar.getLeftImage().setImageResource(R.drawable.icon_close_pop);
        mTitleBar.getMiddleUpTxt().setText(Utils.getContext().getResources().getString(R.string.ActivityDownloadVideo_title));
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        findViewById(R.id.titleBar_right_layout).setOnClickListener(this);
        // The right side of the title bar shows the Save text instead of an image, and tapping it
        // starts the download flow in onWidgetClick.
        mTitleBar.getRightImage().setVisibility(View.GONE);
        mTitleBar.getRightTxt().setText(Utils.getContext().getResources().getText(R.string.Debug_Save));
        findViewById(R.id.titleBar_right_layout).setOnClickListener(this);

        // Stays hidden until isTimeEffective rejects the window or the server reports that no
        // video exists.
        mErrorHint = contentView.findViewById(R.id.error_hint);
        mErrorHint.setVisibility(View.GONE);

        mDate = contentView.findViewById(R.id.date);
        mDate.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mDate.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        mDate.setRightImageVisible(false);
        mDate.setBottomCellLineVisible(true);
        mDate.setTopCellLineVisible(true);

        mFromTime = contentView.findViewById(R.id.from_time);
        mFromTime.setLeftText("From");
        mFromTime.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mFromTime.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        mFromTime.setRightImageVisible(false);
        mFromTime.setBottomCellLineVisible(true);
        mFromTime.setOnClickListener(this);

        mToTime = contentView.findViewById(R.id.to_time);
        mToTime.setLeftText("To");
        mToTime.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        mToTime.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        mToTime.setRightImageVisible(false);
        mToTime.setBottomCellLineVisible(true);
        mToTime.setOnClickListener(this);

        contentView.findViewById(R.id.text_hint).setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            case R.id.from_time://开始时间
                changeTime = 1;
                if (dialog == null) dialog = new JyCustomSelectTimeDialog(mActivity);
                dialog.setSelect(mSelectCallBack);
                dialog.show();
                // The picker is preset from the current fromDate, so onResume must have set it
                // before any tap. The same applies to toDate in the To branch.
                dialog.setHour(fromDate.getHours());
                dialog.setMinute(fromDate.getMinutes());
                break;
            case R.id.to_time://结束时间

                changeTime = 2;
                if (dialog == null) dialog = new JyCustomSelectTimeDialog(mActivity);
                dialog.setSelect(mSelectCallBack);
                dialog.show();
                dialog.setHour(toDate.getHours());
                dialog.setMinute(toDate.getMinutes());
                break;
            case R.id.titleBar_left_layut://取消
                finish();
                break;
            case R.id.titleBar_right_layout://下载
                // Nothing happens if the window is invalid, because isTimeEffective has already
                // shown the reason. Otherwise the permission step may postpone the download until
                // the user answers.
                if (isTimeEffective()) {
                    requestExternalStorage();
                }
                break;
        }
    }

    /**
     * The text is set even when the view is hidden, which is how isTimeEffective clears a stale
     * message with an empty string.
     */
    private void errorHint(String hint,boolean visibility){
        mErrorHint.setVisibility(visibility?View.VISIBLE:View.GONE);
        mErrorHint.setText(hint);
    }

    /**
     * Clears any earlier hint first, then checks the gap in milliseconds. Example: 10:00 to 10:05
     * gives 300000, which equals the limit and passes. 10:00 to 10:06 gives 360000 and fails.
     * Equal times or an end before the start give zero or less and fail with the ordering hint.
     */
    private boolean isTimeEffective(){
        errorHint("",false);
        long time = toDate.getTime() - fromDate.getTime();
        if(time<=0){
            errorHint(Utils.getContext().getResources().getString(R.string.video_download_error_hint_time),true);
            return false;
        }
        if(time>(1000*60*5)){
            errorHint(Utils.getContext().getResources().getString(R.string.video_download_error_hint_time_long),true);
            return false;
        }
        return true;
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        // On API 33 and above the download starts with no storage permission check.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            downloadVideo();
        }else{
            // If the permission is missing, the request is sent. After a grant, EasyPermissions
            // calls this annotated method again, and the second call finds the permission and
            // downloads.
            if (EasyPermissions.hasPermissions(mActivity, SystemUtils.EXTERNAL_STORAGE)) {
                downloadVideo();
            } else {
                // 请求一个许可
                EasyPermissions.requestPermissions(
                        this,
                        getString(R.string.rationale_EXTERNAL_STORAGE),
                        RC_EXTERNAL_STORAGE, SystemUtils.EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // This runs for any request code passed to EasyPermissions, not only RC_EXTERNAL_STORAGE.
        // The download itself is started by the annotated requestExternalStorage.
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());

        // (Optional) Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        // This will display a dialog directing them to enable the permission in app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding is needed for EasyPermissions to dispatch the grant and denial callbacks and
        // to call the annotated method again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void downloadVideo() {
        // The returned dialog is kept so that getDataFinish can dismiss that same instance.
        loadingProgressDialog = UIHelper.showLoading(this, false, loadingProgressDialog);
        // Runs on a new thread and emits a single response through onNext. Both ends go out at
        // whole-minute precision because onResume zeroes the seconds.
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> service) {
                PickDownloadUrlRequestEntity entity=new PickDownloadUrlRequestEntity();
                entity.setRequestType("GET");
                entity.setdeviceid(deviceid);
                entity.setStartTime(DateUtils.SDF_YYYYMMDDHHMMSS.format(fromDate));
                entity.setEndTime(DateUtils.SDF_YYYYMMDDHHMMSS.format(toDate));
                service.onNext(DataManager.getInstance().getHttpData(entity, PickDownloadUrlResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new UIObserver(new UIGetDataCallBack<PickDownloadUrlResponseEntity>() {
                 @Override
                 public void getDataFinish(boolean success, PickDownloadUrlResponseEntity result) {
                     // Dismissed first, so the loading dialog closes on every outcome.
                     UIHelper.dismissLoading(loadingProgressDialog);
                     if (success) {
                         String data = result.getData();
                         LogUtils.e(data);
                         // With an empty URL, nothing further happens: the screen stays open with
                         // no message. A non-empty URL starts the download, labelled with the
                         // formatted start time, and closes the screen.
                         if(!TextUtils.isEmpty(data)){
                             DownloadHelper.getInstance().startDownloading(data, DateUtils.SDF_YYYYMMDDHHMMSS.format(fromDate));
                             finish();
                         }
                     } else {
                         String msg = UIUtils.getString(R.string.toast_network_timeout);
                         if(result!=null){
                             // A 404 message code is shown as the inline no-video hint and returns
                             // before the toast.
                             if(result.messageCode==404){
                                 errorHint(Utils.getContext().getResources().getString(R.string.video_download_error_hint_no_video),true);
                                 return;
                             }else{
                                 // Uses the first non-empty field among description, info and msg,
                                 // and otherwise keeps the network-timeout string. For example, an
                                 // empty description with info "x" shows "x".
                                 msg=android.text.TextUtils.isEmpty(result.description)?(android.text.TextUtils.isEmpty(result.info)?(android.text.TextUtils.isEmpty(result.msg)?msg:result.msg):result.info):result.description;
                             }
                         }
                         ToastUtils.showShort(msg);
                     }
                 }
             })
          );
    }

    /**
     * Mutable window bounds. onResume assigns them, and the dialog callback changes their hour and
     * minute in place.
     */
    private Date fromDate;
    private Date toDate;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so times picked earlier are replaced again by the defaults derived
        // from the intent.
        Intent intent = getIntent();
        if (intent != null) {
            long time = intent.getLongExtra("KEY_TIME", System.currentTimeMillis());
            deviceid=intent.getLongExtra(Key.KEY_DEVICE_ID,-1L);

            Date date = new Date(time);
            YYYYMMDD = DateUtils.SDF_YYYY_MM_DD.format(date);
            String dateLabel = DateUtils.SDF_MMM_dd.format(date);
            mDate.setLeftText(dateLabel);
            // If the local time of day plus five minutes reaches midnight, the window is pinned to
            // 23:54–23:59 of the same date. Otherwise a window starting at the given time would
            // run into the next date.
            if(date.getHours()*60+date.getMinutes()+5>=24*60){
                //选择23:54
                String s = YYYYMMDD + " " +"23:54:00";
                // Example: 23:57 gives 1437 + 5 = 1442, which is at least 1440, so the window is
                // pinned. 23:54 gives 1439 and takes the other branch, from 23:54 to 23:59.
                fromDate = DateUtils.getDate(s, DateUtils.SDF_YYYYMMDD_HHMMSS);
                String format = DateUtils.SDF_hh_mm_aaa.format(fromDate);
                mFromTime.getRightText().setText(format);
                mFromTime.getRightText().setVisibility(  View.VISIBLE);
                mFromTime.getRightImage().setVisibility(  View.GONE);


                //选择23:59
                String s1 = YYYYMMDD + " " +"23:59:00";
                toDate = DateUtils.getDate(s1, DateUtils.SDF_YYYYMMDD_HHMMSS);
                String format1 = DateUtils.SDF_hh_mm_aaa.format(toDate);
                mToTime.getRightText().setText(format1);
                mToTime.getRightText().setVisibility(  View.VISIBLE);
                mToTime.getRightImage().setVisibility(  View.GONE);
            }else{
                // Example: a time of 14:32:45 gives From 14:32 and To 14:37 once the seconds are
                // zeroed below.
                fromDate = date;
                String format = DateUtils.SDF_hh_mm_aaa.format(fromDate);
                mFromTime.getRightText().setText(format);
                mFromTime.getRightText().setVisibility(  View.VISIBLE);
                mFromTime.getRightImage().setVisibility(  View.GONE);

                // Exactly five minutes later, which passes the "no more than five minutes" check
                // in isTimeEffective.
                toDate = new Date(date.getTime()+1000*60*5);
                String format1 = DateUtils.SDF_hh_mm_aaa.format(toDate);
                mToTime.getRightText().setText(format1);
                mToTime.getRightText().setVisibility(  View.VISIBLE);
                mToTime.getRightImage().setVisibility(  View.GONE);
            }
            // Zeroing both ends puts them on whole minutes and keeps the default gap at exactly
            // five minutes. In the pinned branch the seconds are already zero.
            fromDate.setSeconds(0);
            toDate.setSeconds(0);
        }
    }

    /**
     * leftSelect is applied as the hour and rightSelect as the minute, matching how the picker was
     * preset. The date and the zeroed seconds stay as they were. The window is revalidated right
     * away so a bad choice shows its hint, but the result is not used. Example: moving From to
     * 10:06 while To is 10:05 gives -60000 and shows the ordering hint.
     */
    private JyCustomSelectTimeDialog.SelectCallBack mSelectCallBack = new JyCustomSelectTimeDialog.SelectCallBack() {
        @Override
        public void save(int leftSelect, int rightSelect) {
            if (changeTime == 1) {
                fromDate.setHours(leftSelect);
                fromDate.setMinutes(rightSelect);
                String format = DateUtils.SDF_hh_mm_aaa.format(fromDate);
                mFromTime.getRightText().setText(format);
            } else {
                toDate.setHours(leftSelect);
                toDate.setMinutes(rightSelect);
                String format = DateUtils.SDF_hh_mm_aaa.format(toDate);
                mToTime.getRightText().setText(format);
            }
            isTimeEffective();
        }
    };
}
