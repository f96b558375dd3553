/*
 * Plays back one recorded motion-event clip passed in by a fragment, and shows its device name,
 * zone, zone colour, time and detected-object icons over a preview thumbnail, with options to
 * download or delete the clip. initView wires the views, builds a MediaPlayHelper around the
 * shared video view held by VideoPlayManager, and then initData reads the MotionBean from the
 * intent. Each onResume attaches the shared play view to this layout and starts playback through
 * reloadVideo, which registers mMediaPlayCallBack; onPause stops playback and detaches the view
 * again. Player callbacks post their view updates to the main handler. An accelerometer listener,
 * registered in onResume and removed in onStop, hands rotation back to the sensor; orientation
 * changes go through onScreenChanged to switch between the portrait and full-screen layouts.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ScreenUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.brivavo.slsijk.player.MediaPlayHelper;
import com.brivavo.slsijk.player.common.MpPlaybackDto;
import com.brivavo.slsijk.player.widget.SLSVideoTextureView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Key;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.SecurityRemoveRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.MotionBean;
import com.galnetia.Snap.ui.activity.ActivityHistoryV2;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.Snap.utils.download.DownLoadCallback;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.SystemUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.common.utils.Utility;
import com.galnetia.play.VideoPlayManager;
import com.galnetia.view.LoadView;

import java.io.File;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles clicks for every button through onClick, and implements the EasyPermissions callbacks
 * for the storage permission that downloads need below API 33.
 */
