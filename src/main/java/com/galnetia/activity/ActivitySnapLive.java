/*
 * Shows a live video stream for one device picked by id, with controls that send lamp, brightness,
 * camera-power, microphone and stream-definition commands to that device. actionStart puts the id
 * in the intent. initView binds the views and builds the MediaPlayHelper, then initData loads the
 * device record from DeviceHelper and fills in the header, lamp toggle, seek bar and thumbnail.
 * onResume reads the record again, attaches the shared video view and either starts the stream
 * through reloadVideo or shows the camera-on button or an offline hint; onPause stops playback and
 * drops the player callbacks. Each command is a SendCommandRequestEntity sent through
 * DataManager.getHttpData on a new thread, with its result handled on the main thread. On success
 * the new value is written into DeviceHelper's snap list and mDevice is read again; on failure the
 * control is rolled back and a toast is shown.
 */
package com.galnetia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ScreenUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.brivavo.sls.talkback.MediaTalkbackHelper;
import com.brivavo.slsijk.player.MediaPlayHelper;
import com.brivavo.slsijk.player.common.MpPlaybackDto;
import com.brivavo.slsijk.player.widget.SLSVideoTextureView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnetia.LoadingButton;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.ResponseEntity.SendCommandResponseEntity;
import com.galnetia.Snap.data.entity.req.mp.SendCommandRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.activity.ActivityHistoryV2;
import com.galnetia.Snap.ui.activity.ActivitySettingsWeb;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.Snap.utils.ImageUitls;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.Device;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.common.utils.Utility;
import com.galnetia.play.VideoPlayManager;
import com.galnetia.view.LiveResolutionSelectView;
import com.galnetia.view.LoadView;
import com.galnetia.view.WaveView.WaveView;
import com.galnetia.view.bubbleseekbar.BubbleSeekBar;

import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registered as click listener on the back and settings areas, the history link, the camera
 * button, the resolution-lower link and the fullscreen icon; onWidgetClick switches on those view
 * ids, and permission results arrive through the EasyPermissions callbacks.
 */
