/*
 * Plays back recorded video for one device on a day picked from a date strip, with a vertical time
 * scale that follows playback and also lets the user scrub to a new time. On resume,
 * getPlayBackDate loads the days that have recordings. Choosing a day through mSelectDay sets
 * curDate, loads that day's segments into the scale view and starts play or playLast.
 * MediaPlayHelper callbacks then switch the loading page between states and scroll the scale as
 * progress arrives. curDate, playDate and scrollViewY are shared by the scroll listener, mHandler
 * and the progress callback to convert between a scroll offset and an absolute time. Touching the
 * scale sets isScrollIng, which stops progress from moving it, and a delayed MSG_ACTION_UP after
 * the finger lifts restarts playback at the time the scale then points to.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ScreenUtils;
import cn.braravel.utils.Utils;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.brivavo.slsijk.player.MediaPlayHelper;
import com.brivavo.slsijk.player.common.MpPlaybackDto;
import com.brivavo.slsijk.player.widget.SLSVideoTextureView;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Key;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.ui.widget.DateSelectView.DateSelectViewLayout1;
import com.galnetia.Snap.ui.widget.DateSelectView.DayView1;
import com.galnetia.Snap.ui.widget.DateSelectView.WeekView1;
import com.galnetia.Snap.ui.widget.LoadingPage;
import com.galnetia.Snap.ui.widget.ObservableScrollView;
import com.galnetia.Snap.ui.widget.scaleview.VerticalScaleScrollView;
import com.galnetia.Snap.utils.ComparatorDate;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.Snap.utils.download.DownloadHelper;
import com.galnetia.activity.ActivityDownloadVideo;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.common.utils.Utility;
import com.galnetia.play.VideoPlayManager;
import com.galnetia.utils.download.DownLoadListener;
import com.galnetia.utils.download.DownLoadManager;
import com.galnetia.utils.download.dbcontrol.bean.SQLDownLoadInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 回放
 */

public class ActivityHistoryV2 extends ActivityBase implements View.OnClickListener {
    /**
     * Values for the From_Type extra that actionStart writes and onInit reads; when the extra is
     * absent, From_Type is left at -1, which matches neither constant.
     */
    public final static int From_Type_Live = 1;
    public final static int From_Type_Other = 2;
    /**
     * Message codes for mHandler: MSG_HIDE_PLAY hides the play/pause button after a timeout, and
     * MSG_ACTION_UP restarts playback once the user has stopped touching the time scale.
     */
    private static final int MSG_HIDE_PLAY = 5050;
    private static final int MSG_ACTION_UP = 5052;
    private ViewGroup view;
    private ImageView mImgSignalLevel;
    private FrameLayout mMediaController;
    private MediaPlayHelper playHelper;

    private ImageView mImgWaterMarker;
    private LoadingPage mLoadingPage;
    private RelativeLayout mLoadingPageLayout;
    private TextView mTxtTitleSnapName;
    private TextView mTxtTitleTime;


    private RelativeLayout mRefreshVideo_Layout;


    private RelativeLayout mPlayContext;


    private View videoProgressLayout;
    private ImageView videoProgressLayoutImg;
    private TextView videoProgressLayoutText;

    private LinearLayout mDateSelectLayout;
    private DateSelectViewLayout1 mDateSelectViewLayout;

    private GestureFrameLayout mGestureFrameLayout;

