/*
 * Drives the setup step that configures the camera and then waits for it to appear on the server,
 * switching one screen between several overlay views as it goes. retry starts configuration on a
 * pool thread through AppDataManager.configSnap, and mSetupSnapHook receives the result. On
 * success it posts message 7 to mHandler, which shows the click hint, starts Syn_server polling
 * and schedules the reboot view. Syn_server writes curSnap and mSycService on a background thread,
 * then posts sycEnd, which picks the not-found, other-account, sync-failure or rename screen; the
 * rename screen calls modifySnapName, and selectHook tells ActivitySetupSnap to go on with Next or
 * QUIT. Views are bound in onCreateView, so the screen methods need it to have run, and onDestroy
 * nulls mHandler so the paths that check it stop acting.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;

import com.brivavo.slsijk.player.SLSResourceManager;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.ResponseEntity.SetIpcResponseEntity;
import com.galnetia.Snap.data.entity.req.mp.QueryAllRequestEntity;
import com.galnetia.Snap.data.entity.req.mp.SetIpcParameterRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SetupSnap;
import com.galnetia.Snap.manager.SetupSnapResult;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.widget.SetupSnapWifiError_Reset;
import com.galnetia.Snap.ui.widget.SetupSnapWifi_DisconnectSnap;
import com.galnetia.Snap.ui.widget.SetupSnapconfigFailView;
import com.galnetia.Snap.ui.widget.SetupSnapconfigGetCameraListFailView;
import com.galnetia.Snap.ui.widget.SetupSnapconfigModifyName;
import com.galnetia.Snap.utils.GetAppMsgUtils;
import com.galnetia.Snap.utils.NerworkUtils;
import com.galnetia.Snap.utils.NetCallBack;
import com.galnetia.common.manager.NetManager;
import com.galnetia.common.manager.ThreadManager;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.WebUtils;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*#########################################################
 *
 * 接入Snap
 *
 *###########################################################*/
public class FragmentSetup1_SetUPSNAP extends FragmentSetupGuideUseBase {

    /**
     * Bottom buttons of the main config layout. Each result screen replaces their text and
     * listeners, and the progress screens hide both.
     */
    private Button btnBack;
    private Button btnOK;
    private GifImageView mGifImageView;