public class ActivitySnapLive extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Intent extra key under which actionStart stores the device id and initData reads it back,
     * with -1 when the extra is missing.
     */
    private static String KEY_DEVICE_ID = "KEY_DEVICE_ID";
    private static final int RC_RECORD_AUDIO = 100;

    /**
     * Upper pinch-zoom limit for the gesture layout around the video; 4F allows up to four times
     * magnification.
     */
    private static final float MAX_ZOOM = 4F;
    private TitleBarLayout mTitleBar;
    private View mTitleBarRightLayout;
    private RelativeLayout mBottomHistoryLayout;
    private RelativeLayout mPlayContext;
    private FrameLayout mMediaController;
    private ImageView mLivePreview;
    private LoadView mLoadView;
    private ImageView mImgSignalLevel;
    private TextView mTxtTitleTime;
    private TextView mTxtTitleSnapName;
    private TextView mTxtBottomHistory;
    private ViewGroup mSnapOpt;
    private ScrollView mScrollViewSnapOpt;
    private BubbleSeekBar mSeekBar;
    private ToggleButton mToggleLightOn;
    private RelativeLayout mToggleLightOnLayout;
    private View mSnapOptLine;
    private ToggleButton mToggleMic;
    private WaveView mWaveLineView;
    private GestureFrameLayout mGestureFrameLayout;
    private ViewGroup mCameraOnOff;
    private TextView mLiveHint;
    private RelativeLayout mLiveResolutionHint;
    private LiveResolutionSelectView mLiveResolutionSelect;

    /**
     * Set while a cameraOnOff request is in flight, so repeated taps send only one command;
     * cleared in the result callback on both success and failure.
     */
    private boolean isOperatingCamera = false;
    private DialogTwoButton mDialog;
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Time of the last brightness command sent during a drag, in epoch milliseconds; starts at 0,
     * so the first drag event always passes the one-second throttle.
     */
    private long mLastSetBrightnessTime;

    /**
     * Cached device record from DeviceHelper; read again in onResume and after every successful
     * command, so state checks use the latest cached values.
     */
    private QueryAllResponseEntity.DeviceBean mDevice;
    /**
     * Id taken from the intent; initData finishes the activity when DeviceHelper has no device for
     * it.
     */
    private int device_id;
    private ImageView fullscreen;
    /**
     * Player bound to VideoPlayManager's single video view and the server host; created once in
     * initPlayHelp and reused for every reloadVideo.
     */
    private MediaPlayHelper playHelper;
    /**
     * Created lazily on the first change of the mic toggle and reused afterwards.
     */
    private MediaTalkbackHelper talkbackHelper;
    /**
     * Definition level last reported by badNetState; preselected when the resolution picker opens.
     */
    private int definitionLevel;
    /**
     * Mirrors the current orientation (true in landscape); the fullscreen icon uses it to pick
     * which orientation to request.
     */
    private boolean isVideoFullScreen;


    /**
     * Starts this screen for a device id; the id must match a device known to DeviceHelper, or
     * initData closes the screen right away.
     */
    public static void actionStart(Context mContext, int deviceId) {
        Intent intent = new Intent(mContext, ActivitySnapLive.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        mContext.startActivity(intent);
    }

    @Override
    public Intent getIntent() {
        return super.getIntent();
    }

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_live;
    }

    /**
     * Binds views and wires listeners, then calls initPlayHelp before initData; playHelper must
     * exist before onResume reaches reloadVideo, and initData needs the views already bound.
     */
    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // Keeps the display awake while the live view is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        mTitleBar.getRightImage().setImageResource(R.drawable.selector_btn_settings);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBarRightLayout = findViewById(R.id.titleBar_right_layout);
        mTitleBarRightLayout.setOnClickListener(this);

        mPlayContext = findViewById(R.id.play_context);
        mImgSignalLevel = findViewById(R.id.img_title_wifi);
        mTxtTitleTime = findViewById(R.id.txt_title_time);
        mTxtTitleSnapName = findViewById(R.id.txt_title_snap_name);
        mTxtBottomHistory = findViewById(R.id.txt_bottom_history);
        mTxtBottomHistory.setOnClickListener(this);
        mMediaController = findViewById(R.id.Live_mediaController);
        mLivePreview = findViewById(R.id.live_preview);
        mLoadView = findViewById(R.id.live_loadView);
        mSnapOpt = findViewById(R.id.snap_opt);
        mScrollViewSnapOpt = findViewById(R.id.sv_snap_opt);
        mSeekBar = findViewById(R.id.seek_bar);
        mSeekBar.setOnProgressChangedListener(mOnProgressChangedListener);
        mToggleLightOn = findViewById(R.id.toggle_light_on);
        mToggleLightOnLayout = findViewById(R.id.toggle_light_on_layout);
        mBottomHistoryLayout = findViewById(R.id.bottom_history_layout);
        mSnapOptLine = findViewById(R.id.snap_opt_line);
        mToggleMic = findViewById(R.id.toggle_mic);
        // Mic starts disabled; onPrepared enables it only once the stream plays and the device
        // reports IoT online.
        mToggleMic.setEnabled(false);
        mToggleMic.setOnCheckedChangeListener(mMicToggle);
        mWaveLineView = findViewById(R.id.live_wavelineview);
        mGestureFrameLayout = findViewById(R.id.GestureFrameLayout_layout);
        // Zoom limit applies to the gesture layout that wraps the video; onScreenChanged resets
        // its state on every orientation change.
        mGestureFrameLayout.getController().getSettings().setMaxZoom(MAX_ZOOM);
        mCameraOnOff = findViewById(R.id.live_camera_onoff);
        findViewById(R.id.camera_onoff_button).setOnClickListener(this);
        mLiveHint = findViewById(R.id.live_hint);
        // Hint stays hidden until an offline, no-network or play-error state fills and shows it.
        mLiveHint.setVisibility(View.GONE);
        mLiveResolutionHint = findViewById(R.id.live_resolution_hint);
        findViewById(R.id.live_resolution_lower).setOnClickListener(this);
        // Hidden until badNetState reports a poor connection.
        mLiveResolutionHint.setVisibility(View.GONE);
        mLiveResolutionSelect = findViewById(R.id.live_resolution_select);
        fullscreen = findViewById(R.id.fullscreen);
        // Fullscreen icon stays hidden until onPrepared shows it, so orientation can only be
        // toggled once video is playing.
        fullscreen.setVisibility(View.GONE);
        fullscreen.setOnClickListener(this);

        // Player first, then device data; initData may call finish(), but the player is already
        // built by then.
        initPlayHelp();
        initData();

    }

    /**
     * No extra work; setup happens in initView and onResume.
     */
    @Override
    public void doBusiness() {

    }


    /**
     * Back closes the screen; settings and history stop the shared playback before opening the
     * next screen; the camera button sends the power-on command; the resolution link opens the
     * picker; the fullscreen icon flips orientation.
     */
    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                finish();
                break;
            case R.id.titleBar_right_layout:
                // Playback on the shared video view is stopped before the settings screen opens,
                // since that view is owned by VideoPlayManager and not by this activity.
                VideoPlayManager.getInstance().stopPlayback();
                String url = UIHelper.getSettingsUrl(mDevice.getId());
                ActivitySettingsWeb.actionStart(mActivity, url, null, device_id);
                LogUtils.e(" device_id  " + device_id);
                break;
            case R.id.txt_bottom_history:
                VideoPlayManager.getInstance().stopPlayback();
                ActivityHistoryV2.actionStart(mActivity, device_id, mDevice.getName(), 2, null);
                break;
            case R.id.camera_onoff_button:
                // The view with id camera_onoff_button must be a LoadingButton, or this cast
                // throws ClassCastException.
                cameraOnoff((LoadingButton) view);
                break;
            // Opening the picker hides the hint, preselects the last level reported by badNetState
            // and registers mISelectResolution to send the choice.
            case R.id.live_resolution_lower:
                mLiveResolutionHint.setVisibility(View.GONE);
                mLiveResolutionSelect.setSelectResolution(definitionLevel);
                mLiveResolutionSelect.setVisibility(View.VISIBLE);
                mLiveResolutionSelect.setISelectResolution(mISelectResolution);
                break;
            case R.id.fullscreen:
                // In landscape this asks for sensor portrait, otherwise sensor landscape; the
                // layout then follows through onScreenChanged once onConfigurationChanged reports
                // the change.
                if (isVideoFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }

                break;
            default:
                break;
        }
    }


    /**
     * Left empty; the setup runs in the private initData called from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }


    //***********************************init start***********

    private void initData() {
        // Starts locked to sensor portrait; the accelerometer listener later releases the lock to
        // full sensor rotation when system auto-rotate is on.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        device_id = getIntent().getIntExtra(KEY_DEVICE_ID, -1);
        mDevice = DeviceHelper.getInstance().getDevice(device_id);
        // An unknown id closes the screen, and the return skips all view setup that would read
        // mDevice.
        if (mDevice == null) {
            finish();
            return;
        }

        mTitleBar.getMiddleUpTxt().setText(mDevice.getName());
        mTxtTitleSnapName.setText(mDevice.getName());

        //信号
        if (mDevice.getSignalLevel() != 1) {
            // Signal level 1 is shown with the level-0 icon and every other level passes through
            // as-is; level 3 gives getSignalDrable(3), level 1 gives getSignalDrable(0).
            mImgSignalLevel.setImageDrawable(ImageUitls.getSignalDrable(mDevice.getSignalLevel()));
        } else {
            mImgSignalLevel.setImageDrawable(ImageUitls.getSignalDrable(0));
        }

        // The signal icon is shown only when the IoT-online flag is 1.
        if (mDevice.getStates().getIotOnline() == 1) {
            mImgSignalLevel.setVisibility(View.VISIBLE);
        } else {
            mImgSignalLevel.setVisibility(View.GONE);
        }

        //亮度
        mSeekBar.setProgress(mDevice.getBrightness());

        //灯 麦克
        mToggleLightOn.setChecked(mDevice.getLampOnoff() == 1);
        // The listener is attached after setChecked, so putting the stored lamp state on the
        // toggle does not send a lampOnOff command.
        mToggleLightOn.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Unless Device reports this version without brightness adjustment, the seek bar is shown
        // only while the lamp is on (lampOnoff 1).
        if (!Device.isNoneSupperBrightAdjustment(mDevice.getVersion())) {
            mSeekBar.setVisibility(mDevice.getLampOnoff() == 1 ? View.VISIBLE : View.GONE);
        }

        if (mDevice.getSignalLevel() != 1) {
            mImgSignalLevel.setImageDrawable(ImageUitls.getSignalDrable(mDevice.getSignalLevel()));
        } else {
            mImgSignalLevel.setImageDrawable(ImageUitls.getSignalDrable(0));
        }

        if (mDevice.getStates().getIotOnline() == 1) {
            mImgSignalLevel.setVisibility(View.VISIBLE);
        } else {
            mImgSignalLevel.setVisibility(View.GONE);
        }

        // Posted so loadPreView runs after layout, when mLivePreview has real width and height;
        // run earlier, the size parameter would be 0*0.
        mLivePreview.post(new Runnable() {
            @Override
            public void run() {
                loadPreView();
            }
        });


    }


    /**
     * The player shares VideoPlayManager's video view, which must be an SLSVideoTextureView for
     * this cast, and gets the DataManager cookie as its login session.
     */
    private void initPlayHelp() {
        String host = DataManager.getInstance().getHost();
        LogUtils.e(" getDeviceId   " + host);
        playHelper = new MediaPlayHelper((SLSVideoTextureView) VideoPlayManager.getInstance().getVideoView(), host);
        playHelper.setLoginSession(DataManager.getInstance().getCookie());
    }


    /**
     * Runs on first show and on every return from the settings or history screens, rebuilding the
     * player view and stream state from the cached device record.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Accelerometer listener registered here and unregistered in onStop, so orientation
        // tracking runs only while the screen is visible.
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor msensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, msensor, SensorManager.SENSOR_DELAY_NORMAL);


        // Clears the silent flag that startRecording sets to true, in case a talk session ended
        // while the screen was away.
        UIHelper.isSilent(false);
        // Read again so states changed on other screens, such as media online or lamp state, are
        // used below.
        mDevice = DeviceHelper.getInstance().getDevice(device_id);

        LogUtils.e(" onResume ");
        boolean isScreenOriatationLandscape = UIHelper.isScreenOriatationLandscape(mActivity);


        UIHelper.layoutPlayViewLayout(mPlayContext, isScreenOriatationLandscape);
        mTxtTitleSnapName.setVisibility(isScreenOriatationLandscape ? View.VISIBLE : View.GONE);

        // Attaches the shared video view into this screen's controller container; onPause undoes
        // it with UIHelper.removePlayView.
        UIHelper.addPlayView(mMediaController);
        UIHelper.layoutPlayViewLayout(mMediaController, isScreenOriatationLandscape);

        // Default image stays behind the video until frames are drawn.
        VideoPlayManager.getInstance().getVideoView().setBackgroundResource(R.drawable.img_load_default);

        boolean isMediaOnline = mDevice.getStates().getMediaOnline() == 1;
        mLivePreview.setVisibility(View.VISIBLE);


        // With IoT offline the mic, lamp and brightness controls are disabled; unchecking the mic
        // runs mMicToggle's stop path only if it was checked.
        if (mDevice.getStates().getIotOnline() == 0) {
            mToggleMic.setEnabled(false);
            mToggleMic.setChecked(false);
            mToggleLightOn.setEnabled(false);
            mSeekBar.setEnabled(false);
        } else {
            mToggleLightOn.setEnabled(true);
            mSeekBar.setEnabled(true);
        }

        // Three cases: media online starts the stream; media offline but IoT online on a version
        // Device marks as supporting camera on/off shows the camera-on button; otherwise an
        // offline hint is shown that retries on tap.
        if (isMediaOnline) {
            mCameraOnOff.setVisibility(View.GONE);
            reloadVideo();
        } else {

            if (mDevice.getStates().getIotOnline() == 1 && Device.isSupperCameraOnoff(mDevice.getVersion())) {
                mCameraOnOff.setVisibility(View.VISIBLE);
                // The mic stays disabled while the camera is off; onPrepared enables it after a
                // successful start.
                mToggleMic.setEnabled(false);
                mToggleMic.setChecked(false);
            } else {
                mCameraOnOff.setVisibility(View.GONE);
                mLivePreview.setVisibility(View.GONE);
                String msg_DEVICE_MEDIA_OFFLINE = UIUtils.getString(R.string.The_video_stream_was_offline, mDevice.getName());
                mLiveHint.setText(msg_DEVICE_MEDIA_OFFLINE);
                mLiveHint.setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_12));
                mLiveHint.setVisibility(View.VISIBLE);
                mLoadView.hideLoad();
                // A tap on the offline hint retries through reloadVideo, which hides the hint and
                // checks the network first.
                mLiveHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reloadVideo();
                    }
                });

                mToggleMic.setEnabled(false);
                mToggleMic.setChecked(false);
            }


        }

        // Orientation layout is applied on each resume, since rotation may have changed while
        // paused without reaching onConfigurationChanged here.
        onScreenChanged(isScreenOriatationLandscape);
    }

    /**
     * 停止所有操作
     */
    @Override
    protected void onPause() {
        // Stops shared playback, detaches the video view and calls destroyMediaPlayCallback;
        // reloadVideo adds mMediaPlayCallBack again on the next resume.
        super.onPause();
        LogUtils.e("onPause");
        VideoPlayManager.getInstance().stopPlayback();
        UIHelper.removePlayView();
        playHelper.destroyMediaPlayCallback();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from the activity rather than newConfig; both feed the same layout
        // switch in onScreenChanged.
        boolean isScreenOriatationLandscape = UIHelper.isScreenOriatationLandscape(mActivity);
        LogUtils.e(" onConfigurationChanged " + isScreenOriatationLandscape);
        onScreenChanged(isScreenOriatationLandscape);
    }

    /**
     * Switches every part of the layout between portrait and landscape and records the mode in
     * isVideoFullScreen; called from onResume and onConfigurationChanged.
     */
    private void onScreenChanged(boolean isScreenOriatationLandscape) {
        isVideoFullScreen = isScreenOriatationLandscape;
        // Resets pan and zoom, so a zoom set in one orientation is not carried into the other
        // layout.
        mGestureFrameLayout.getController().resetState();
        if (isScreenOriatationLandscape) {
            ScreenUtils.setFullScreen(mActivity);
            ScreenUtils.BottomUIMenu(mActivity, false);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mScrollViewSnapOpt.getLayoutParams();
            // In landscape a negative 115 dp top margin pulls the options panel up over the video,
            // with a transparent background and the lamp row, history bar and divider hidden.
            lp.setMargins(0, -ScreenUtils.dp2px(115), 0, 0);
            mScrollViewSnapOpt.setLayoutParams(lp);
            mSnapOpt.setBackgroundColor(Utils.getContext().getResources().getColor(R.color.color_transparent));
            mToggleLightOnLayout.setVisibility(View.GONE);
            mBottomHistoryLayout.setVisibility(View.GONE);
            mSnapOptLine.setVisibility(View.GONE);
            mToggleMic.setTextColor(Utils.getContext().getResources().getColorStateList(R.color.selector_color_txt_mic_full_screen));
        } else {
            ScreenUtils.BottomUIMenu(mActivity, true);
            // Portrait clears the fullscreen and no-limits window flags and shows the bottom menu
            // again, so the system bars return.
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mScrollViewSnapOpt.getLayoutParams();
            // Portrait restores a 15 dp gap below the video, and the panel background goes white
            // again.
            lp.setMargins(0, ScreenUtils.dp2px(15), 0, 0);
            mScrollViewSnapOpt.setLayoutParams(lp);
            mSnapOpt.setBackgroundColor(Utils.getContext().getResources().getColor(R.color.color_white));
            mToggleLightOnLayout.setVisibility(View.VISIBLE);
            mBottomHistoryLayout.setVisibility(View.VISIBLE);
            mSnapOptLine.setVisibility(View.VISIBLE);
            mToggleMic.setTextColor(Utils.getContext().getResources().getColorStateList(R.color.selector_color_txt_mic));
        }
        UIHelper.layoutPlayViewLayout(mPlayContext, isScreenOriatationLandscape);
        UIHelper.layoutPlayViewLayout(mMediaController, isScreenOriatationLandscape);
        UIHelper.layoutPlayView1(VideoPlayManager.getInstance().getVideoView(), isScreenOriatationLandscape);
        UIHelper.layoutPlayView1(mLivePreview, isScreenOriatationLandscape);
        UIHelper.layoutPlayViewLayout(mGestureFrameLayout, isScreenOriatationLandscape);
        UIHelper.layoutPlay_TitleBar(mTitleBar, isScreenOriatationLandscape);
        mTxtTitleSnapName.setVisibility(isScreenOriatationLandscape ? View.VISIBLE : View.GONE);
        UIHelper.layoutPlay_BottomBar(mTxtBottomHistory, isScreenOriatationLandscape);
        // In portrait the gesture layout is reset through the main handler 500 ms later, so it
        // runs after the layout changes above have been processed.
        if (!isScreenOriatationLandscape) {
            Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIHelper.resetGestureFrameLayout(mGestureFrameLayout, false);
                }
            }, 500);
        }
        UIHelper.layoutPlay_imgfullscreen(fullscreen, isScreenOriatationLandscape);
        // In landscape the fullscreen icon is brought to the front so it stays above the video.
        if (isScreenOriatationLandscape) {
            fullscreen.bringToFront();
        }
    }


    /**
     * Turns the camera on only, sending cameraOnOff with value 1. While the request runs, the
     * button shows loading and the settings entry is disabled so the user cannot leave through it.
     */
    private void cameraOnoff(final LoadingButton loadingButton) {
        if (isOperatingCamera) return;
        isOperatingCamera = true;
        loadingButton.showLoading();
        mTitleBarRightLayout.setEnabled(false);
        mTitleBarRightLayout.setClickable(false);

        // getHttpData runs on a new thread; observeOn delivers its single onNext to UIObserver on
        // the main thread.
        rx.Observable.create(new rx.Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                SendCommandRequestEntity mCommandRequestEntity = new SendCommandRequestEntity();
                mCommandRequestEntity.setDeviceId(String.valueOf(mDevice.getId()));
                mCommandRequestEntity.setCommand("cameraOnOff");
                mCommandRequestEntity.setValue(1);
                subscriber.onNext(DataManager.getInstance().getHttpData(mCommandRequestEntity, SendCommandResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                    @Override
                    public void getDataFinish(final boolean isSuccess, final SendCommandResponseEntity baseResponseEntity) {
                        Utils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Guard flag, button text and settings entry are restored on both
                                // outcomes, so the button can be tapped again.
                                isOperatingCamera = false;
                                loadingButton.showButtonText();
                                mTitleBarRightLayout.setEnabled(true);
                                mTitleBarRightLayout.setClickable(true);
                                if (isSuccess) {
                                    mCameraOnOff.setVisibility(View.GONE);
                                    // On success the cached record is marked media online and
                                    // written back under its id, mDevice is read again and
                                    // reloadVideo starts the stream; a later onResume then takes
                                    // the media-online branch.
                                    QueryAllResponseEntity.DeviceBean mDeviceTemp = DeviceHelper.getInstance().getDevice(mDevice.getId());
                                    mDeviceTemp.getStates().setMediaOnline(1);
                                    DeviceHelper.getInstance().getSnapList().append(mDeviceTemp.getId(), mDeviceTemp);
                                    mDevice = DeviceHelper.getInstance().getDevice(mDevice.getId());
                                    reloadVideo();
                                } else {
                                    // On failure the button stays visible and the toast shows the
                                    // server message when it is non-empty, or a generic failure
                                    // string otherwise.
                                    mCameraOnOff.setVisibility(View.VISIBLE);
                                    if (baseResponseEntity != null && !TextUtils.isEmpty(baseResponseEntity.getMessage())) {
                                        ToastUtils.showLong(baseResponseEntity.getMessage());
                                    } else {
                                        ToastUtils.showLong(R.string.toast_light_failure);
                                    }
                                }
                            }
                        });
                    }
                }));


    }

    /**
     * 加载预览图
     */
    private void loadPreView() {
        // Adds the preview's pixel size to the thumbnail URL; for a width of 1080 and height of
        // 608, ".../t.jpg" becomes ".../t.jpg?size=1080*608", and a URL that already has "?" gets
        // "&size=1080*608".
        String url = mDevice.getThumbUrl();
        StringBuffer sb = new StringBuffer();
        if (mDevice.getThumbUrl().contains("?")) {
            sb.append("&size=");
        } else {
            sb.append("?size=");
        }
        sb.append(mLivePreview.getWidth()).append("*").append(mLivePreview.getHeight());
        url += sb;
        // Glide shows the default image while loading and again on failure; both listener methods
        // return false, so Glide still updates the target itself.
        Glide.with(UIUtils.getContext())
                .load(url)
                .placeholder(R.drawable.img_load_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mLivePreview.setImageResource(R.drawable.img_load_default);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(mLivePreview);
    }


    /**
     * 加载视频
     */
    public void reloadVideo() {
        // The hint is hidden first; with no network the no-network hint is shown and nothing
        // starts, otherwise the loader shows and the player callbacks drive the next UI state.
        mLiveHint.setVisibility(View.GONE);
        LogUtils.e(" reloadVideo ");
        if (!ActivityUIUtils.isNetConnected()) {
            setUI_NO_NETWORK();
            return;
        }
        mLoadView.showLoad();
        // Callback is registered before startLive, so events from the start are delivered; onPause
        // removes it through destroyMediaPlayCallback.
        playHelper.addMediaPlayCallback(mMediaPlayCallBack);
        playHelper.startLive(String.valueOf(mDevice.getId()));
    }

    /**
     * 设置无网络时的界面
     */
    public void setUI_NO_NETWORK() {
        // No-network message shown as a tap-to-retry hint; a tap hides it and calls reloadVideo,
        // which checks the network again and can bring this hint straight back.
        String msg_NO_NETWORK = UIUtils.getString(R.string.network);
        mLiveHint.setText(msg_NO_NETWORK);
        mLiveHint.setTextColor(Utils.getContext().getResources().getColor(R.color.brackground_color_0));
        mLiveHint.setVisibility(View.VISIBLE);
        mLiveHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveHint.setVisibility(View.GONE);
                reloadVideo();
            }
        });
    }

    private void setUI_DEVICE_MEDIA_OFFLINE() {
        // Used by onRetryError when the device is IoT offline; it hides the loader and retries on
        // tap.
        String msg_DEVICE_MEDIA_OFFLINE = UIUtils.getString(R.string.The_video_stream_was_offline, mDevice.getName());
        mLiveHint.setTextColor(Utils.getContext().getResources().getColor(R.color.brackground_color_0));
        mLiveHint.setText(msg_DEVICE_MEDIA_OFFLINE);
        mLiveHint.setVisibility(View.VISIBLE);
        mLoadView.hideLoad();
        mLiveHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLiveHint.setVisibility(View.GONE);
                reloadVideo();
            }
        });
    }

    /**
     * 播放错误
     */
    private void serUIgetPlayInfoError() {
        // Used for retry failures while the device is IoT online and for playEnd, so a live stream
        // that ends is shown as an error with tap-to-retry.
        mLoadView.hideLoad();
        String msg_Can_not_resolve_this_video_address = UIUtils.getString(R.string.Can_not_resolve_this_video_address);
        mLiveHint.setText(msg_Can_not_resolve_this_video_address);
        mLiveHint.setTextColor(Utils.getContext().getResources().getColor(R.color.brackground_color_0));
        mLiveHint.setVisibility(View.VISIBLE);
        mLiveHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadVideo();
            }
        });
    }

    // ************************ listener *******************************

    private MediaPlayHelper.MediaPlayCallBack mMediaPlayCallBack = new MediaPlayHelper.MediaPlayCallBack() {
        // First frames are ready: the fullscreen icon shows and the loader and thumbnail hide. The
        // mic is reset only when no talk session runs, so a stream restart during talkback leaves
        // the toggle alone; it is enabled only when IoT online is 1.
        @Override
        public void onPrepared() {
            LogUtils.e(" onPrepared ");
            fullscreen.setVisibility(View.VISIBLE);
            mLoadView.hideLoad();
            if (!isRecording) {
                if (mDevice.getStates().getIotOnline() == 1) {
                    LogUtils.e(" debug mToggleMic");
                    mToggleMic.setEnabled(true);
                    mToggleMic.setChecked(false);
                } else {
                    LogUtils.e(" debug mToggleMic");
                    mToggleMic.setEnabled(false);
                    mToggleMic.setChecked(false);
                }
            }
            mLivePreview.setVisibility(View.GONE);
        }

        // Each retry shows the loader again; retry counts are not checked here.
        @Override
        public void onRetrying(String error, int retryCount) {
            LogUtils.e(" onRetrying ");
            mLoadView.showLoad();
        }

        // Retries exhausted: with IoT online the play-info error is shown, otherwise the
        // media-offline hint; both retry on tap.
        @Override
        public void onRetryError(String error, int retryCount) {
            if (mDevice.getStates().getIotOnline() == 1) {
                serUIgetPlayInfoError();
            } else {
                setUI_DEVICE_MEDIA_OFFLINE();
            }
            LogUtils.e(" onRetryError ");
        }

        @Override
        public void playEnd(MpPlaybackDto.PlayDataDto dto) {
            LogUtils.e(" playEnd ");
            serUIgetPlayInfoError();
        }

        // Ignored for live view; only logged.
        @Override
        public void playNext(MpPlaybackDto.PlayDataDto dto) {
            LogUtils.e(" playNext ");
        }

        // The progress value is only logged; the title shows the current wall-clock time in
        // DateUtils.dateDateFormat, set through the main handler.
        @Override
        public void onProgress(long progress) {
            LogUtils.e(" onProgress " + progress);
            final String strTime = DateUtils.dateDateFormat.format(new Date());
            LogUtils.e(" time " + strTime);
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mTxtTitleTime != null) {
                        mTxtTitleTime.setText(strTime);
                    }
                }
            });
        }

        // The reported level is stored before posting, so the picker opened from the hint
        // preselects it; only the hint's visibility changes on the main thread.
        @Override
        public void badNetState(int state, final int h) {
            definitionLevel = h;
            UIUtils.getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    mLiveResolutionHint.setVisibility(View.VISIBLE);
                }
            });
            LogUtils.e(" badNetState " + state + " h " + h);
        }

        // Not used for live view.
        @Override
        public void onLiveStorageMP4(int state) {

        }
    };

    /**
     * While dragging, at most one brightness command goes out per 1000 ms; release always tries to
     * save. Drag events at 0, 400 and 1100 ms send at 0 and 1100, then the release sends the final
     * value.
     */
    private BubbleSeekBar.OnProgressChangedListener mOnProgressChangedListener = new BubbleSeekBar.OnProgressChangedListener() {
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            LogUtils.e(" onProgressChanged : " + progress + " progressFloat : " + progressFloat + " fromUser : " + fromUser);
            // Only user drags send commands; setProgress calls from initData or a failed save come
            // with fromUser false and are ignored.
            if (fromUser) {
                long timeInMillis = System.currentTimeMillis();
                if (timeInMillis - mLastSetBrightnessTime >= 1000L) {
                    mLastSetBrightnessTime = timeInMillis;
                    saveBrightness(progress, false);
                }
            }
        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            LogUtils.e(" getProgressOnActionUp : " + progress + " progressFloat : " + progressFloat);
            // saveBrightness drops the release value when it equals the cached brightness.
            saveBrightness(progress, true);
        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            LogUtils.e(" getProgressOnFinally : " + progress + " progressFloat : " + progressFloat + " fromUser : " + fromUser);
        }
    };
    /**
     * True for user taps; set false just before the failure path rolls the toggle back, so the
     * rollback's own callback sends no command and instead resets the flag to true.
     */
    boolean isFromUserLampOnOff = true;
    /**
     * Lamp toggle: a user change updates seek bar visibility right away, sends lampOnOff, then
     * keeps or rolls back the change based on the result.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            LogUtils.e(" onCheckedChanged : " + isChecked);
            if (isFromUserLampOnOff) {
                // Seek bar visibility follows the new toggle state at once, before the device has
                // confirmed.
                if (!Device.isNoneSupperBrightAdjustment(mDevice.getVersion())) {
                    mSeekBar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                }

                rx.Observable.create(new rx.Observable.OnSubscribe<BaseResponseEntity>() {
                    @Override
                    public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                        SendCommandRequestEntity mCommandRequestEntity = new SendCommandRequestEntity();
                        mCommandRequestEntity.setDeviceId(String.valueOf(mDevice.getId()));
                        mCommandRequestEntity.setCommand("lampOnOff");
                        // Checked sends 1, unchecked sends 0.
                        mCommandRequestEntity.setValue(isChecked ? 1 : 0);
                        subscriber.onNext(DataManager.getInstance().getHttpData(mCommandRequestEntity, SendCommandResponseEntity.class));
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                            @Override
                            public void getDataFinish(boolean isSuccess, SendCommandResponseEntity baseResponseEntity) {
                                // The cached record still holds the old lamp state here, which the
                                // failure path uses for the rollback.
                                QueryAllResponseEntity.DeviceBean mDeviceTemp = DeviceHelper.getInstance().getDevice(mDevice.getId());
                                if (isSuccess) {
                                    mDeviceTemp.setLampOnoff(isChecked ? 1 : 0);
                                    DeviceHelper.getInstance().getSnapList().append(mDeviceTemp.getId(), mDeviceTemp);
                                    mDevice = DeviceHelper.getInstance().getDevice(mDevice.getId());
                                } else {
                                    // Rollback: with the flag cleared, the setChecked below
                                    // re-enters this listener in the else branch, which sends
                                    // nothing and resets the flag.
                                    isFromUserLampOnOff = false;
                                    mToggleLightOn.setChecked((mDeviceTemp.getLampOnoff() == 1) ? true : false);
                                    if (baseResponseEntity != null && !TextUtils.isEmpty(baseResponseEntity.getMessage())) {
                                        ToastUtils.showLong(baseResponseEntity.getMessage());
                                    } else {
                                        ToastUtils.showLong(R.string.toast_light_failure);
                                    }
                                }
                                // Final seek bar visibility follows the cached lamp state, which
                                // is the new state on success and the old one on failure.
                                if (!Device.isNoneSupperBrightAdjustment(mDevice.getVersion())) {
                                    mSeekBar.setVisibility(mDeviceTemp.getLampOnoff() == 1 ? View.VISIBLE : View.GONE);
                                }
                            }
                        }));


            } else {
                // Consumes a programmatic change: the flag goes back to true and seek bar
                // visibility follows mDevice's lamp state.
                isFromUserLampOnOff = true;
                if (!Device.isNoneSupperBrightAdjustment(mDevice.getVersion())) {
                    mSeekBar.setVisibility(mDevice.getLampOnoff() == 1 ? View.VISIBLE : View.GONE);
                }
            }

        }
    };

    /**
     * False while the mic is being unchecked by a talkback callback rather than the user; it
     * suppresses the turn-on-microphone dialog. The callbacks set it to !isChecked first: a
     * checked toggle gives false and the listener fires, while an already unchecked one gives true
     * and no listener runs.
     */
    private boolean isFromUserMicOnoff = true;
    /**
     * Talkback results; each one posts its UI changes to the main handler.
     */
    private MediaTalkbackHelper.TalkbackCallback<String> mTalkbackCallback = new MediaTalkbackHelper.TalkbackCallback<String>() {
        @Override
        public void onSuccess(String s) {
            LogUtils.e(" onSuccess " + s);
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // On success the loading dialog closes, fullscreen is reapplied in landscape,
                    // the wave view is bound to the talkback helper, the button reads Stop, and
                    // lamp and brightness are locked while talking.
                    UIHelper.dismissLoading(loadingProgressDialog);
                    if (UIHelper.isScreenOriatationLandscape(mActivity)) {
                        ScreenUtils.setFullScreen(mActivity);
                        ScreenUtils.BottomUIMenu(mActivity, false);
                    }
                    mWaveLineView.setVisibility(View.VISIBLE);
                    mWaveLineView.setTalkbackHelper(talkbackHelper);
                    mToggleMic.setText(Utils.getContext().getResources().getString(R.string.Stop));
                    mToggleLightOn.setEnabled(false);
                    mSeekBar.setEnabled(false);
                }
            });


        }

        @Override
        public void onFail(Throwable e) {
            // isRecording is cleared before posting, so a later onPrepared may reset the mic
            // toggle.
            isRecording = false;
            LogUtils.e(" onFail " + e.toString());
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (UIHelper.isScreenOriatationLandscape(mActivity)) {
                        ScreenUtils.setFullScreen(mActivity);
                        ScreenUtils.BottomUIMenu(mActivity, false);

                    }
                    UIHelper.isSilent(false);
                    LogUtils.e(" debug mToggleMic");
                    // Marks the uncheck below as not from the user, so mMicToggle stops talkback
                    // without asking to turn on the microphone.
                    isFromUserMicOnoff = !mToggleMic.isChecked();
                    mToggleMic.setChecked(false);
                    mWaveLineView.setVisibility(View.INVISIBLE);
                    mWaveLineView.setTalkbackHelper(null);
                    UIHelper.dismissLoading(loadingProgressDialog);
                    // Failure shows a toast; onStop below does the same cleanup without one.
                    ToastUtils.showLong(R.string.toast_open_ap_connect_failed);
                }
            });
        }

        @Override
        public void onStop(String s) {
            // Device- or helper-side stop: same cleanup as onFail, minus the toast.
            isRecording = false;
            LogUtils.e(" onStop " + s.toString());
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (UIHelper.isScreenOriatationLandscape(mActivity)) {
                        ScreenUtils.setFullScreen(mActivity);
                        ScreenUtils.BottomUIMenu(mActivity, false);
                    }
                    UIHelper.isSilent(false);
                    LogUtils.e(" debug onStop ");
                    isFromUserMicOnoff = !mToggleMic.isChecked();
                    mToggleMic.setChecked(false);
                    mWaveLineView.setVisibility(View.INVISIBLE);
                    mWaveLineView.setTalkbackHelper(null);
                    UIHelper.dismissLoading(loadingProgressDialog);
                }
            });

        }
    };
    private boolean isRecording = false;
    /**
     * Mic toggle: the talkback helper is built lazily with host, device id, Common.uuid and the
     * session cookie. Checked asks for the audio permission and starts talking. Unchecked stops
     * talkback, restores lamp and brightness controls by IoT state, and for a user uncheck may
     * offer to turn on the device microphone.
     */
    private CompoundButton.OnCheckedChangeListener mMicToggle = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LogUtils.e(" debug onCheckedChanged ");
            if (talkbackHelper == null) {
                String host = DataManager.getInstance().getHost();
                talkbackHelper = new MediaTalkbackHelper(host, String.valueOf(mDevice.getId()), Common.uuid);
                talkbackHelper.setLoginSession(DataManager.getInstance().getCookie());
            }

            if (isChecked) {
                requestRecordAudio();
            } else {
                LogUtils.e(" debug onCheckedChanged ");
                UIHelper.dismissLoading(loadingProgressDialog);
                // Stop is requested with the same callback, so its onStop also arrives through
                // mTalkbackCallback.
                talkbackHelper.stopRecording(mTalkbackCallback);
                isRecording = false;
                mWaveLineView.setVisibility(View.INVISIBLE);
                mWaveLineView.setTalkbackHelper(null);
                // Lamp and brightness are re-enabled only when IoT online is 1, undoing the lock
                // set in onSuccess.
                if (mDevice.getStates().getIotOnline() == 1) {
                    mToggleLightOn.setEnabled(true);
                    mSeekBar.setEnabled(true);
                } else {
                    mToggleLightOn.setEnabled(false);
                    mSeekBar.setEnabled(false);
                }
                if (isFromUserMicOnoff) {
                    // For a user uncheck on a device whose micOnOff is 0, a dialog offers to turn
                    // the device microphone on.
                    if (mDevice.getMicOnOff() == 0) {
                        // One dialog instance is created and reused; its listener is replaced on
                        // each show.
                        if (mDialog == null) {
                            mDialog = new DialogTwoButton(mActivity);
                        }
                        mDialog.setListener(new DialogTwoButton.DialogSelectListener() {
                            @Override
                            public void confirm() {
                                // Confirm sends micOnOff 1; cancel does nothing.
                                sendHttpMicOnoff();
                            }

                            @Override
                            public void cancle() {

                            }
                        });
                        mDialog.show();
                        mDialog.setDialogMessage(UIUtils.getString(R.string.Turn_on_microphone));
                        mDialog.setBtnCancleText(UIUtils.getString(R.string.Cancel));
                        mDialog.setBtnConfirmText(UIUtils.getString(R.string.turn_on));
                        mDialog.getHintText().setVisibility(View.GONE);
                    }

                } else {
                    // Consumes the not-from-user mark, so the next uncheck counts as the user's
                    // again.
                    isFromUserMicOnoff = true;
                }
                // Silent flag cleared after any stop, matching the true set in startRecording.
                UIHelper.isSilent(false);
            }

        }
    };
    /**
     * Picker choice: the picker hides and definitionLevel is sent with the chosen type; the result
     * is not used, and no local state changes.
     */
    private LiveResolutionSelectView.ISelectResolution mISelectResolution = new LiveResolutionSelectView.ISelectResolution() {

        @Override
        public void select(final int resolutionType) {
            mLiveResolutionSelect.setVisibility(View.GONE);
            Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                    SendCommandRequestEntity mCommandRequestEntity = new SendCommandRequestEntity();
                    mCommandRequestEntity.setDeviceId(String.valueOf(mDevice.getId()));
                    mCommandRequestEntity.setCommand("definitionLevel");
                    mCommandRequestEntity.setValue(resolutionType);
                    subscriber.onNext(DataManager.getInstance().getHttpData(mCommandRequestEntity, SendCommandResponseEntity.class));
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                        @Override
                        public void getDataFinish(boolean isSuccess, SendCommandResponseEntity baseResponseEntity) {

                        }
                    }));
        }
    };

    /**
     * On each accelerometer event the system auto-rotate setting is read, and a missing setting
     * counts as on. When Utility.getDirection gives a new direction and auto-rotate is on, the
     * activity asks for SCREEN_ORIENTATION_SENSOR, lifting any portrait or landscape lock set
     * earlier.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Stays -1 for events that are not from the accelerometer.
            int orientation = -1;

            // 判断当前是否旋转屏幕
            int screenChangeValue = 0;
            try {
                screenChangeValue = android.provider.Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
                // A missing setting is treated as auto-rotate on, value 1.
                screenChangeValue = 1;
                e.printStackTrace();
            }

            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                orientation = Utility.getDirection((int) sensorEvent.values[0],
                        (int) sensorEvent.values[1], (int) sensorEvent.values[2]);
                // Orientation is requested only when the direction changes, not on every sensor
                // event.
                if (mPhoneOrientation != orientation) {
                    mPhoneOrientation = orientation;
                    if (screenChangeValue == 1) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        LogUtils.e("Orientation Sensor Changed! value = " + mPhoneOrientation);
                    }
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };
    /**
     * Last direction from Utility.getDirection; starts at 0, so the first event with a different
     * direction counts as a change.
     */
    private int mPhoneOrientation;

    //***********************************permissions start***********

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    //***********************************permissions end***********


    private void saveBrightness(final int progress, boolean isUp) {
        // Sends only when the device exists in DeviceHelper and the value differs from the cached
        // brightness. Success stores it in the cache; failure shows a toast and moves the seek bar
        // back to the cached value with fromUser false, so no new command goes out.
        QueryAllResponseEntity.DeviceBean deviceFull = DeviceHelper.getInstance().getDevice(mDevice.getId());
        if (deviceFull != null && deviceFull.getBrightness() != progress) {

            rx.Observable.create(new rx.Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                    SendCommandRequestEntity mCommandRequestEntity = new SendCommandRequestEntity();
                    mCommandRequestEntity.setDeviceId(String.valueOf(mDevice.getId()));
                    mCommandRequestEntity.setCommand("brightness");
                    // Sends the seek bar's progress as it is, in whatever range the BubbleSeekBar
                    // is set to.
                    mCommandRequestEntity.setValue(progress);

                    subscriber.onNext(DataManager.getInstance().getHttpData(mCommandRequestEntity, SendCommandResponseEntity.class));
                }
            }).subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                        @Override
                        public void getDataFinish(boolean isSuccess, SendCommandResponseEntity baseResponseEntity) {
                            QueryAllResponseEntity.DeviceBean mDeviceTemp = DeviceHelper.getInstance().getDevice(mDevice.getId());
                            if (isSuccess) {
                                mDeviceTemp.setBrightness(progress);
                                DeviceHelper.getInstance().getSnapList().append(mDeviceTemp.getId(), mDeviceTemp);
                                mDevice = DeviceHelper.getInstance().getDevice(mDevice.getId());
                            } else {
                                ToastUtils.showLong(R.string.NewActivityDeviceSnapDetail_save_fail);
                                mSeekBar.setProgress(mDeviceTemp.getBrightness());
                            }
                        }
                    }));

        }
    }

    /**
     * Turns the device microphone on with micOnOff 1; success sets micOnOff 1 in the cache so the
     * dialog in mMicToggle is not shown again, failure only shows a toast.
     */
    private void sendHttpMicOnoff() {


        rx.Observable.create(new rx.Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                SendCommandRequestEntity mCommandRequestEntity = new SendCommandRequestEntity();
                mCommandRequestEntity.setDeviceId(String.valueOf(mDevice.getId()));
                mCommandRequestEntity.setCommand("micOnOff");
                mCommandRequestEntity.setValue(1);

                subscriber.onNext(DataManager.getInstance().getHttpData(mCommandRequestEntity, SendCommandResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<SendCommandResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, SendCommandResponseEntity baseResponseEntity) {
                        QueryAllResponseEntity.DeviceBean mDeviceTemp = DeviceHelper.getInstance().getDevice(mDevice.getId());
                        if (isSuccess) {
                            mDeviceTemp.setMicOnOff(1);
                            DeviceHelper.getInstance().getSnapList().append(mDeviceTemp.getId(), mDeviceTemp);
                            mDevice = DeviceHelper.getInstance().getDevice(mDevice.getId());
                        } else {
                            ToastUtils.showLong(R.string.NewActivityDeviceSnapDetail_save_fail);
                        }
                    }
                }));


    }


    //***********************************RecordAudio start***********


    private void startRecording() {
        // Sets the silent flag, starts talkback with mTalkbackCallback, shows the loading dialog
        // and reapplies fullscreen in landscape; the dialog closes in the callback.
        LogUtils.e(" debug startRecording");
        UIHelper.isSilent(true);
        talkbackHelper.startTalkback(mTalkbackCallback);
        loadingProgressDialog = UIHelper.showLoading(ActivitySnapLive.this, false, loadingProgressDialog);
        if (UIHelper.isScreenOriatationLandscape(mActivity)) {
            ScreenUtils.setFullScreen(mActivity);
            ScreenUtils.BottomUIMenu(mActivity, false);
        }
        // Marks a talk session so onPrepared leaves the mic toggle alone; onFail and onStop clear
        // it again.
        isRecording = true;
    }

    /**
     * Request the record audio permission, then start talkback.
     */
    @AfterPermissionGranted(RC_RECORD_AUDIO)
    public void requestRecordAudio() {
        LogUtils.e(" debug requestExternalStorage");
        // With permission already held, talking starts at once; otherwise EasyPermissions shows
        // the rationale and asks, and a grant runs this method again through the annotation.
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.RECORD_AUDIO)) {
            startRecording();
        } else {
            // Request one permission
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_RECORD_AUDIO),
                    RC_RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are handed to EasyPermissions, which triggers the @AfterPermissionGranted method
        // and the callbacks above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e(" debug onRequestPermissionsResult");
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    //***********************************RecordAudio end***********


    @Override
    protected void onStop() {
        // Sensor listener is removed, pairing with the register in onResume.
        super.onStop();
        SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorManager.unregisterListener(mSensorEventListener);

        LogUtils.e(" debug mToggleMic");

        // Unchecking the mic runs mMicToggle's stop path when it was checked, so leaving the
        // screen ends any talk session.
        mToggleMic.setChecked(false);
    }

    @Override
    protected void onDestroy() {
        // No extra cleanup beyond the base class.
        super.onDestroy();
    }

}