    private int From_Type;
    /**
     * Optional start time in SDF_YYYYMMDD_HHMMSS form. When it is non-empty, it fixes the
     * initially selected day, and every successful day load starts playback at this exact time
     * rather than at the current clock time.
     */
    private String startTime;
    private LinearLayout motion_layout;
    private ObservableScrollView mObservableScrollView;
    private FrameLayout mScrollViewLayout;
    private VerticalScaleScrollView mVerticalScaleScrollView;
    private TextView mLineText;
    private ImageView fullscreen;
    /**
     * Fallback selection day: either DateUtils.getCalendarString() or the day part of startTime,
     * chosen in getPlayBackDate.
     */
    private String toDay = "";
    private View playReferLine;
    private String selectDay;
    private DayView1 selectDayView;
    private ArrayList<String> dateList;
    private TextView tv_data;
    private TextView tv_result;
    /**
     * Mirrors the last value given to onScreenChanged; the fullscreen button reads it to decide
     * which orientation to request next.
     */
    private boolean isVideoFullScreen;
    private List<MpPlaybackDto.PlayDataDto> mPlaybackList;
    /**
     * Start of the selected day, parsed from its yyyy-MM-dd string by mSelectDay. Every scroll
     * position is converted to or from a millisecond offset against it, so getScrollTime returns
     * null while it is unset.
     */
    private Date curDate;
    /**
     * Last vertical offset reported by mScrollViewListener. getScrollTime reads it when
     * MSG_ACTION_UP fires, so scrolling that continues for the second after the finger lifts still
     * changes the chosen time.
     */
    private int scrollViewY;
    private long device_id;
    /**
     * Time passed to the last startPlayback call whose result was accepted; onProgress adds the
     * player position to it to get the wall-clock time being shown.
     */
    private Date playDate;
    /**
     * playDate plus the player position, refreshed only in onProgress; the title bar's right
     * button opens the download screen at this time.
     */
    private long playTime;
    private LinearLayout playbackTitle;
    private ImageView mMediaController_imgPlay;
    private boolean isClickExternal;
    /**
     * True from the first touch event on the time scale until MSG_ACTION_UP is handled. While it
     * is set, onProgress leaves the scale alone and the scroll listener shows the time under the
     * line.
     */
    private boolean isScrollIng = false;
    /**
     * A no-argument Handler, bound to the looper of the thread that constructs the activity, so
     * both messages run on the UI thread and may touch views directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                // Hides the button only while playing, so a paused video keeps its play icon on
                // screen after the three-second timeout.
                case MSG_HIDE_PLAY:
                    if (VideoPlayManager.getInstance().isPlaying()) {
                        if (mMediaController_imgPlay != null) {
                            mMediaController_imgPlay.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MSG_ACTION_UP:
                    // While videoProgressLayout is visible the message is dropped without clearing
                    // isScrollIng.
                    if (videoProgressLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    isScrollIng = false;
                    // Null until a day has been selected, in which case no playback is attempted.
                    Date date = getScrollTime();
                    if (date == null) {
                        return;
                    }
                    LogUtils.e(" ACTION_UP " + date.toString() + " isScrollIng " + isScrollIng);
                    // Stops whatever is playing before asking the helper for the new time, the
                    // same order used by play and playLast.
                    VideoPlayManager.getInstance().stopPlayback();
                    if (playHelper == null) {
                        initPlayHelp();
                    }
                    // A return of -1 falls back to playLast; any other value is taken as a started
                    // stream, and the scale is snapped to the requested time and the loading state
                    // shown until onPrepared.
                    int start = playHelper.startPlayback(date);
                    if (-1 == start) {
                        playLast();
                    } else {
                        LogUtils.e(" startPlayback " + start);
                        playDate = date;
                        // Offset from the start of the day, e.g. playDate at 08:15:00 on the
                        // selected day gives 29,700,000 ms, which getPositionFormTime turns into
                        // the scroll position passed to scrollTo.
                        float pos = mVerticalScaleScrollView.getPositionFormTime(playDate.getTime() - curDate.getTime());
                        mObservableScrollView.scrollTo(0, (int) pos);
                        setUIPreparing();
                    }

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onRefreshView() {
    }

    @Override
    protected void onLoadData() {
    }

    @Override
    protected void onLowMemoryInit() {
    }

    @Override
    protected void onLowMemoryClear() {
    }
    /**
     * Turns the current scroll offset into an absolute time. The position handed to
     * getTimeFormPositionUI is measured from the bottom of the scale, getViewHigh() minus
     * scrollViewY. For example, a height of 3000 and a scroll of 1000 give position 2000, whose
     * time offset is added to curDate.
     */
    private Date getScrollTime() {
        if (curDate == null){
            return null;
        }
        long timeFormPositionUI = mVerticalScaleScrollView.getTimeFormPositionUI(mVerticalScaleScrollView.getViewHigh() - scrollViewY);
        return new Date(curDate.getTime() + timeFormPositionUI);
    }