public class ActivityMotionPlay extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @Override
    public int bindLayout() {

        return R.layout.activity_motion_play;
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Result code used only after the server confirms a delete; the result intent carries the
     * deleted MotionBean under Key.KEY_MOTION so the caller can drop it from its list.
     */
    public static final int DELETE_RESULTCODE = 2;
    /**
     * Extra key written by actionStartForResult and read back in initData; it is separate from
     * Key.KEY_MOTION, which is used for the delete result.
     */
    private static String KEY_MOTION = "KEY_MOTION";
    /**
     * Upper pinch-zoom factor for the gesture layout that wraps the video.
     */
    private static final float MAX_ZOOM = 4;
    private static final int RC_EXTERNAL_STORAGE = 4;

    private TitleBarLayout mTitleBar;
    private RelativeLayout mPlayContext;

    private View mMotionColor;
    private TextView mTvZoneName, mTvMotionTime;
    private ImageView mImgZoneObj1, mImgZoneObj2, mImgZoneObj3, mImgZoneObj4;

    private FrameLayout mMediaController;
    private ImageView mLivePreview;
    private ImageView mImgPlay;
    private LoadView mLoadView;

    private GestureFrameLayout mGestureFrameLayout;

    private TextView mLiveHint, mSnapName;

    private ImageView mPlayfullscreen;
    private TextView mPlayDuration, mPlayTime;
    private MediaPlayHelper playHelper;
    /**
     * Hides the play/pause overlay only if the video is still playing when it fires. A tap posts
     * it 3000 ms after showing the stop icon, so a paused video keeps its play button on screen.
     */
    private Runnable hindPlayRunnable = new Runnable() {
        public void run() {
            if (VideoPlayManager.getInstance().isPlaying()) {
                if (mImgPlay != null) {
                    mImgPlay.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Set when the user pauses with the play button, so the next press resumes with play() instead
     * of reloading from the start; playEnd clears it, so a finished clip is restarted through
     * reloadVideo.
     */
    private boolean isPause = false;
    private SeekBar mPlaySeekBar;

    /**
     * Set once in initData from the launching intent; the later methods read it without a null
     * check.
     */
    private MotionBean mMotion;
    private LoadingProgressDialog mProgressDilag;


    private TextView mTxtBottomHistory;

    /**
     * Starts from a fragment so that the delete result is delivered to that fragment; the bean
     * travels as a Serializable extra.
     */
    public static void actionStartForResult(Fragment fragment, MotionBean motionBean, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ActivityMotionPlay.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_MOTION, motionBean);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Keeps the display awake for as long as this window is shown, so it does not dim during
        // playback.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleBar = (TitleBarLayout) findViewById(R.id.title_bar);
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);

        mPlayContext = (RelativeLayout) findViewById(R.id.play_context);

        mMotionColor = findViewById(R.id.motion_color);
        mTvZoneName = (TextView) findViewById(R.id.tv_zone_name);

        mImgZoneObj1 = (ImageView) findViewById(R.id.img_zone_obj1);
        mImgZoneObj2 = (ImageView) findViewById(R.id.img_zone_obj2);
        mImgZoneObj3 = (ImageView) findViewById(R.id.img_zone_obj3);
        mImgZoneObj4 = (ImageView) findViewById(R.id.img_zone_obj4);

        mTvMotionTime = (TextView) findViewById(R.id.tv_motion_time);

        mTxtBottomHistory = (TextView) findViewById(R.id.txt_bottom_history);
        mTxtBottomHistory.setOnClickListener(this);

        mMediaController = (FrameLayout) findViewById(R.id.Live_mediaController);
        mLivePreview = (ImageView) findViewById(R.id.live_preview);

        mImgPlay = (ImageView) findViewById(R.id.img_play);
        mImgPlay.setOnClickListener(this);

        mLoadView = (LoadView) findViewById(R.id.live_loadView);

        findViewById(R.id.motion_opt_download).setOnClickListener(this);
        findViewById(R.id.motion_opt_delete).setOnClickListener(this);

        mGestureFrameLayout = (GestureFrameLayout) findViewById(R.id.GestureFrameLayout_layout);
        mGestureFrameLayout.getController().getSettings().setMaxZoom(MAX_ZOOM);
        // Only the single-tap callback does any work; the other gesture callbacks are empty.
        mGestureFrameLayout.getController().setOnGesturesListener(new GestureController
                .OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public void onUpOrCancel(MotionEvent event) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // When the overlay is hidden and video is playing, a tap shows the stop icon and
                // restarts the 3 s hide timer, removing any pending hide first. When the overlay
                // is hidden and video is stopped, the tap shows the play icon and cancels the hide
                // so it stays. When the overlay is visible and video is playing, the tap hides it.
                if (mImgPlay.getVisibility() == View.GONE) {
                    if (VideoPlayManager.getInstance().isPlaying()) {
                        mImgPlay.setImageResource(R.drawable.stop);
                        mImgPlay.setVisibility(View.VISIBLE);
                        Utils.getMainHandler().removeCallbacks(hindPlayRunnable);
                        Utils.getMainHandler().postDelayed(hindPlayRunnable, 3000);
                    } else {
                        mImgPlay.setImageResource(R.drawable.play);
                        mImgPlay.setVisibility(View.VISIBLE);
                        Utils.getMainHandler().removeCallbacks(hindPlayRunnable);
                    }
                } else {
                    if (VideoPlayManager.getInstance().isPlaying()) {
                        mImgPlay.setVisibility(View.GONE);
                    }
                }
                // Returns false so the tap is not reported as consumed.
                return false;
            }


            @Override
            public void onLongPress(MotionEvent event) {

            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {

                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return false;
            }
        });

        mLiveHint = (TextView) findViewById(R.id.live_hint);
        // Stays hidden until reloadVideo finds no network connection.
        mLiveHint.setVisibility(View.GONE);


        mSnapName = (TextView) findViewById(R.id.tv_snap_name);
        // Shown only in full screen, where onScreenChanged hides the title bar.
        mSnapName.setVisibility(View.GONE);
        mPlayDuration = (TextView) findViewById(R.id.play_duration);
        mPlayTime = (TextView) findViewById(R.id.play_time);
        mPlaySeekBar = (SeekBar) findViewById(R.id.seek_bar);
        mPlaySeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        mPlayfullscreen = (ImageView) findViewById(R.id.fullscreen);
        mPlayfullscreen.setOnClickListener(this);
        // The seek bar stays inert until onPrepared knows the duration and sets its max.
        mPlaySeekBar.setClickable(false);
        mPlaySeekBar.setEnabled(false);
        mPlaySeekBar.setSelected(false);
        mPlaySeekBar.setFocusable(false);

        // Creates playHelper here because reloadVideo and onPause both use it.
        initPlayHelp();

        initData();
    }

    private void initData() {
        // Starts locked to sensor portrait; the fullscreen button and the accelerometer listener
        // change the requested orientation later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        mMotion = (MotionBean) getIntent().getSerializableExtra(KEY_MOTION);
        // Without a motion there is nothing to show, so the activity closes itself.
        if (mMotion == null) {
            finish();
            return;
        }
        mTitleBar.getMiddleUpTxt().setText(mMotion.getDeviceName());
        mTvZoneName.setText(mMotion.getZoneName());
        mMotionColor.setBackgroundColor(
                UIHelper.getMotionZoneColor(mMotion.getColor()));
        String time = DateUtils.dateDateFormat.format(mMotion.getTime());
        mTvMotionTime.setText(time);
        mSnapName.setText(mMotion.getDeviceName());
        setUISelectObj(mMotion.getTargetType());
        // Posted so that loadPreView reads the preview's measured width and height after layout,
        // not the zeros it has before its first measure.
        mLivePreview.post(new Runnable() {
            @Override
            public void run() {
                loadPreView();
            }
        });
    }

    private void initPlayHelp() {
        // The helper gets the server host and the login cookie from DataManager.
        String host = DataManager.getInstance().getHost();
        LogUtils.e(" getDeviceId   " + host);
        // Wraps the single video view owned by VideoPlayManager, which is shared and is
        // re-parented into this layout on each resume.
        playHelper = new MediaPlayHelper((SLSVideoTextureView) VideoPlayManager.getInstance().getVideoView(), host);
        playHelper.setLoginSession(DataManager.getInstance().getCookie());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SensorManager sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        // Paired with the registration in onResume, so orientation events stop while the activity
        // is not visible.
        sensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Init orientation listener
        SensorManager sensorManager = (SensorManager) mActivity.
                getSystemService(Context.SENSOR_SERVICE);
        // Accelerometer samples at normal rate feed mSensorEventListener, which decides when to
        // release the orientation lock.
        sensorManager.registerListener(mSensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        LogUtils.e(" onResume ");
        // Lays out both the container and mMediaController for the current orientation before the
        // shared video view is placed into it.
        boolean isFull = UIHelper.isScreenOriatationLandscape(mActivity);
        UIHelper.layoutPlayViewLayout(mPlayContext, isFull);
        // Re-attaches the shared video view each resume, because onPause removes it.
        UIHelper.addPlayView(mMediaController);
        UIHelper.layoutPlayViewLayout(mMediaController, isFull);
        // The default image stays behind the video until frames arrive.
        VideoPlayManager.getInstance().getVideoView().setBackgroundResource(R.drawable.img_load_default);
        mLivePreview.setVisibility(View.VISIBLE);
        // Playback restarts on every resume, because onPause stopped it.
        reloadVideo();
        // In landscape, onScreenChanged reapplies the full-screen flags and hides the title bar
        // and the history link.
        if (isFull) {
            onScreenChanged(isFull);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("onPause");
        // Stops the player before removing its view and detaching the callback; reloadVideo
        // registers the callback again on the next resume.
        VideoPlayManager.getInstance().stopPlayback();
        UIHelper.removePlayView();
        playHelper.destroyMediaPlayCallback();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the activity rather than from newConfig, then relays out
        // everything through onScreenChanged.
        boolean isFull = UIHelper.isScreenOriatationLandscape(mActivity);
        LogUtils.e(" onConfigurationChanged " + isFull);
        onScreenChanged(isFull);
    }

    private void onScreenChanged(boolean isFull) {
        // Records the mode that the fullscreen button reads to decide which orientation to
        // request.
        isVideoFullScreen = isFull;
        // Full screen hides the system navigation UI; portrait shows it again and clears both
        // window flags that full screen relies on.
        if (isFull) {
            ScreenUtils.setFullScreen(mActivity);
            ScreenUtils.BottomUIMenu(mActivity, false);
        } else {
            ScreenUtils.BottomUIMenu(mActivity, true);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        UIHelper.layoutPlay_imgfullscreen(mPlayfullscreen, isFull);
        UIHelper.layoutPlayViewLayout(mPlayContext, isFull);
        UIHelper.layoutPlayViewLayout(mMediaController, isFull);
        UIHelper.layoutPlayView1(VideoPlayManager.getInstance().getVideoView(), isFull);
        UIHelper.layoutPlayView1(mLivePreview, isFull);
        UIHelper.layoutPlayView1(mLoadView, isFull);
        UIHelper.layoutPlayViewLayout(mGestureFrameLayout, isFull);

        mTitleBar.setVisibility(isFull ? View.GONE : View.VISIBLE);
        mTxtBottomHistory.setVisibility(isFull ? View.GONE : View.VISIBLE);
        mSnapName.setVisibility(isFull ? View.VISIBLE : View.GONE);
        // Only when returning to portrait, the pan and zoom of the gesture layout are reset 500 ms
        // later.
        if (!isFull) {
            Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIHelper.resetGestureFrameLayout(mGestureFrameLayout, false);
                }
            }, 500);
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fullscreen:
                // Only the requested orientation changes here; the resulting configuration change
                // drives the layout through onScreenChanged.
                if (isVideoFullScreen) {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
            case R.id.img_play:
                // Playing: pause and keep the play icon shown. Paused by the user: resume.
                // Otherwise, on first play or after an end or an error, reload the clip from the
                // start.
                if (VideoPlayManager.getInstance().isPlaying()) {
                    VideoPlayManager.getInstance().pause();
                    isPause = true;
                    mImgPlay.setImageResource(R.drawable.play);
                    mImgPlay.setVisibility(View.VISIBLE);
                    Utils.getMainHandler().removeCallbacks(hindPlayRunnable);
                } else {
                    if (isPause) {
                        VideoPlayManager.getInstance().play();
                        mImgPlay.setVisibility(View.GONE);
                    } else {
                        reloadVideo();
                    }
                }
                break;
            case R.id.titleBar_left_layut:
                finish();
                break;

            case R.id.motion_opt_download:
                requestExternalStorage();
                break;
            case R.id.motion_opt_delete:
                delete();
                break;
            case R.id.txt_bottom_history:
                // Stops playback before opening the device history positioned at this motion's
                // timestamp; the constant 2 is passed through as is.
                VideoPlayManager.getInstance().stopPlayback();
                String activityTimestamp = DateUtils.SDF_YYYYMMDD_HHMMSS.format(mMotion.getTime());
                ActivityHistoryV2.actionStart(mActivity, mMotion.getDeviceId(), mMotion.getDeviceName(),
                        2, activityTimestamp);
                break;
            default:
                break;
        }
    }

    /**
     * A confirmation dialog guards the delete; only confirm() sends the request, and cancle() does
     * nothing.
     */
    private void delete() {
        DialogTwoButton dialog = new DialogTwoButton(mActivity);
        dialog.setListener(new DialogTwoButton.DialogSelectListener() {
            @Override
            public void confirm() {
                mProgressDilag = new LoadingProgressDialog(mActivity);
                mProgressDilag.show();

                // The blocking HTTP call runs on a new thread and its response is observed on the
                // main thread, where UIObserver hands getDataFinish a success flag.
                Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                    @Override
                    public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                        SecurityRemoveRequestEntity entity = new SecurityRemoveRequestEntity();
                        entity.setDeviceId(mMotion.getDeviceId());
                        entity.setId(mMotion.getId());
                        subscriber.onNext(DataManager.getInstance().getHttpData(entity, BaseResponseEntity.class));
                    }
                }).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {
                            @Override
                            public void getDataFinish(boolean state, BaseResponseEntity data) {
                                // Closes the loading dialog whatever the outcome.
                                if (mProgressDilag != null && mProgressDilag.isShowing()) {
                                    mProgressDilag.cancel();
                                }
                                // On success, the activity returns the motion with
                                // DELETE_RESULTCODE and closes; on failure it stays open and shows
                                // a toast.
                                if (state) {
                                    Intent intent = new Intent();
                                    intent.putExtra(Key.KEY_MOTION, mMotion);
                                    setResult(DELETE_RESULTCODE, intent);
                                    finish();
                                } else {
                                    ToastUtils.showLong(R.string.Delete_failed);
                                }
                            }
                        }));
            }

            @Override
            public void cancle() {

            }
        });
        dialog.show();
        dialog.setDialogMessage(UIUtils.getString(R.string.Delete_hint));

    }

    /**
     * Appends a size query holding the preview's pixel dimensions, using & when the URL already
     * has a query. Example: for a 1080x608 view, thumb.jpg becomes thumb.jpg?size=1080*608, and
     * thumb.jpg?a=1 becomes thumb.jpg?a=1&size=1080*608.
     */
    private void loadPreView() {
        String thumbUrl = mMotion.getThumbUrl();

        StringBuffer sb = new StringBuffer();
        if (thumbUrl.contains("?")) {
            sb.append("&size=");
        } else {
            sb.append("?size=");
        }
        sb.append(mLivePreview.getWidth()).append("*").append(mLivePreview.getHeight());
        thumbUrl = (thumbUrl + sb);

        // Shows the default image while loading and sets it again on failure; both listener
        // methods return false, so Glide's normal target handling still runs.
        Glide.with(UIUtils.getContext()).load(thumbUrl)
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
     * While the user drags, onProgressChanged pauses playback and sets mSeekBarFromUser, so
     * progress callbacks stop moving the thumb underneath the finger.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            LogUtils.e(" onProgressChanged " + progress + fromUser);
            mSeekBarFromUser = fromUser;
            if (fromUser) {
                if (VideoPlayManager.getInstance().isPlaying()) {
                    VideoPlayManager.getInstance().pause();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtils.e(" onStartTrackingTouch ");
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Rounds the dragged position up to a whole second before seeking. Example: progress
            // 12345 gives s = 345 and progress1 = 12, which becomes 13, so seekTo(13000) runs;
            // progress 12000 stays at 12000.
            int progress = seekBar.getProgress();
            LogUtils.e(" onStopTrackingTouch ");
            mSeekBarFromUser = false;
            VideoPlayManager.getInstance().videoPlay();
            int s = (progress % 1000);
            int progress1 = progress / 1000;
            if (s > 0) {
                progress1 = progress1 + 1;
            }
            VideoPlayManager.getInstance().seekTo(progress1 * 1000);
            mPlayTime.setText(DateUtils.getMMSS(progress1 * 1000));
            mImgPlay.setVisibility(View.GONE);
        }
    };
    /**
     * True only while a drag is in progress; it keeps onProgress and playEnd from overwriting the
     * thumb position.
     */
    private boolean mSeekBarFromUser = false;


    /**
     * Each callback that touches views posts its work to the main handler; playNext, badNetState
     * and onLiveStorageMP4 only log or do nothing.
     */
    private MediaPlayHelper.MediaPlayCallBack mMediaPlayCallBack = new MediaPlayHelper.MediaPlayCallBack() {
        @Override
        public void playEnd(MpPlaybackDto.PlayDataDto playData) {
            LogUtils.e(" playEnd ");
            // Clears the user-pause flag, so the play button reloads the clip instead of resuming
            // it.
            isPause = false;
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Rewinds the bar and time label unless the user is dragging, then restores
                    // the idle state: preview, play button, layout and reset zoom.
                    if (!mSeekBarFromUser) {
                        mPlaySeekBar.setProgress(0);
                        mPlayTime.setText(DateUtils.getMMSS(0));
                    }
                    mLoadView.hideLoad();
                    mLivePreview.setVisibility(View.VISIBLE);
                    mImgPlay.setVisibility(View.VISIBLE);
                    UIHelper.layoutPlayViewLayout(mMediaController, UIHelper.isScreenOriatationLandscape(mActivity));
                    UIHelper.resetGestureFrameLayout(mGestureFrameLayout, false);

                }
            });
        }

        @Override
        public void playNext(MpPlaybackDto.PlayDataDto nextPlayData) {
            LogUtils.e(" playNext ");
        }

        @Override
        public void onProgress(long progressTime) {
            // The seek bar follows the player's current position in milliseconds, the same unit as
            // the max set in onPrepared. The motion-time label adds progressTime * 1000, so
            // progressTime is treated as seconds: at progressTime 5, the label shows the motion
            // time plus 5000 ms.
            LogUtils.e(" onProgress " + progressTime);
            LogUtils.e(" onProgress " + " getDuration " + VideoPlayManager.getInstance().getDuration());
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mPlayTime.setText(DateUtils.getMMSS(VideoPlayManager.getInstance().getCurrentPosition()));
                    if (!mSeekBarFromUser) {
                        mPlaySeekBar.setProgress((int) VideoPlayManager.getInstance().getCurrentPosition());
                        LogUtils.e(" onProgress " + " setProgress " + VideoPlayManager.getInstance().getCurrentPosition());
                    }
                    mLoadView.hideLoad();
                    String time = DateUtils.dateDateFormat.format(mMotion.getTime() + progressTime * 1000);
                    if (mTvMotionTime != null) {
                        mTvMotionTime.setText(time);
                    }
                }
            });
        }

        @Override
        public void onRetrying(String url, int retryTimes) {
            LogUtils.e(" onRetrying ");
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // A retry shows the loading spinner again; onProgress or onPrepared hides it
                    // once data flows.
                    mLoadView.showLoad();
                }
            });
        }

        @Override
        public void badNetState(int a, int w) {
            LogUtils.e(" badNetState " + a + " h " + w);
        }

        @Override
        public void onRetryError(String url, int error) {
            LogUtils.e(" onRetryError " + url + "  code:  " + error);
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // After retries fail, the view goes back to the idle state with the preview
                    // and play button. That one error code picks the Motion_video_clip message;
                    // every other code shows the general failure string.
                    mLoadView.hideLoad();
                    mLivePreview.setVisibility(View.VISIBLE);
                    mImgPlay.setVisibility(View.VISIBLE);
                    UIHelper.layoutPlayViewLayout(mMediaController, UIHelper.isScreenOriatationLandscape(mActivity));
                    UIHelper.resetGestureFrameLayout(mGestureFrameLayout, false);
                    if (error == -875574520) {
                        showDownLoadHint(UIUtils.getString(R.string.Motion_video_clip));
                    } else {
                        showDownLoadHint(UIUtils.getString(R.string.activityRegistFail_tv2));
                    }
                }
            });
        }

        @Override
        public void onPrepared() {
            LogUtils.e(" onPrepared ");
            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The seek bar max is the duration truncated to whole seconds: a duration of
                    // 12345 ms gives a max of 12000. This matches the whole-second seeks made in
                    // onStopTrackingTouch.
                    mPlayDuration.setText(DateUtils.getMMSS(VideoPlayManager.getInstance().getDuration()));
                    LogUtils.e(" onPrepared " + " getDuration " + VideoPlayManager.getInstance().getDuration());
                    Log.e("onPrepared", " " + (int) (VideoPlayManager.getInstance().getDuration() / 1000) * 1000);
                    mPlaySeekBar.setMax((int) (VideoPlayManager.getInstance().getDuration() / 1000) * 1000);
                    mPlaySeekBar.setClickable(true);
                    mPlaySeekBar.setEnabled(true);
                    mPlaySeekBar.setSelected(true);
                    mPlaySeekBar.setFocusable(true);
                    mLoadView.hideLoad();
                    // Hides the preview so the video view underneath becomes visible.
                    mLivePreview.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onLiveStorageMP4(int a) {
        }
    };

    /**
     * With no network, the activity shows a tappable retry hint. With a URL, it shows the preview
     * and spinner, starts the shared player and registers the callback; an empty URL only gives a
     * short toast.
     */
    public void reloadVideo() {
        mLiveHint.setVisibility(View.GONE);
        LogUtils.e(" reloadVideo ");
        if (!ActivityUIUtils.isNetConnected()) {
            setUI_NO_NETWORK();
        } else {
            if (!TextUtils.isEmpty(mMotion.getVideoUrl())) {
                mImgPlay.setVisibility(View.GONE);
                mLivePreview.setVisibility(View.VISIBLE);
                mLoadView.showLoad();
                VideoPlayManager.getInstance().play(mMotion.getVideoUrl());
                playHelper.addMediaPlayCallback(mMediaPlayCallBack);
            } else {
                ToastUtils.showShort("play  error");
            }
        }
    }

    public void setUI_NO_NETWORK() {
        String string = UIUtils.getString(R.string.network);
        mLiveHint.setText(string);
        mLiveHint.setVisibility(View.VISIBLE);
        // Tapping the hint hides it and tries reloadVideo again.
        mLiveHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mLiveHint.setVisibility(View.GONE);
                reloadVideo();
            }
        });

    }

    private void setUISelectObj(String targetType) {
        // Every icon is hidden first. Then each comma-separated integer from 1 to 4 shows its
        // matching icon; non-integers and other numbers are skipped, and repeats are harmless.
        // Example: "1,3" shows icons 1 and 3, while "" or "0" shows none.
        if (TextUtils.isEmpty(targetType) || "0".equals(targetType)) {
            mImgZoneObj1.setVisibility(View.GONE);
            mImgZoneObj2.setVisibility(View.GONE);
            mImgZoneObj3.setVisibility(View.GONE);
            mImgZoneObj4.setVisibility(View.GONE);
        } else {
            mImgZoneObj1.setVisibility(View.GONE);
            mImgZoneObj2.setVisibility(View.GONE);
            mImgZoneObj3.setVisibility(View.GONE);
            mImgZoneObj4.setVisibility(View.GONE);

            String[] datas = targetType.split(",");
            for (String data : datas) {
                if (StringUtils.isInteger(data)) {
                    int type = Integer.parseInt(data);
                    switch (type) {
                        case 1:
                            mImgZoneObj1.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            mImgZoneObj2.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            mImgZoneObj3.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            mImgZoneObj4.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }

        }
    }

    /**
     * Requests the storage permission where needed before downloading the clip
     */
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        // From API 33 no storage permission is asked for, because downLoad then uses the system
        // download path. Below that, the download runs only once EasyPermissions reports the
        // permission as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadMotion(mMotion);
        } else if (EasyPermissions.hasPermissions(mActivity, SystemUtils.EXTERNAL_STORAGE)) {
            // Have permission, do the thing!
            downloadMotion(mMotion);
        } else {
            // Ask one permission Dialog
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_EXTERNAL_STORAGE),
                    RC_EXTERNAL_STORAGE,
                    SystemUtils.EXTERNAL_STORAGE);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only logs; the download resumes through the @AfterPermissionGranted method instead.
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Once a denial is permanent, the app-settings dialog is the only way left to grant the
        // permission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls the callbacks above and reruns the
        // annotated method when the permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void downloadMotion(MotionBean motionBean) {
        String videoUrl = motionBean.getVideoUrl();
        // A motion without a video URL gets the same clip-unavailable hint that a 404 produces
        // during the download.
        if (!TextUtils.isEmpty(videoUrl)) {
            downLoad(videoUrl);
        } else {
            showDownLoadHint(UIUtils.getString(R.string.Motion_video_download_clip));
        }

    }

    private void downLoad(String videoUrl) {
        // The start toast appears before either path begins. On API 33 and later, the work goes to
        // UIHelper.systemDownLoad; below that, UIHelper.downLoadFile reports back through a
        // callback that posts to the main thread.
        showDownLoadHint(UIUtils.getString(R.string.download_start));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            UIHelper.systemDownLoad(videoUrl);
        } else {
            LogUtils.e(" downloadPath  " + videoUrl);
            UIHelper.downLoadFile(videoUrl, new DownLoadCallback() {
                @Override
                public void onSuccess(final File file) {
                    super.onSuccess(file);
                    Utils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            showDownLoadHint(UIUtils.getString(R.string.download_completed));
                            //sdcard file scanning
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(Uri.fromFile(file));
                            mActivity.sendBroadcast(scanIntent);
                        }
                    });
                }

                @Override
                public void onError(File file, final String msg) {
                    super.onError(file, msg);
                    Utils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // A "404" message means the clip does not exist on the server; any
                            // other message gets the generic download failure text.
                            if ("404".equals(msg)) {
                                showDownLoadHint(UIUtils.getString(R.string.Motion_video_download_clip));
                            } else {
                                showDownLoadHint(UIUtils.getString(R.string.download_failed));
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Used for every download hint and for the playback retry-error hint, always as a long toast.
     */
    private void showDownLoadHint(String hintMsg) {
        ToastUtils.showLong(hintMsg);
    }

    // Last phone orientation detected from the accelerometer
    private int mPhoneOrientation;
    /**
     * Written only by onScreenChanged, and read by the fullscreen button to choose which
     * orientation to request next.
     */
    private boolean isVideoFullScreen;
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Defaults to 1, so auto-rotate counts as on if the system setting cannot be read;
                // the setting is read again on every sample.
                int screenChange = 1;
                try {
                    screenChange = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }

                // Truncates each axis to an int before Utility.getDirection maps the axes to an
                // orientation value; only a change from the last value is acted on.
                int currentPhoneOrientation = Utility.getDirection((int) event.values[0],
                        (int) event.values[1], (int) event.values[2]);
                if (mPhoneOrientation != currentPhoneOrientation) {
                    mPhoneOrientation = currentPhoneOrientation;
                    // When auto-rotate is on, a detected turn hands orientation back to the
                    // sensor. This releases the portrait or landscape lock set by initData or by
                    // the fullscreen button.
                    if (screenChange == 1) {
                        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        LogUtils.e("Orientation Sensor Changed! value = " + mPhoneOrientation);
                    }
                }
            }
        }
    };
}