    private TextView mTextViewTitle;
    private TextView mTextViewHint;
    /**
     * Holds the gif, title, hint and both buttons. The disconnect, reset, config-fail and
     * camera-list-fail views are shown instead of it, and each screen method sets the visibility
     * of all five.
     */
    private RelativeLayout mConfigLayout;
    private SetupSnapWifi_DisconnectSnap mDisconnectSnapView;
    private SetupSnapconfigFailView mConfigFailView;
    private SetupSnapconfigGetCameraListFailView mConfigGetCamerafailView;
    private SetupSnapWifiError_Reset mResetView;
    /**
     * Made visible only by reNameSnap; the other screen methods leave it alone.
     */
    private SetupSnapconfigModifyName mSetupSnapconfigModifyName;
    private View mGradient;
    /**
     * Assigned on the pool thread inside retry, so it stays null until a configuration has
     * started. onDestroy uses it to detach mSetupSnapHook.
     */
    private AppDataManager mAppDataManager;
    /**
     * Message codes for mHandler. They sit beside the literal 7, sent after configuration
     * succeeds, and 11, sent to sync again, which handleMessage also handles.
     */
    private static final int CONNECT_WIFI_FAIL = 101;
    private static final int  FLASHING_SNAP = 102;
    /**
     * The device Syn_server matched by MAC. It is set on the pool thread before sycEnd runs on the
     * UI thread, and read by the Success, other-account and Save paths. It stays null until a
     * match is found.
     */
    private QueryAllResponseEntity.DeviceBean curSnap;
    /**
     * Outcomes of one Syn_server round, compared in the sycEnd switch. Success means the device
     * was found without an owner and Success_other_account that it was found with an owner.
     * Success_not_find means the snap list came back without it, and fail that no round got as far
     * as checking the snap list.
     */
    interface SycService{
       public String Success = "Success";
       public String fail = "fail";
       public String Success_other_account = "Success_other_account";
       public String Success_not_find = "Success_not_find";
    }
    /**
     * Starts as fail, and Syn_server resets it to fail at the start of each round.
     */
    public String mSycService = SycService.fail;
    /**
     * Bound to the looper of the thread that constructs the fragment, which lets every case touch
     * views directly. Returning false passes the message on to the Handler's own empty
     * handleMessage, so nothing more happens.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by mSetupSnapHook.onEnd after a successful configuration. The click hint
                // shows first, and the reboot view replaces it after 5 s unless sycEnd has already
                // removed FLASHING_SNAP.
                case 7://连接WiFi 成功
                    NerworkUtils.cancelBindNetwork();
                    setUI_Snap_click();
                    Syn_server();//同步服务器
                    mHandler.sendEmptyMessageDelayed(FLASHING_SNAP,5*1000);
                    break;
                case CONNECT_WIFI_FAIL://连接WiFi 失败
                    setSnap_Success_syc_fail();
                    break;
                case FLASHING_SNAP://显示Snap重启中
                    setUI_flashing_Snap();
                    break;
                // Sent by the retry buttons of the sync-failure, Wi-Fi-failure and not-found
                // screens. Polling restarts from the reboot view, not from the click hint.
                case 11://重新同步
                    setUI_flashing_Snap();
                    Syn_server();
                    break;
            }
            return false;
        }
    });


    /**
     * Set only after a successful onEnd. show checks it so that returning to this step does not
     * configure the device again.
     */
    private boolean isConfigDone = false;
    /**
     * Set by sycEnd even when the fragment is already destroyed.
     */
    private boolean isSycServiceDone = false;
    /**
     * Runs on the UI thread after each Syn_server round and turns mSycService into a screen. It
     * first cancels the pending FLASHING_SNAP so the reboot view cannot replace the result. A null
     * mHandler means the fragment was destroyed, and then no view is changed.
     */
    private void sycEnd() {

        isSycServiceDone = true;

        if(mHandler == null){
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(FLASHING_SNAP);
        }
        Log.e(TAG," sycEnd "+mSycService);
        switch (mSycService){
            case SycService.Success_not_find:
                setSnap_Success_not_find();
                break;
            case SycService.Success_other_account:
                setSnap_Success_SnapIn_other(curSnap);
                break;
            case SycService.Success:
                //向服务器上传摄像头
                WebUtils.addSnapNotify(curSnap.getUuid());
                // curSnap is non-null here because Syn_server sets it right before choosing
                // Success. The rename form is prefilled with the name the server reported.
                reNameSnap(curSnap.getName());
                break;
            // Polling gave up. The camera-list failure view offers only NEXT, which sends 11 and
            // starts another round.
            case SycService.fail:
                mDisconnectSnapView.setVisibility(View.GONE);
                mResetView.setVisibility(View.GONE);
                mConfigFailView.setVisibility(View.GONE);
                mConfigLayout.setVisibility(View.GONE);
                mConfigGetCamerafailView.setVisibility(View.VISIBLE);

                mConfigGetCamerafailView.getGifImageView().setImageResource(R.drawable.setup_guide_use_7_fail_disconnect_wifi);
                mConfigGetCamerafailView.getTitle().setText(R.string.setup_snap_setup_getcameraList_fail_title);
                mConfigGetCamerafailView.getTitleHint().setText(R.string.setup_snap_setup_getcameraList_fail_hint);
                mConfigGetCamerafailView.getButtonOne().setText(UIUtils.getString(R.string.NEXT));
                mConfigGetCamerafailView.getButtonOne().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mHandler != null){
                            mHandler.sendEmptyMessage(11);
                        }
                    }
                });
                mConfigGetCamerafailView.getButtonTwo().setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Shows the rename form over everything else. The artwork is chosen by mSnapType (2 uses the
     * v2 art, anything else v1), and the cursor is placed after the current name. The activity
     * progress bar is hidden here; modifySnapName or onSettingsIPCParamsFinish shows it again.
     */
    private void reNameSnap(String snapName) {
        mSetupSnapconfigModifyName.setVisibility(View.VISIBLE);
        if(ActivitySetupSnap.mSnapType == 2){
            mSetupSnapconfigModifyName.getGifImageView().setBackgroundResource(R.drawable.snap_v2_update);
        }else{
            mSetupSnapconfigModifyName.getGifImageView().setBackgroundResource(R.drawable.snap_v1_update);
        }

        mSetupSnapconfigModifyName.getEditText().setText(snapName);
        mSetupSnapconfigModifyName.getEditText().setSelection(mSetupSnapconfigModifyName.getEditText().getText().toString().length());
        mSetupSnapconfigModifyName.getSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save passes curSnap and the trimmed text, so input made only of spaces counts as
                // blank in modifySnapName.
                modifySnapName(curSnap,mSetupSnapconfigModifyName.getEditText().getEditableText().toString().trim());
            }
        });

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.GONE);
        mConfigGetCamerafailView.setVisibility(View.GONE);

        mGradient.setVisibility(View.GONE);
        ((ActivitySetupSnap)getActivity()).getMutiProgress().setVisibility(View.INVISIBLE);

    }

    /**
     * Polls the device list from the server on a pool thread up to 14 times, sleeping 3 s after
     * every round that does not break, so a run with no match lasts about 42 s. Each successful
     * response also refreshes DeviceHelper's list and the SLSResourceManager session and live
     * addresses. mSycService is reset to fail first so an earlier outcome cannot carry into this
     * run.
     */
    private void Syn_server(){
        mSycService = SycService.fail;

        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0;  i < 14; i++) {
                    QueryAllRequestEntity requestEntity = new QueryAllRequestEntity();
                    requestEntity.setRequestType("GET");
                    QueryAllResponseEntity responseEntity = (QueryAllResponseEntity) DataManager
                            .getInstance().getHttpData(requestEntity, QueryAllResponseEntity.class);
                    // A null or unsuccessful response leaves mSycService unchanged and just waits
                    // for the next round.
                    if (responseEntity != null && responseEntity.isSuccess()) {
                        DeviceHelper.getInstance().setDeviceList(responseEntity.getData());
                        String host = DataManager.getInstance().getHost();
                        SLSResourceManager.getInstance(host).setLoginSession(DataManager.getInstance().getCookie());
                        SLSResourceManager.getInstance(host).updateLiveAddr(DeviceHelper.getInstance().keyList, Common.uuid);

                        if (DeviceHelper.getInstance().getSnapList() != null) {
                            // Type 1 matches on the BSSID that retry stored, upper-cased. Other
                            // types use the MAC held in ActivitySetupSnap.mSnap.
                            String bssId = ActivitySetupSnap.mSnapType == 1 ? AppDataManager.getInstance().getSetupSnap_bssid().toUpperCase() : ActivitySetupSnap.mSnap.mac ;
                                QueryAllResponseEntity.DeviceBean snap = UIHelper.getSnapformMac(bssId);
                            if(snap != null){
                                // No owner means the device is free for this account, while an
                                // owner means it is bound to another one. Both outcomes stop
                                // polling.
                                if(snap.getOwner() == null){
                                    FragmentSetup1_SetUPSNAP.this.curSnap = snap;
                                    mSycService = SycService.Success;
                                    break;
                                }else{
                                    FragmentSetup1_SetUPSNAP.this.curSnap = snap;
                                    mSycService = SycService.Success_other_account;
                                    break;
                                }
                            }else{
                                // Type 1 stops at once. Other types keep polling, so for them
                                // Success_not_find stands only if every remaining round misses,
                                // and a later match overwrites it.
                                mSycService = SycService.Success_not_find;
                                if(ActivitySetupSnap.mSnapType == 1){
                                    break;
                                }

                            }
                        }
                    }
                    // The sleep also follows failed requests, so every round that does not break
                    // costs the same 3 s.
                    try {
                        Thread.sleep(3000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // sycEnd changes views, so it is posted to the UI thread. curSnap and mSycService
                // are plain fields written here and read there.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        sycEnd();
                    }
                });


            }
        });

    }




   /**
    * Saves a new name on the server when it differs, and otherwise moves the setup on directly.
    * The request runs on a new thread and its result comes back on the main thread through
    * UIObserver. A missing response, an unsuccessful HTTP result and a failure reported by the
    * server all reach onSettingsIPCParamsFinish as false.
    */
   private void modifySnapName(final QueryAllResponseEntity.DeviceBean snap, final String newName) {
        if(snap != null && !TextUtils.isEmpty(newName)){
            // An unchanged name sends no request and moves straight on. Type 2 goes to Next and
            // the other types to QUIT, the same as after a successful rename.
            if(newName.equals(snap.getName())){

               ((ActivitySetupSnap)getActivity()).getMutiProgress().setVisibility(View.VISIBLE);
               if(selectHook != null){
                   if(ActivitySetupSnap.mSnapType == 2){
                       if(selectHook != null)
                           selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
                   }else{
                       if(selectHook != null)
                           selectHook.onSelect(ActivitySetupSnap.SelectHook.QUIT);
                   }

               }
            }else{
                // Without a network only a toast appears and the rename form stays, so Save can be
                // pressed again.
                if (NetManager.getInstance().isNetConnected()) {
                    showProgressDialog("");

                    Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                        @Override
                        public void call(final Subscriber<? super BaseResponseEntity> subscriber) {
                            SetIpcParameterRequestEntity requestEntity = new SetIpcParameterRequestEntity();
                            requestEntity.setBody(UIHelper.httpSetIpcParameterName(snap, newName));
                            subscriber.onNext(DataManager.getInstance().getHttpData(requestEntity, SetIpcResponseEntity.class));
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UIObserver(new UIGetDataCallBack<SetIpcResponseEntity>() {
                                @Override
                                public void getDataFinish(boolean isSuccess, SetIpcResponseEntity data) {
                                    // The dialog opened by showProgressDialog is closed on every
                                    // path before the result is handled.
                                    dismissProgressDialog();
                                    if (isSuccess) {
                                        if (data != null) {
                                            onSettingsIPCParamsFinish(data.isSuccess(),
                                                    data, snap, newName);
                                        } else {
                                            onSettingsIPCParamsFinish(false, null, snap, newName);
                                        }
                                    } else {
                                        onSettingsIPCParamsFinish(false, null, snap, newName);
                                    }

                                }
                            }));
                } else {
                    ToastUtils.showLong(R.string.network);
                }
            }
        }else{
            // A null snap or a blank name also skips renaming and goes to QUIT.
            if(selectHook != null)
                selectHook.onSelect(ActivitySetupSnap.SelectHook.QUIT);
        }

    }



    /**
     * Applies the rename result. While the activity is still attached, the progress bar returns
     * and WebUtils.preloadLoad runs, whatever the outcome. On failure only a toast is shown, which
     * leaves the rename form up for another try.
     */
    private void onSettingsIPCParamsFinish(boolean isSuccess,
                                           BaseResponseEntity responseEntity,
                                           QueryAllResponseEntity.DeviceBean snap, String newName) {
        if (getActivity() != null) {
            ((ActivitySetupSnap)getActivity()).getMutiProgress().setVisibility(View.VISIBLE);
            WebUtils.preloadLoad(getActivity());
        }

        if (isSuccess) {
            // The local copy is updated and appended to DeviceHelper's snap list under its id, so
            // the new name is seen without another query.
            snap.setName(newName);
            DeviceHelper.getInstance().getSnapList().append(snap.getId(),snap);
            // Type 2 goes on to the next step and every other type ends the setup, the same split
            // as the unchanged-name path in modifySnapName.
            if(ActivitySetupSnap.mSnapType == 2){
                if(selectHook != null)
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
            }else{
                if(selectHook != null)
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.QUIT);
            }
        } else {
            ToastUtils.showLong(R.string.Modify_failed);
        }

    }




    /**
     * The hook is set on the field rather than passed in arguments, so a fragment rebuilt by the
     * system through the empty constructor has no hook. The null check before each onSelect call
     * covers that case.
     */
    public static FragmentSetup1_SetUPSNAP newInstance(ActivitySetupSnap.SelectHook selectHook) {
        FragmentSetup1_SetUPSNAP fragment = new FragmentSetup1_SetUPSNAP();
        fragment.selectHook = selectHook;
        return fragment;
    }
    /**
     * Android needs a public no-argument constructor to recreate fragments.
     */
    public FragmentSetup1_SetUPSNAP() {
    }

    /**
     * Binds every view the other methods use and wires the buttons whose actions never change,
     * then starts on the configuring screen. The flow itself is started by show, not here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_setup_snap, container, false);

        mSetupSnapconfigModifyName = (SetupSnapconfigModifyName) view.findViewById(R.id.modify_snap_name);

        mDisconnectSnapView = (SetupSnapWifi_DisconnectSnap)view.findViewById(R.id.fragment_setup_snap_wifi_disconnect_snap);
        mGradient = view.findViewById(R.id.gradient);
        mResetView = (SetupSnapWifiError_Reset)view.findViewById(R.id.fragment_setup_snap_wifi_error_reset);
        // The reset view's button always moves the setup to RESET_SNAP_HINT.
        mResetView.getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectHook != null)
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.RESET_SNAP_HINT);
            }
        });
        mConfigFailView = (SetupSnapconfigFailView)view.findViewById(R.id.fragment_setup_snap_configfail_view);
        // RETRY on the config-fail view runs configuration again from the start.
        mConfigFailView.getButtonOne().setText(UIUtils.getString(R.string.RETRY));
        mConfigFailView.getButtonOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
        mConfigFailView.getButtonTwo().setText(UIUtils.getString(R.string.RESET_SNAP));
        mConfigFailView.getButtonTwo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESET SNAP opens the reset view, whose button moves the setup to RESET_SNAP_HINT.
                mDisconnectSnapView.setVisibility(View.GONE);
                mResetView.setVisibility(View.VISIBLE);

                mDisconnectSnapView.setVisibility(View.GONE);
                mConfigFailView.setVisibility(View.GONE);
                mConfigLayout.setVisibility(View.GONE);
                mConfigGetCamerafailView.setVisibility(View.GONE);
            }
        });

        mConfigGetCamerafailView = (SetupSnapconfigGetCameraListFailView)view.findViewById(R.id.fragment_setup_snap_config_getCamerafail_view);
        mConfigLayout = (RelativeLayout)view.findViewById(R.id.fragment_setup_config_layout);
        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_gif);
        mTextViewTitle = (TextView) view.findViewById(R.id.fragment_setup_text_title);
        mTextViewHint = (TextView) view.findViewById(R.id.fragment_setup_text_hint);
        btnBack = (Button) view.findViewById(R.id.fragment_setup_button_back);
        btnOK = (Button) view.findViewById(R.id.fragment_setup_button_OK);
        setUI_SetupSnap();
        return view;
    }

    /**
     * Configuring screen, with the type 1 gif or the waking-up gif for any other type, a fixed
     * title and hint, and no buttons. It is shown at creation and by each retry.
     */
    private void setUI_SetupSnap() {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7);
        } else {
            mGifImageView.setImageResource(R.drawable.snap2_waking_up);
        }
        mTextViewTitle.setVisibility(View.VISIBLE);
        mTextViewTitle.setText(R.string.setup_snap_config_title);
        mTextViewHint.setVisibility(View.VISIBLE);
        mTextViewHint.setText(R.string.setup_snap_config_hint);
        btnBack.setVisibility(View.GONE);
        btnOK.setVisibility(View.GONE);
    }

    /**
     * Reboot screen used while waiting for the server, with artwork chosen by type and no title or
     * buttons. The hint text depends on GetAppMsgUtils.isUpdata, which compares the fixed version
     * string with the LED version stored in AppDataManager.
     */
    private void setUI_flashing_Snap() {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_reboot);
        } else {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_reboot_v2);
        }
        mTextViewTitle.setVisibility(View.GONE);
        mTextViewHint.setVisibility(View.VISIBLE);
        if (GetAppMsgUtils.isUpdata("2.2.147",
                AppDataManager.getInstance().getLedVersion())){
            mTextViewHint.setText(R.string.setup_snap_reboot_hint);
        } else{
            mTextViewHint.setText(R.string.setup_snap_reboot_hint_old);
        }
        btnBack.setVisibility(View.GONE);
        btnOK.setVisibility(View.GONE);
    }

    /**
     * Reached through CONNECT_WIFI_FAIL. Its RETRY sends 11, so it restarts server polling rather
     * than configuration.
     */
    private void setSnap_Success_syc_fail() {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_fail);
        } else {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_fail_v2);
        }
        mTextViewTitle.setVisibility(View.VISIBLE);
        mTextViewTitle.setText(UIUtils.getString(R.string.ohno));
        mTextViewHint.setVisibility(View.VISIBLE);
        mTextViewHint.setText(R.string.setup_snap_disconnect);
        btnBack.setVisibility(View.GONE);
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setText(UIUtils.getString(R.string.RETRY));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mHandler != null){
                    mHandler.sendEmptyMessage(11);
                }
            }
        });

    }

    /**
     * Not-found screen. Ignore ends the setup with QUIT. Retry shows the sync screen until message
     * 11 is handled, which swaps in the reboot screen and polls again.
     */
    private void setSnap_Success_not_find() {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_fail);
        } else {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_fail_v2);
        }
        mTextViewTitle.setVisibility(View.VISIBLE);
        mTextViewTitle.setText(UIUtils.getString(R.string.ohno));
        mTextViewHint.setVisibility(View.VISIBLE);
        mTextViewHint.setText(R.string.setup_snap_not_find);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setText(R.string.ignore);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectHook != null){
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.QUIT);
                }

            }
        });
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setText(UIUtils.getString(R.string.config3_retry));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setUI_Snap_Syn_server();
                if(mHandler != null){
                    mHandler.sendEmptyMessage(11);
                }

            }
        });

    }

    /**
     * Tells the user the device belongs to another account, naming the owner in masked form and
     * the signed-in account. When snap or its owner is null, the text keeps the fixed fallback
     * owner. Done only ends the setup.
     */
    private void setSnap_Success_SnapIn_other(QueryAllResponseEntity.DeviceBean snap) {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
        String snapOwner = "XXX@XXX";
        String account = UserHelper.getInstance().getUser().account;
        if(snap != null){
            if(snap.getOwner() != null){
                snapOwner = snap.getOwner().getAccount();
                // Only a non-empty, valid email is masked. It keeps everything up to and including
                // '@', puts xxx in place of the domain up to its last '.', and keeps the rest. For
                // example, with '@' at index 4 and the last '.' at index 10, the result is
                // characters 0 to 4, then xxx, then characters 10 to the end.
                if(!StringUtils.isEmpty(snapOwner) && StringUtils.isEmailValid(snapOwner)){ // 判断邮箱是否合法
                    int head = snapOwner.indexOf("@");
                    int bottom = snapOwner.lastIndexOf(".");
                    snapOwner = snapOwner.substring(0, head+1) + "xxx" + snapOwner.substring(bottom);
                }

            }
        }

        String cs = UIUtils.getString(R.string.setup_snap_another_account_hint,snapOwner,account);

        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_snap_another_account);
        } else {
            mGifImageView.setImageResource(R.drawable.setup_snap_another_account_v2);
        }
        mTextViewTitle.setVisibility(View.VISIBLE);
        mTextViewTitle.setText(UIUtils.getString(R.string.ohno));
        mTextViewHint.setVisibility(View.VISIBLE);
        mTextViewHint.setText(cs);
        btnBack.setVisibility(View.GONE);
        btnOK.setVisibility(View.VISIBLE);
        btnOK.setText(UIUtils.getString(R.string.Done));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectHook != null){
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.QUIT);
                }
            }
        });

    }

    /**
     * Shown right after configuration succeeds. It also registers mNetConnectCallBack with
     * NetCallBack, as onResume does.
     */
    private void setUI_Snap_click() {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
        NetCallBack.getInstance().registerCallBack(mNetConnectCallBack);
        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_click);
        } else {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_click_v2);
        }
        mTextViewTitle.setVisibility(View.GONE);
        mTextViewHint.setVisibility(View.VISIBLE);
        mTextViewHint.setText(R.string.setup_snap_click_hint);
        btnBack.setVisibility(View.GONE);
        btnOK.setVisibility(View.GONE);
    }

    /**
     * Sync screen, with one gif for every type. Only the not-found RETRY shows it.
     */
    private void setUI_Snap_Syn_server() {

        mDisconnectSnapView.setVisibility(View.GONE);
        mResetView.setVisibility(View.GONE);
        mConfigFailView.setVisibility(View.GONE);
        mConfigLayout.setVisibility(View.VISIBLE);
        mConfigGetCamerafailView.setVisibility(View.GONE);
            mGifImageView.setImageResource(R.drawable.setup_guide_use_7_syc);
        mTextViewTitle.setVisibility(View.GONE);
        mTextViewHint.setVisibility(View.VISIBLE);
        mTextViewHint.setText(R.string.setup_snap_syc_service);
        btnBack.setVisibility(View.GONE);
        btnOK.setVisibility(View.GONE);
    }

    private NetCallBack.NetConnectCallBack mNetConnectCallBack = new NetCallBack.NetConnectCallBack() {
        @Override
        public void connect(int isConnect) {
            Log.e(TAG," connect "+isConnect);
            // isConnect is only logged. The button state comes from the Wi-Fi that
            // WifiConfigManager reports at this moment.
            String bssid = WifiConfigManager.getInstance().getBssid();
            String ssid = WifiConfigManager.getInstance().getSsid();
            // Keeps the disconnect view's retry button clickable only while the current network
            // passes isGalnetiaSnap.
            if(AppDataManager.isGalnetiaSnap(bssid,ssid)){
                mDisconnectSnapView.getButton2().setClickable(true);
                mDisconnectSnapView.getButton2().setBackgroundResource(R.drawable.btn_bg_orange_shadow);
            }else{
                mDisconnectSnapView.getButton2().setClickable(false);
                mDisconnectSnapView.getButton2().setBackgroundResource(R.drawable.radius_button_c21_bg);
            }
        }
    };

    /**
     * Starts configuration when this step becomes visible, unless it has already succeeded.
     * isVisibleToUser comes from the base class.
     */
    @Override
    public void show() {
        super.show();
        if (isVisibleToUser && !isConfigDone) {
            retry();
        }
    }



    private void retry() {
        // Type 1 must be joined to the snap's own Wi-Fi: the current BSSID and SSID have to pass
        // isGalnetiaSnap, or only a toast is shown. That BSSID is stored, and configSnap gets a
        // null address.
        if (1 == ActivitySetupSnap.mSnapType){
            final String bssid = WifiConfigManager.getInstance().getBssid();
        if (AppDataManager.isGalnetiaSnap(bssid, WifiConfigManager.getInstance().getSsid())) {
            mDisconnectSnapView.setVisibility(View.GONE);
            mConfigGetCamerafailView.setVisibility(View.GONE);
            mConfigFailView.setVisibility(View.GONE);
            mResetView.setVisibility(View.GONE);
            mConfigLayout.setVisibility(View.VISIBLE);
            setUI_SetupSnap();
            // configSnap is started off the UI thread. The hook is installed before it so that the
            // run's callbacks reach this fragment.
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    mAppDataManager = AppDataManager.getInstance();
                    mAppDataManager.setSetupSnap(bssid);
                    mAppDataManager.setSetupSnapHook(mSetupSnapHook);
                    mAppDataManager.configSnap(null);
                }
            });
            } else {
                ToastUtils.showLong(R.string.disconnect_snap);
            }
        }else{

            // Other types skip the Wi-Fi check and configure with the setup_SSid and ip values
            // held in ActivitySetupSnap.mSnap.
            mDisconnectSnapView.setVisibility(View.GONE);
            mConfigGetCamerafailView.setVisibility(View.GONE);
            mConfigFailView.setVisibility(View.GONE);
            mResetView.setVisibility(View.GONE);
            mConfigLayout.setVisibility(View.VISIBLE);
            setUI_SetupSnap();
            ThreadManager.getLongPool().execute(new Runnable() {
                @Override
                public void run() {
                    mAppDataManager = AppDataManager.getInstance();
                    mAppDataManager.setSetupSnap(ActivitySetupSnap.mSnap.setup_SSid);
                    mAppDataManager.setSetupSnapHook(mSetupSnapHook);
                    mAppDataManager.configSnap(ActivitySetupSnap.mSnap.ip);
                }
            });
        }
    }

    /**
     * Receives progress and the final result of configSnap. onSchedule only logs the step.
     */
    private SetupSnap.SetupSnapHook mSetupSnapHook = new SetupSnap.SetupSnapHook() {
        @Override
        public void onSchedule(int step) {
            Log.e(TAG," onSchedule "+step);
        }

        @Override
        public void onEnd(final boolean suc, final SetupSnapResult.ConfigSnap errType) {

            // onEnd is moved onto the UI thread before touching views. The hook is detached first,
            // so AppDataManager no longer holds it once a result has arrived.
            UIUtils.post(new Runnable() {
                @Override
                public void run() {

                    AppDataManager.getInstance().setSetupSnapHook(null);
                    if (suc) {
                        if(mHandler != null)
                        mHandler.sendEmptyMessage(7);
                        isConfigDone = true;
                        // The FILED_AP_CONFIG1 preference is set to false once configuration
                        // succeeds.
                        SPUtils.getInstance().put("FILED_AP_CONFIG1", false);
                    } else {
                        // Two connection-check failures get their own toast before the failure
                        // screen; other errors get only the screen.
                        switch (errType) {
                            case CONFIG_SNAP_CheckDeviceConnection_failed_STATUS_NO_CONNECT_NETWORK:
                                ToastUtils.showLong(UIUtils.getString(R.string.no_cnn_fail));
                                break;
                            case CONFIG_SNAP_CheckDeviceConnection_failed_STATUS_NO_CONNECT_SOCKET:
                                ToastUtils.showLong(UIUtils.getString(R.string.no_cloud_server));
                                break;
                        }
                        setUI_setSnap_Fail(errType);
                    }
                }
            });

        }
    };

    /**
     * Splits failures in two. The eight listed disconnect types show the disconnect view, whose
     * retry button is clickable only while on the device Wi-Fi. Any other type shows the
     * config-fail view with RETRY and RESET SNAP.
     */
    private void setUI_setSnap_Fail(SetupSnapResult.ConfigSnap errType){
        if (SetupSnapResult.ConfigSnap.CONFIG_SNAP_DEFEATED_DISCONNECT_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_startConfig_failed_disconnect_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_setDeviceAccount_failed_disconnect_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_SetDeviceTimezone_failed_disconnect_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_SetAppServerAddress_failed_disconnect_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_CheckDeviceConnection_failed_disconnect_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_endConfig_failed_disconnect_SNAP == errType
                || SetupSnapResult.ConfigSnap.CONFIG_SNAP_reboot_failed_disconnect_SNAP == errType) {

            mDisconnectSnapView.setVisibility(View.VISIBLE);
            mResetView.setVisibility(View.GONE);
            mConfigFailView.setVisibility(View.GONE);
            mConfigLayout.setVisibility(View.GONE);
            mConfigGetCamerafailView.setVisibility(View.GONE);

            // The listener is set again each time this screen appears, and it just runs retry.
            mDisconnectSnapView.getButton2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();

                }
            });
        } else {
            mDisconnectSnapView.setVisibility(View.GONE);
            mConfigFailView.setVisibility(View.VISIBLE);
            mResetView.setVisibility(View.GONE);
            mConfigLayout.setVisibility(View.GONE);
            mConfigGetCamerafailView.setVisibility(View.GONE);
        }
    }
    /**
     * Registers the network listener on every resume, so the disconnect view's button tracks the
     * current Wi-Fi.
     */
    @Override
    public void onResume() {
        super.onResume();
        NetCallBack.getInstance().registerCallBack(mNetConnectCallBack);
    }

    /**
     * Removing all messages and nulling mHandler drops the delayed FLASHING_SNAP. sycEnd then
     * returns early, and onEnd and the retry buttons stop sending messages. Detaching the hook
     * from AppDataManager and nulling it leaves a configuration still running with no link to this
     * fragment's hook.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            this.mHandler.removeMessages(CONNECT_WIFI_FAIL);
            this.mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        NetCallBack.getInstance().unregisterCallBack(mNetConnectCallBack);
        if(mAppDataManager != null){
            mAppDataManager.setSetupSnapHook(null);
        }
        mSetupSnapHook = null;
    }
}