    /**
     * Tracks the scroll offset, and while the user is scrubbing it shows the time under the
     * reference line.
     */
    private ObservableScrollView.ScrollViewListener mScrollViewListener = new ObservableScrollView.ScrollViewListener() {


        @Override
        public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
            try {

                // Stored on every callback, including scrolls made by scrollTo from onProgress or
                // play, so getScrollTime always sees the latest offset.
                scrollViewY = y;

                // Programmatic scrolls arrive with isScrollIng false and skip this block, since
                // onProgress sets the line text itself; only touch-driven scrolls, or any scroll
                // while videoProgressLayout shows, format the time here.
                if (isScrollIng || videoProgressLayout.getVisibility() == View.VISIBLE) {
                    Date date = getScrollTime();
                    if (date == null) {
                        return;
                    }
                    LogUtils.e(date.toString());
                    String timeText = DateUtils.SDF_HHMMSSaa.format(date);
                    playReferLine.setVisibility(View.VISIBLE);
                    mLineText.setText(timeText);
                    if (videoProgressLayout.getVisibility() == View.VISIBLE) {
                        videoProgressLayoutText.setText(timeText);
                    }
                }
            } catch (Exception e) {
                // Any failure while formatting or updating the views is logged, and the scroll
                // itself is unaffected.
                LogUtils.e(e.toString());
                e.printStackTrace();
            }
        }
    };
    /**
     * Receives events from MediaPlayHelper. Every handler that touches views wraps that work in
     * runOnUiThread, so updates land on the main thread whichever thread the helper calls from.
     */
    private MediaPlayHelper.MediaPlayCallBack mMediaPlayCallBack = new MediaPlayHelper.MediaPlayCallBack() {

        @Override
        public void playNext(MpPlaybackDto.PlayDataDto next) {
            // The next segment's time string is parsed with SDF_YYYYMMDD_HHMMSS. The scale is not
            // scrolled here; onProgress realigns it from the new playDate once progress arrives.
            Date date = DateUtils.getDateString(next.getTime(), DateUtils.SDF_YYYYMMDD_HHMMSS);
            LogUtils.e(" playLast date " + date.toString());
            if (playHelper == null) {
                initPlayHelp();
            }
            playHelper.startPlayback(date);
            playDate = date;
        }

        @Override
        public void onRetrying(String s, int i) {

            LogUtils.e(" addMediaPlayCallback onRetrying " + s + " i " + i);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUIPreparing();
                }
            });

        }

        @Override
        public void onPrepared() {
            LogUtils.e(" addMediaPlayCallback onPrepared ");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUIPrepared();
                }
            });


        }

        @Override
        public void playEnd(MpPlaybackDto.PlayDataDto current) {
            LogUtils.e(" addMediaPlayCallback playEnd ");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUIPlayCompletion();
                }
            });
        }

        @Override
        public void onProgress(long time) {
            LogUtils.e(" addMediaPlayCallback onProgress " + time);
            LogUtils.e(" getCurrentPosition " + VideoPlayManager.getInstance().getCurrentPosition());
            // Skipped while videoProgressLayout is shown, while paused, or while the user is
            // scrubbing, so an automatic scroll never fights a finger on the scale.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (videoProgressLayout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    if (VideoPlayManager.getInstance().isPlaying() && !isScrollIng) {
                        if (mObservableScrollView == null) {
                            return;
                        }
                        if (mLineText == null) {
                            return;
                        }
                        if (playDate == null) {
                            return;
                        }
                        // Wall-clock time of the current frame, e.g. playDate 10:00:00 plus a
                        // position of 45,000 ms gives 10:00:45. The scale, the line label and the
                        // title date all follow this value.
                        playTime = playDate.getTime() + VideoPlayManager.getInstance().getCurrentPosition();

                        // curDate is dereferenced here; it is set by mSelectDay before any
                        // playback on the day starts.
                        float pos = mVerticalScaleScrollView.getPositionFormTime(playTime - curDate.getTime());
                        mObservableScrollView.scrollTo(0, (int) pos);
                        Date date = new Date(playTime);
                        String timeText = DateUtils.SDF_HHMMSSaa.format(date);
                        mLineText.setText(timeText);
                        playReferLine.setVisibility(View.VISIBLE);
                        String dateText = DateUtils.dateDateFormat.format(date);
                        if (mTxtTitleTime != null) {
                            mTxtTitleTime.setText(dateText);
                        }
                    }
                }
            });
        }


        @Override
        public void onRetryError(String s, int i) {
            LogUtils.e(" addMediaPlayCallback onRetryError " + s + " i " + i);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setUIPlayError();
                }
            });
        }

        @Override
        public void badNetState(int i, int i1) {

        }

        @Override
        public void onLiveStorageMP4(int i) {

        }
    };

    /**
     * Starts this screen with the device id, display name, From_Type and optional start time as
     * extras; onInit reads them back with the same Key constants.
     */
    public static void actionStart(Context context, long device_ids, String name, int From_Type, String time) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityHistoryV2.class);
        intent.putExtra(Key.KEY_DEVICE_ID, device_ids);
        intent.putExtra(Key.KEY_DEVICE_NAME, name);
        intent.putExtra(Key.KEY_From_type, From_Type);
        intent.putExtra(Key.KEY_START_TIME, time);
        context.startActivity(intent);
    }

    @Override
    protected void onInit() {
        // Locked to portrait with sensor flipping at start; the fullscreen button or the
        // accelerometer listener replaces this request later.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        Intent intent = getIntent();
        // Missing extras leave device_id and From_Type at -1 and startTime null, and a null name
        // becomes an empty string so setText never receives null.
        device_id = intent.getLongExtra(Key.KEY_DEVICE_ID, -1);
        deviceName = intent.getStringExtra(Key.KEY_DEVICE_NAME);
        From_Type = intent.getIntExtra(Key.KEY_From_type, -1);
        startTime = intent.getStringExtra(Key.KEY_START_TIME);
        if (deviceName == null) {
            deviceName = "";
        }
        // onInit is the one place that creates the helper unconditionally; every other entry point
        // creates one only when playHelper is null, e.g. after onDestroy has cleared it.
        initPlayHelp();
    }

    private String deviceName = "";

    @Override
    protected void onTitleBarBtnClick(View view, TitleBarConfig.TitleBtnClickState btnClickState) {
        if (TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED == btnClickState) {
            // Playback is stopped on the VideoPlayManager singleton before finishing, the same
            // sequence as the hardware back key in onKeyDown.
            VideoPlayManager.getInstance().stopPlayback();
            if (From_Type == From_Type_Live) {
                finish();
            } else {
                finish();
            }
        } else if (TitleBarConfig.TitleBtnClickState.RIGHT_BTN_CLICKED == btnClickState) {
            // Reads the download id stored under KEY_DOWNLOAD_ID_1; the download screen opens at
            // playTime only when no download with that id is currently running.
            String downloadID = SPUtils.getInstance().getString("KEY_DOWNLOAD_ID_1", "");
            DownloadHelper.getInstance().isOnDownloading(downloadID);
            if (!DownloadHelper.getInstance().isOnDownloading(downloadID)) {

                Date date = new Date(playTime);
                ActivityDownloadVideo.actionStart(mContext, date.getTime(), device_id);
            }
        }
    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        // Shows a title with a back button on the left and a button on the right; clicks on both
        // arrive in onTitleBarBtnClick.
        TitleBarConfig config = new TitleBarConfig();
        config.setShowTitleBar(true);
        config.setTxtOnTitleBar(UIUtils.getString(R.string.ActivityHistory_title));
        config.setShowTextInTitleBar(true);
        config.setLeftBtnInTitleBarBkgResId(R.drawable.selector_btn_back);
        config.setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW);
        config.setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_BUTTON_SHOW);
        return config;
    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater mInflater) {
        // Keeps the display awake for as long as this window is shown, so it does not sleep during
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        view = (ViewGroup) UIUtils.inflate(R.layout.activity_history_bplay);
        mPlayContext = (RelativeLayout) view.findViewById(R.id.play_context);
        mImgSignalLevel = (ImageView) view.findViewById(R.id.img_title_wifi);
        mTxtTitleTime = (TextView) view.findViewById(R.id.txt_title_time);
        mTxtTitleSnapName = (TextView) view.findViewById(R.id.txt_title_snap_name);

        mMediaController = (FrameLayout) view.findViewById(R.id.Live_mediaController);


        mGestureFrameLayout = (GestureFrameLayout) view.findViewById(R.id.GestureFrameLayout_layout);


        // Pinch zoom on the video is capped at four times; onScreenChanged resets the zoom on
        // every orientation change.
        mGestureFrameLayout.getController().getSettings().setMaxZoom(4f);
        mGestureFrameLayout.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent motionEvent) {
                LogUtils.e(" onDown " + motionEvent.toString());
            }

            @Override
            public void onUpOrCancel(MotionEvent motionEvent) {
                LogUtils.e(" onUpOrCancel " + motionEvent.toString());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                LogUtils.e(" onSingleTapUp " + motionEvent.toString());
                // A tap shows the play/pause button with an icon matching the state (stop while
                // playing, play while paused) and starts a three-second hide timer.
                if (mMediaController_imgPlay.getVisibility() == View.GONE) {
                    if (VideoPlayManager.getInstance().isPlaying()) {
                        mMediaController_imgPlay.setImageResource(R.drawable.stop);
                    } else {
                        mMediaController_imgPlay.setImageResource(R.drawable.play);
                    }
                    mMediaController_imgPlay.setVisibility(View.VISIBLE);
                    if (mHandler != null) {
                        mHandler.removeMessages(MSG_HIDE_PLAY);
                        // Removing the pending message first restarts the timer, so repeated taps
                        // keep the button visible for three seconds after the last one.
                        mHandler.sendEmptyMessageDelayed(MSG_HIDE_PLAY, 1000 * 3);
                    }
                } else {
                    if (VideoPlayManager.getInstance().isPlaying()) {
                        isClickExternal = true;
                    }
                }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                LogUtils.e(" onSingleTapConfirmed " + motionEvent.toString());
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                LogUtils.e(" onLongPress " + motionEvent.toString());
            }

            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {
                LogUtils.e(" onDoubleTap " + motionEvent.toString());
                return false;
            }
        });


        mImgWaterMarker = (ImageView) view.findViewById(R.id.activityCameraPlayback_centerLayout_mediaLayout_imgWaterMark);
        mLoadingPage = (LoadingPage) view.findViewById(R.id.activityCameraPlayback_centerLayout_mediaLayout_loadingPage);
        mLoadingPage.setOnClickListener(this);
        mLoadingPageLayout = (RelativeLayout) view.findViewById(R.id.ActivityHistoryV2_loadingPage_layout);
        playbackTitle = (LinearLayout) view.findViewById(R.id.playback_title);

        mRefreshVideo_Layout = (RelativeLayout) view.findViewById(R.id.rl_btn_refresh_video);
        mRefreshVideo_Layout.setVisibility(View.GONE);

        mMediaController_imgPlay = (ImageView) view.findViewById(R.id.mediaController_imgPlay);
        mMediaController_imgPlay.setOnClickListener(this);
        mMediaController_imgPlay.setVisibility(View.GONE);


        mDateSelectLayout = (LinearLayout) view.findViewById(R.id.fragmentSercurity_date_select);

        mDateSelectViewLayout = (DateSelectViewLayout1) view.findViewById(R.id.date_select_layout);
        // The date strip shows no future days and thirty past days; taps on a day reach
        // mSelectDay.
        mDateSelectViewLayout.setVisiblefutureDay(0);
        mDateSelectViewLayout.setVisiblePastDay(30);
        mDateSelectViewLayout.setSelectDay(mSelectDay);


        mLineText = (TextView) view.findViewById(R.id.media_baseline_text);
        playReferLine = view.findViewById(R.id.play_refer_line);

        mScrollViewLayout = (FrameLayout) view.findViewById(R.id.ScrollView_layout);

        // Runs on every layout pass and pushes the current height of the scroll container into the
        // scale view. It references mVerticalScaleScrollView, which is assigned just below, but
        // layout passes run only after this method has returned.
        mScrollViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int hight = mScrollViewLayout.getHeight();
                mVerticalScaleScrollView.setBottomHight(hight);
            }
        });
        mObservableScrollView = (ObservableScrollView) view.findViewById(R.id.media_video_playback_scrollview);
        mVerticalScaleScrollView = (VerticalScaleScrollView) view.findViewById(R.id.verticalScale);

        motion_layout = (LinearLayout) view.findViewById(R.id.motion_layout);
        tv_data = (TextView) view.findViewById(R.id.tv_data);
        tv_result = (TextView) view.findViewById(R.id.tv_result);


        getTxtInTitleBar1().setText(deviceName);
        getTxtInTitleBar1().setVisibility(View.VISIBLE);


        // Both listeners sit on the same scroll view: the touch listener marks scrubbing and
        // schedules MSG_ACTION_UP, and the scroll listener records the offset and draws the time.
        mObservableScrollView.setScrollViewListener(mScrollViewListener);
        mObservableScrollView.setOnTouchListener(mScrollViewTouchListener);

        fullscreen = (ImageView) view.findViewById(R.id.fullscreen);
        // Hidden until setUIPrepared shows it after the first frame is ready.
        fullscreen.setVisibility(View.GONE);
        fullscreen.setOnClickListener(this);

        videoProgressLayout = view.findViewById(R.id.MediaController_videoProgressLayout);
        videoProgressLayoutImg = (ImageView) view.findViewById(R.id.MediaController_videoProgressLayout_img);
        videoProgressLayoutText = (TextView) view.findViewById(R.id.MediaController_videoProgressLayout_txt);
        return view;
    }

    /**
     * Every touch event sets isScrollIng and cancels any pending MSG_ACTION_UP, so continued moves
     * keep postponing the restart. Returning false leaves the event to the scroll view.
     */
    private View.OnTouchListener mScrollViewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mHandler == null) {
                return false;
            }
            isScrollIng = true;
            if (mHandler != null) {
                mHandler.removeMessages(MSG_ACTION_UP);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only ACTION_UP schedules the restart, one second later; a touch before then
                // cancels it again.
                mHandler.sendEmptyMessageDelayed(MSG_ACTION_UP, 1000);
            }
            return false;
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        SensorManager mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Paired with the unregisterListener call in onStop.
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        mTxtTitleSnapName.setText(deviceName);
        UIHelper.addPlayViewWH(mMediaController);
        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_activityNewCameraPlayback_VScreen_videoView_background)));

        // Shows the loading state, then reloads the day list, which also re-adds the player
        // callback that onPause removed, then lays the views out for the current orientation.
        setUIPreparing();
        getPlayBackDate();
        onScreenChanged(UIHelper.isScreenOriatationLandscape(mContext));


        // With a stored download id, pending tasks are resumed, and the animated icon plus
        // mDownLoadHook are used only while that id is still downloading; otherwise the static
        // download icon is shown.
        String downloadID = SPUtils.getInstance().getString("KEY_DOWNLOAD_ID_1", "");
        if (!TextUtils.isEmpty(downloadID)) {
            DownLoadManager.getInstance().startAllTask();
            if (DownloadHelper.getInstance().isOnDownloading(downloadID)) {
                DownloadHelper.getInstance().setDownLoadHook(mDownLoadHook);
                mGifImageView.setImageResource(R.drawable.down_load_anmin);
            } else {
                mGifImageView.setImageResource(R.drawable.icon_download);
            }
            mGifImageView.setVisibility(View.VISIBLE);
        } else {
            mGifImageView.setImageResource(R.drawable.icon_download);
            mGifImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only onSuccess and onError act: both post to the main handler and return the title-bar icon
     * to the static download image.
     */
    private DownLoadListener mDownLoadHook = new DownLoadListener() {
        @Override
        public void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isdown) {

        }

        @Override
        public void onStart(SQLDownLoadInfo sqlDownLoadInfo) {

        }

        @Override
        public void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isStopUser) {

        }

        @Override
        public void onSuccess(SQLDownLoadInfo sqlDownLoadInfo) {

            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mGifImageView.setImageResource(R.drawable.icon_download);
                    mGifImageView.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onError(SQLDownLoadInfo sqlDownLoadInfo) {

            Utils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mGifImageView.setImageResource(R.drawable.icon_download);
                    mGifImageView.setVisibility(View.VISIBLE);
                }
            });
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        SensorManager mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorManager.unregisterListener(mSensorEventListener);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback and drops the player callback and both pending messages, so no UI update
        // or restart runs while the screen is not in the foreground.
        UIHelper.removePlayView();
        VideoPlayManager.getInstance().stopPlayback();
        if (playHelper != null) {
            playHelper.destroyMediaPlayCallback();
        }
        if (mHandler != null) {
            mHandler.removeMessages(MSG_HIDE_PLAY);
            mHandler.removeMessages(MSG_ACTION_UP);
        }
        // The download hook is set again in onResume while the download is still running.
        DownloadHelper.getInstance().removeDownLoadHook(mDownLoadHook);
    }

    /**
     * Adds the player callback and loads the manifest of days with recordings for device_id. The
     * result fills the date strip and picks the selected day; if no days exist, or on failure, the
     * empty state is shown.
     */
    public void getPlayBackDate() {

        if (playHelper == null) {
            initPlayHelp();
        }
        playHelper.addMediaPlayCallback(mMediaPlayCallBack);
        playHelper.loadBaseData(String.valueOf(device_id), new MediaPlayHelper.MediaCallback<Map<String, MpPlaybackDto.ManifestDto>>() {

            @Override
            public void onSuccess(Map<String, MpPlaybackDto.ManifestDto> manifestDtoMap) {
                // The manifest keys are day strings sorted by ComparatorDate with yyyy-MM-dd. With
                // no startTime the first sorted entry becomes the selection, and an empty map
                // leaves selectDay at the calendar day from DateUtils.
                dateList = new ArrayList<>(manifestDtoMap.keySet());
                ComparatorDate comparator = new ComparatorDate(new SimpleDateFormat("yyyy-MM-dd"));
                Collections.sort(dateList, comparator);
                if (TextUtils.isEmpty(startTime)) {
                    toDay = DateUtils.getCalendarString();
                    selectDay = toDay;
                    if (dateList.size() > 0) {
                        selectDay = dateList.get(0);
                    }
                } else {
                    // With a startTime, the selected day is the day part of that time, whatever
                    // the manifest holds.
                    Date date_time = DateUtils.getDate_Time(startTime, DateUtils.SDF_YYYYMMDD_HHMMSS);
                    toDay = DateUtils.getCalendarString(date_time.getTime(), DateUtils.SDF_YYYY_MM_DD);
                    selectDay = toDay;
                }

                // A selection in the future is replaced by toDay.
                if (DateUtils.isFutureTime(selectDay)) {
                    selectDay = toDay;
                }
                mDateSelectViewLayout.setDate(dateList);
                mDateSelectViewLayout.setSelectTime(selectDay);
                mDateSelectViewLayout.updataNotify();
                if (dateList.size() == 0) {
                    setUIEmpty();
                }
            }

            @Override
            public void onFail(Throwable e) {
                LogUtils.e("mAtData ==" + e.getMessage());
                Log.e(TAG, " loadBaseData onFail");
                // A failed load still resets the strip with an empty list, so the old days are
                // cleared before the empty state is shown.
                dateList = new ArrayList<>();
                mDateSelectViewLayout.setDate(dateList);
                mDateSelectViewLayout.updataNotify();
                setUIEmpty();
            }
        });

    }

    /**
     * Handles a day chosen on the date strip. Days without data are ignored. Otherwise the
     * previous day's highlight is cleared, and curDate and selectDay move to the new day before
     * its segments are loaded.
     */
    private WeekView1.ISelectDay mSelectDay = new WeekView1.ISelectDay() {
        @Override
        public void selectDay(DayView1 day) {
            LogUtils.e(" selectDay " + day.getTime());
            if (!day.getHasData()) {
                return;
            }
            // Clears the old highlight and restores its data marker. The month label is updated
            // from the new day, and only when a previous selection existed.
            if (selectDayView != null) {
                selectDayView.setBg(0);
                if (selectDayView.getHasData()) {
                    selectDayView.getDayimg().setVisibility(View.VISIBLE);
                }
                Date date = DateUtils.getDate(day.getTime(), DateUtils.SDF_YYYY_MM_DD);
                mDateSelectViewLayout.SetMonth(DateUtils.getDataString(UIUtils.getString(R.string.month_name_format), date));
            }
            selectDayView = day;
            selectDay = selectDayView.getTime();

            // Parsed as the start of the day; it becomes the origin for every time-to-position
            // conversion until the next selection.
            curDate = DateUtils.getDate(selectDay, DateUtils.SDF_YYYY_MM_DD);

            selectDayView.setBg(R.drawable.icon_bg_current);
            // The chosen day shows the current-day background and hides its data marker, the
            // reverse of what the previous day just got.
            selectDayView.getDayimg().setVisibility(View.GONE);
            getPlayBackList(selectDay);
        }

        @Override
        public String getSelectTime() {
            return null;
        }
    };

    /**
     * Loads the segments of one day. On success the scale is filled and playback starts at a time
     * chosen from startTime or the current clock; on failure the empty state is shown.
     */
    private void getPlayBackList(final String playbackDay) {
        LogUtils.e("requestAwsData " + playbackDay);
        // The play button is hidden while the new list loads.
        mMediaController_imgPlay.setVisibility(View.GONE);
        if (playHelper == null) {
            initPlayHelp();
        }
        playHelper.loadPlaybackData(playbackDay, new MediaPlayHelper.MediaCallback<List<MpPlaybackDto.PlayDataDto>>() {
            @Override
            public void onSuccess(List<MpPlaybackDto.PlayDataDto> m) {

                // Kept for playLast, which reads the first entry as its fallback starting point.
                mPlaybackList = m;
                LogUtils.e(" requestAwsData onSuccess " + m.size());
                // The scale view receives the list together with its day string, and requestLayout
                // makes it measure again for the new data.
                mVerticalScaleScrollView.setPlayBackData(m, playbackDay);
                mVerticalScaleScrollView.requestLayout();
                // Without startTime, today's list plays through playLast, and any other day plays
                // at the current clock time on that day, e.g. at 14:30:05 now, an earlier day
                // starts at its own 14:30:05. With startTime, that time is played for every day
                // loaded.
                if (TextUtils.isEmpty(startTime)) {
                    String nowDay = DateUtils.getCalendarString(System.currentTimeMillis(), DateUtils.SDF_YYYY_MM_DD);
                    if (playbackDay.equals(nowDay)) {
                        playLast();
                    } else {
                        Date date = DateUtils.getDate_Time(playbackDay + " " + DateUtils.getCalendarString(System.currentTimeMillis(), DateUtils.SDF_HHMMSS), DateUtils.SDF_YYYYMMDD_HHMMSS);
                        play(date);
                    }
                } else {
                    Date date = DateUtils.getDate_Time(startTime, DateUtils.SDF_YYYYMMDD_HHMMSS);
                    play(date);
                }

                // The motion count shown under the date is taken from the scale view after it
                // received the list.
                int dataSize = mVerticalScaleScrollView.getMotionSize();

                tv_data.setText(DateUtils.getNewDateWithoutYear(playbackDay));
                tv_result.setText(UIUtils.getString(R.string.ActivityHistory_result, dataSize));
            }

            @Override
            public void onFail(Throwable throwable) {
                setUIEmpty();
            }
        });

    }

    /**
     * Starts the first entry of mPlaybackList. An entry of up to 600 seconds plays from its
     * beginning; a longer one starts one minute before its end. An empty or missing list shows the
     * error state instead.
     */
    private void playLast() {

        if (mPlaybackList != null && mPlaybackList.size() > 0) {
            MpPlaybackDto.PlayDataDto playDataDto = mPlaybackList.get(0);

            Date date = DateUtils.getDateString(playDataDto.getTime(), DateUtils.SDF_YYYYMMDD_HHMMSS);
            if (playDataDto.getDuration() <= 600) {
                //不超过10分钟，从头开始播放
            } else {
                // 超过10分钟的
                // 在拼接的分片中，如果总长度超过10分钟，则从后往前推1分钟播放
                long durationMs = playDataDto.getDuration() * 1000;
                long rewindMs = 60 * 1000;
                date = new Date(date.getTime() + durationMs - rewindMs);
            }

            LogUtils.e(" playLast date " + date.toString());
            VideoPlayManager.getInstance().stopPlayback();
            if (playHelper == null) {
                initPlayHelp();
            }
            playHelper.startPlayback(date);
            playDate = date;
            // Moves the scale to the start point, using the same offset from curDate as play and
            // the MSG_ACTION_UP handler.
            float pos = mVerticalScaleScrollView.getPositionFormTime(playDate.getTime() - curDate.getTime());
            mObservableScrollView.scrollTo(0, (int) pos);
            setUIPreparing();
        } else {
            setUIPlayError();
        }
    }

    /**
     * Stops current playback and starts at the given time. A result of -1 hands over to playLast;
     * otherwise playDate and the scale follow the requested time and the loading state is shown
     * until onPrepared.
     */
    private void play(Date date) {
        LogUtils.e(date.toString());
        VideoPlayManager.getInstance().stopPlayback();
        if (playHelper == null) {
            initPlayHelp();
        }
        int start = playHelper.startPlayback(date);
        if (-1 == start) {
            playLast();
        } else {
            playDate = date;
            float pos = mVerticalScaleScrollView.getPositionFormTime(playDate.getTime() - curDate.getTime());
            mObservableScrollView.scrollTo(0, (int) pos);
            setUIPreparing();
        }
    }

    /**
     * Loading state: the video view gets the placeholder background, the watermark is hidden, and
     * the animated loading page is shown with the loading text.
     */
    private void setUIPreparing() {
        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_activityNewCameraPlayback_VScreen_videoView_background)));
        mImgWaterMarker.setVisibility(View.GONE);
        mLoadingPage.setLoadingPageState(LoadingPage.LoadingPageState.LOADING_WITH_ANIMATION);
        mLoadingPageLayout.setVisibility(View.VISIBLE);
        mLoadingPage.setTxtWhenDynamicLoading(getString(R.string.Loading_video));
    }

    /**
     * Error state with the refresh text; a tap on the loading page in this state retries through
     * onClick.
     */
    private void setUIPlayError() {
        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_activityNewCameraPlayback_VScreen_videoView_background)));
        mImgWaterMarker.setVisibility(View.GONE);
        mLoadingPage.setLoadingPageState(LoadingPage.LoadingPageState.ERROR);
        mLoadingPage.setTxtWhenError(getString(R.string.refresh_video));
        mLoadingPageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Ready state: the first frame is showing, so the placeholder background is cleared, the
     * loading page goes idle and hides, and the fullscreen button and watermark appear.
     */
    private void setUIPrepared() {
        fullscreen.setVisibility(View.VISIBLE);
        mMediaController_imgPlay.setVisibility(View.GONE);
        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(null);
        mLoadingPage.setLoadingPageState(LoadingPage.LoadingPageState.IDLE);
        mLoadingPageLayout.setVisibility(View.GONE);
        mImgWaterMarker.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the player and shows the loading page in its ERROR state with the all-played text, so
     * a tap on it reloads through the same retry path as an error.
     */
    private void setUIPlayCompletion() {
        VideoPlayManager.getInstance().stopPlayback();
        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(null);
        mLoadingPage.setLoadingPageState(LoadingPage.LoadingPageState.ERROR);
        mLoadingPage.setImageBottomResIdWhenErrorVisibility(View.GONE);
        mLoadingPage.setTxtWhenError(getString(R.string.All_video_has_been_played));
        mLoadingPageLayout.setVisibility(View.VISIBLE);
        mImgWaterMarker.setVisibility(View.GONE);
    }

    /**
     * Stops the player and leaves the loading page in EMPTY_DATA, a state that onClick does not
     * treat as retryable.
     */
    private void setUIEmpty() {
        VideoPlayManager.getInstance().stopPlayback();
        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(null);
        mLoadingPage.setLoadingPageState(LoadingPage.LoadingPageState.ERROR);
        mLoadingPage.setImageBottomResIdWhenErrorVisibility(View.GONE);
        mLoadingPage.setLoadingPageState(LoadingPage.LoadingPageState.EMPTY_DATA);
        mLoadingPageLayout.setVisibility(View.VISIBLE);
        mImgWaterMarker.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activityCameraPlayback_centerLayout_mediaLayout_loadingPage:
                // Retries only from ERROR, CONNECT_TIME_OUT or NO_NETWORK. Before any day has been
                // chosen the day list is reloaded; after that, only the selected day's segments
                // are reloaded.
                if (mLoadingPage.getLoadingPageState() == LoadingPage.LoadingPageState.ERROR
                        || mLoadingPage.getLoadingPageState() == LoadingPage.LoadingPageState.CONNECT_TIME_OUT
                        || mLoadingPage.getLoadingPageState() == LoadingPage.LoadingPageState.NO_NETWORK) {

                    setUIPreparing();
                    if (selectDayView == null) {
                        getPlayBackDate();
                    } else {
                        getPlayBackList(selectDay);
                    }
                }
                break;
            case R.id.mediaController_imgPlay:
                // Toggles pause or play and sets the icon that the next press will need. Resuming
                // hides the button at once, and the three-second hide timer is restarted either
                // way.
                if (VideoPlayManager.getInstance().isPlaying()) {
                    VideoPlayManager.getInstance().pause();
                    mMediaController_imgPlay.setImageResource(R.drawable.play);
                } else {
                    VideoPlayManager.getInstance().play();
                    mMediaController_imgPlay.setVisibility(View.GONE);
                    mMediaController_imgPlay.setImageResource(R.drawable.stop);
                }
                if (mHandler != null) {
                    mHandler.removeMessages(MSG_HIDE_PLAY);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_PLAY, 1000 * 3);
                }
                break;
            case R.id.fullscreen:
                // Only requests the opposite orientation; the layout switch itself happens when
                // onConfigurationChanged calls onScreenChanged.
                if (isVideoFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the resources through UIHelper rather than from newConfig,
        // and passed on as the full-screen flag.
        boolean isFull = UIHelper.isScreenOriatationLandscape(mContext);
        LogUtils.e(" onConfigurationChanged " + isFull);
        onScreenChanged(isFull);
    }

    /**
     * Applies landscape (full screen) or portrait layout to every player-related view and clears
     * any pinch zoom first. The flag is stored for the fullscreen button.
     */
    private void onScreenChanged(boolean isFull) {

        isVideoFullScreen = isFull;
        mGestureFrameLayout.getController().resetState();
        if (isVideoFullScreen) {
            LogUtils.e(" 横屏");
            // Landscape hides the status and navigation bars and blacks out the background;
            // portrait restores the bars and clears both window flags.
            ScreenUtils.setFullScreen(this);
            ScreenUtils.BottomUIMenu(this, false);
            view.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.black)));
        } else {
            LogUtils.e(" 竖屏");
            ScreenUtils.BottomUIMenu(this, true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            view.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_transparent)));
        }

        UIHelper.layoutPlay_imgfullscreen(fullscreen, isVideoFullScreen);
        UIHelper.layoutPlay_TitleBar(getTitleBar(), isVideoFullScreen);
        UIHelper.layoutPlay_BottomBar(motion_layout, isVideoFullScreen);
        UIHelper.layoutPlay_BottomBar(mScrollViewLayout, isVideoFullScreen);
        UIHelper.layoutPlay_BottomBar(mDateSelectLayout, isVideoFullScreen);
        UIHelper.layoutPlayViewLayout(mPlayContext, isVideoFullScreen);
        UIHelper.layoutPlayViewLayout(mMediaController, isVideoFullScreen);
        UIHelper.layoutPlayView1(VideoPlayManager.getInstance().getVideoView(), isVideoFullScreen);
        UIHelper.layoutPlayViewLayout(mGestureFrameLayout, isVideoFullScreen);

        VideoPlayManager.getInstance().getVideoView().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_activityNewCameraPlayback_VScreen_videoView_background)));
        // The playback title bar uses the inverse flag from the main title bar, so it is set for
        // portrait layout and the other for landscape.
        UIHelper.layoutPlay_TitleBar(playbackTitle, !isVideoFullScreen);
        if (!isVideoFullScreen) {
            // In portrait the gesture container is reset again 500 ms later, after the layout
            // calls above have been made.
            Utils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UIHelper.resetGestureFrameLayout(mGestureFrameLayout, false);
                }
            }, 500);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the shared player before finishing; returning false reports the key as not
        // handled, and super.onKeyDown is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            VideoPlayManager.getInstance().stopPlayback();
            if (From_Type == From_Type_Live) {
                finish();
            } else {
                finish();

            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops every pending message and posted callback before the fields are cleared.
            mHandler.removeCallbacksAndMessages(null);
        }
        // With mHandler null, the scroll-view touch listener returns at once and the tap and
        // button handlers skip scheduling hide messages.
        mHandler = null;
        mMediaPlayCallBack = null;
        playHelper = null;
    }

    /**
     * Builds a new MediaPlayHelper on the shared VideoPlayManager video view, cast to
     * SLSVideoTextureView. It uses the host and session cookie held by DataManager at that moment,
     * and it replaces any previous helper.
     */
    private void initPlayHelp() {
        String host = DataManager.getInstance().getHost();
        LogUtils.e(" getDeviceId " + device_id + "  " + host);
        playHelper = new MediaPlayHelper((SLSVideoTextureView) VideoPlayManager.getInstance().getVideoView(), host);
        playHelper.setLoginSession(DataManager.getInstance().getCookie());
    }

    /**
     * Turns accelerometer readings into a coarse phone direction. When that direction changes and
     * the system auto-rotate setting is on, the activity is released to follow the sensor in any
     * orientation.
     */
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Stays 1 when the setting is missing, so rotation is then allowed as if
                // auto-rotate were on.
                int flag = 1;
                try {
                    flag = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
                // The three axis values are truncated to int before Utility.getDirection maps them
                // to a direction.
                int value = Utility.getDirection((int) sensorEvent.values[0], (int) sensorEvent.values[1], (int) sensorEvent.values[2]);
                if (mPhoneOrientation != value) {
                    mPhoneOrientation = value;
                    if (flag == 1) {
                        // SCREEN_ORIENTATION_SENSOR replaces the portrait or landscape lock set by
                        // onInit or the fullscreen button; the next configuration change then runs
                        // onScreenChanged.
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
     * Last direction returned by Utility.getDirection; it starts at 0, and the orientation request
     * is made only when a new reading differs from it.
     */
    private int mPhoneOrientation;
}
