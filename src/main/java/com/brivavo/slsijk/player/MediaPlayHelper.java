/*
 * Drives an SLSVideoTextureView in two modes, live streaming and recorded playback, through a
 * Retrofit service built from baseUrl. For playback, loadBaseData first fills a map of day
 * manifests. loadPlaybackData then fetches one day's clips into playbackList, sorted newest first.
 * startPlayback seeks inside the clip that covers a requested time, and the completion listener
 * moves on to later clips. For live, startLive resolves a stream address and starts 500 ms
 * net-state polling; failures fall into a background retry loop that stops once retryNum reaches
 * five. All player events go to one MediaPlayCallBack, which must be registered with
 * addMediaPlayCallback before any events arrive.
 */
package com.brivavo.slsijk.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.brivavo.http.AddCookiesInterceptor;
import com.brivavo.http.MpHttpService;
import com.brivavo.http.RetrofitFactory;
import com.brivavo.slsijk.player.common.MpPlaybackDto;
import com.brivavo.slsijk.player.common.Utils;
import com.brivavo.slsijk.player.widget.SLSVideoTextureView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Response;

public class MediaPlayHelper {
    private static final String TAG = "MediaPlayHelper";
    private static final int MSG_UPDATE_HUD = 1;

    private SLSVideoTextureView player;
    /**
     * Holds the clips for the last loaded day, sorted newest first. Each loadPlaybackData result
     * clears and refills it, and findPlaybackByDate and the completion listener index into it.
     */
    private List<MpPlaybackDto.PlayDataDto> playbackList = new ArrayList<>();
    /**
     * Maps day manifests by yyyy-MM-dd keys made by strToDateFormat. A manifest whose date fails
     * strict parsing is stored under the null key, which HashMap allows.
     */
    private Map<String, MpPlaybackDto.ManifestDto> baseDataMap = new HashMap<>();
    /**
     * Holds the clip now playing. startPlayback keeps it while the requested time still falls
     * inside it, and the completion listener replaces it with the next later clip.
     */
    private MpPlaybackDto.PlayDataDto curPlayback;
    private boolean isAutoPlayNext = true;// 自动播放下一条
    /**
     * Parses clip start times in the device default time zone, for every method here that reads
     * getTime().
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * The only receiver of player events. While it is non-null, the live retry loop keeps running.
     */
    private MediaPlayCallBack playCallBack;
    private String baseUrl;
    private MpHttpService mpHttpService = null;
    private  String deviceID;
    private MediaPlayCompletionListener playCompletionListener = new MediaPlayCompletionListener();
    private MediaPlayErrorListener playErrorListener = new MediaPlayErrorListener();
    /**
     * Counts synchronous live attempts. startLive and the info code 3 event reset it to 0,
     * startLiveSyn increments it, and the retry loop stops once it reaches 5.
     */
    private int retryNum;
    /**
     * The thread running the live retry loop; liveRetry starts no second loop while this one is
     * alive.
     */
    private Thread retryThread;
    /**
     * A new instance is created for each live start and polled by mHandler; null means polling is
     * stopped.
     */
    private SLSVideoNetState videoNetState;
    /**
     * Moves callback invocations from the retry thread onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds the HTTP service once from baseUrl. startLive passes the same baseUrl to
     * SLSResourceManager.
     */
    public MediaPlayHelper(SLSVideoTextureView player, String baseUrl) {
        this.player = player;
        this.baseUrl = baseUrl;
        // 创建 API 实例
        this.mpHttpService = RetrofitFactory.createMpClient(baseUrl).create(MpHttpService.class);
    }

    /**
     * Wires the completion, error and info listeners along with the callback. Until this runs, no
     * player events are handled here, and the retry loop exits immediately because playCallBack is
     * null.
     */
    public void addMediaPlayCallback(MediaPlayCallBack playCallBack) {
        this.playCallBack = playCallBack;
        player.setOnCompletionListener(playCompletionListener);
        player.setOnErrorListener(playErrorListener);
        player.setOnInfoListener(mMediaInfoListener);
    }

    // 开启本地存储开关
    public void startStorageMP4(String localPath){
         player.startStorageMP4(localPath);
    }
    //关闭本地存储
    public void stopStorageMP4(){
        player.stopStorageMP4();
    }

    /**
     * Unhooks all three listeners, stops net-state polling and drops pending reconnect messages.
     * Clearing playCallBack also ends a running retry loop after its current sleep.
     */
    public void destroyMediaPlayCallback() {
        player.setOnCompletionListener(null);
        player.setOnErrorListener(null);
        player.setOnInfoListener(null);
        stopNetStateCheck();
        playErrorListener.mHandler.removeCallbacksAndMessages(null);
        playCallBack = null;
    }

    public void setLoginSession(String loginSession) {
        AddCookiesInterceptor.setSessionId(loginSession); // 设置 sessionId
    }

    /**
     * Plays recorded video at date using playback options. Returns -1 when no loaded clip covers
     * date, otherwise the clip's index in playbackList. A ParseException is only printed, after
     * which the index of whatever curPlayback holds is returned.
     */
    public Integer startPlayback(Date date) {
        setOptions(0);
        try {
            // Skips the list scan when the current clip still covers date.
            if (!isCurPlayback(date)) {
                curPlayback = findPlaybackByDate(date);
            }
            if (curPlayback == null) {
                return -1;
            }
            Date startTime = formatter.parse(curPlayback.getTime());
            // Computes the offset in whole seconds from the clip's start. A clip starting at
            // 10:00:00, requested at 10:02:30, gives 150, sent as start=150.
            long target = (date.getTime() - startTime.getTime()) / 1000;
            String url = String.format("%s&start=%d", curPlayback.getPlayUrl(), target);
            // Stops a running stream before the source is switched.
            if (player.isPlaying()) {
                player.stopPlayback();
            }
            player.setVideoPath(url);
            player.start();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return playbackList.indexOf(curPlayback);
    }

    /**
     * True only when curPlayback exists and date lies in the half-open range from its start to
     * start plus duration seconds. A clip at 10:00:00 lasting 600 covers 10:09:59 but not
     * 10:10:00.
     */
    private boolean isCurPlayback(Date date) throws ParseException {
        if (curPlayback == null) {
            return false;
        } else {
            Calendar calendar = Calendar.getInstance();
            Date startTime = formatter.parse(curPlayback.getTime());
            calendar.setTime(startTime);
            calendar.add(Calendar.SECOND, curPlayback.getDuration());
            return (date.getTime() >= startTime.getTime() && date.getTime() < calendar.getTimeInMillis());
        }
    }

    /**
     * Linear scan that returns the first clip whose half-open range contains date, or null. When
     * clips overlap, the one with the later start wins because the list is sorted newest first.
     */
    private MpPlaybackDto.PlayDataDto findPlaybackByDate(Date date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        for (MpPlaybackDto.PlayDataDto playData : playbackList) {
            Date startTime = formatter.parse(playData.getTime());
            calendar.setTime(startTime);
            calendar.add(Calendar.SECOND, playData.getDuration());
            if (date.getTime() >= startTime.getTime() && date.getTime() < calendar.getTimeInMillis()) {
                return playData;
            }
        }
        return null;
    }

    // 加载基本信息数据
    public void loadBaseData(String stationId, MediaCallback<Map<String, MpPlaybackDto.ManifestDto>> callback) {
        /* 设备视频-播放 */
        baseDataMap.clear();
        // Queries the device's manifests using the default time-zone ID and a null date entry. The
        // map was already cleared, so it stays empty if the request fails.
        String timeZone = TimeZone.getDefault().getID();
        Map<String, Object> data = new HashMap<>();
        data.put("deviceId", stationId);
        data.put("timeZoneCity", timeZone);
        data.put("date", null);

        // enqueue returns at once. Retrofit on Android delivers onResponse and onFailure on the
        // main thread, so the map is filled there.
        Call<MpPlaybackDto.MpQueryDto> call = mpHttpService.queryPlayback(data);
        call.enqueue(new retrofit2.Callback<MpPlaybackDto.MpQueryDto>() {
            @Override
            public void onResponse(Call<MpPlaybackDto.MpQueryDto> call,
                                   retrofit2.Response<MpPlaybackDto.MpQueryDto> response) {
                MpPlaybackDto.MpQueryDto responseBody = response.body();
                // Retrofit returns a null body for unsuccessful responses, so these are reported
                // as a failure.
                if (responseBody == null){
                    callback.onFail(new Exception("No Data"));
                    return;
                }
                Log.d(TAG, responseBody.toString());
                // 对 manifestDto 数组进行降序排序
                Arrays.sort(responseBody.data, new Comparator<MpPlaybackDto.ManifestDto>() {
                    // Compares the fixed-width yyyyMMdd strings in reverse, which gives
                    // newest-first date order.
                    public int compare(MpPlaybackDto.ManifestDto first, MpPlaybackDto.ManifestDto second) {
                        return second.date.compareTo(first.date); // 降序排列
                    }
                });
                for (MpPlaybackDto.ManifestDto manifestDto : responseBody.data) {
                    // Re-keys each manifest from yyyyMMdd to yyyy-MM-dd, the form loadPlaybackData
                    // looks up. A later manifest for the same day replaces an earlier one.
                    baseDataMap.put(strToDateFormat(manifestDto.date), manifestDto);
                }
                callback.onSuccess(baseDataMap);
            }

            @Override
            public void onFailure(Call<MpPlaybackDto.MpQueryDto> call, Throwable t) {
                // 处理请求失败的情况
                Log.e(TAG, t.getMessage());
                callback.onFail(t);
            }
        });
    }

    /**
     * Strict mode rejects out-of-range fields such as a month of 13 instead of rolling them over.
     * Any parse failure is logged and returns null.
     */
    private static String strToDateFormat(String dateStr) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMdd");
        originalFormat.setLenient(false); // 设置严格解析模式

        try {
            Date date = originalFormat.parse(dateStr);
            SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
            return targetFormat.format(date);
        } catch (ParseException e) {
            Log.d(TAG, "strToDateFormat: ", e);
            return null;
        }
    }

    /**
     * day must be a yyyy-MM-dd key already loaded by loadBaseData. An unknown day fails at once
     * without a request.
     */
    public void loadPlaybackData(String day, MediaCallback<List<MpPlaybackDto.PlayDataDto>> callback) {
        MpPlaybackDto.ManifestDto baseData = baseDataMap.get(day);
        if (baseData == null) {
            Log.e(TAG, "No data found");
            callback.onFail(new Exception("No data found"));
            return;
        }
        // Follows the manifest's moreItemUrl to fetch that day's clips.
        Call<MpPlaybackDto.MpQueryMoreDto> call = mpHttpService.queryMorePlayback(baseData.moreItemUrl, true);
        call.enqueue(new retrofit2.Callback<MpPlaybackDto.MpQueryMoreDto>() {
            @Override
            public void onResponse(Call<MpPlaybackDto.MpQueryMoreDto> call,
                                   retrofit2.Response<MpPlaybackDto.MpQueryMoreDto> response) {
                // Clears the list before the body check, so a failed load leaves it empty rather
                // than holding the previous day's clips.
                playbackList.clear();
                MpPlaybackDto.MpQueryMoreDto responseBody = response.body();
                if (responseBody == null) {
                    callback.onFail(new Exception("No Data"));
                    return;
                }
                playbackList.addAll(Arrays.asList(responseBody.data.items));
                // Sorts newest first, which findPlaybackByDate and the completion listener rely
                // on.
                sortPlaybackList(playbackList);
                // The callback receives the internal list itself, so a later load changes what it
                // holds.
                callback.onSuccess(playbackList);
            }

            @Override
            public void onFailure(Call<MpPlaybackDto.MpQueryMoreDto> call, Throwable t) {
                // 处理请求失败的情况
                Log.e(TAG, t.getMessage());
                playbackList.clear();
                callback.onFail(t);
            }
        });
    }

    /**
     * 开启直播
     */
    public void startLive(String devID) {
        // Plays live video for devID. A cached address from SLSResourceManager plays directly.
        // Otherwise the address is fetched asynchronously, and an empty, non-ok or failed response
        // hands over to liveRetry.
        deviceID = devID;
        // Resets the counter so a fresh start gets the full number of retry attempts.
        retryNum = 0;
        setOptions(1);
        String liveUrl = SLSResourceManager.getInstance(baseUrl).getLiveAddrByDeviceID(devID);
        if (liveUrl == null || liveUrl.equals("")) {
            Call<HashMap<String, String>> call = mpHttpService.getLiveUrl(devID);
            call.enqueue(new retrofit2.Callback<HashMap<String, String>>() {
                @Override
                public void onResponse(Call<HashMap<String, String>> call,
                                       retrofit2.Response<HashMap<String, String>> response) {
                    // 处理响应
                    HashMap<String,String> liveVideo = response.body();
                    if (liveVideo== null || liveVideo.isEmpty()){
                        liveRetry();
                        return;
                    }
                    Log.d(TAG, liveVideo.toString());
                    // Only an ok status counts; the stream address is then read from the rtsps
                    // entry.
                    if ("ok".equalsIgnoreCase(liveVideo.get("status"))) {
                        if (player.isPlaying()) {
                            player.stopPlayback();
                        }
                        player.setVideoPath(liveVideo.get("rtsps"));
                        player.start();
                        // Net-state polling starts only after a live source has been set.
                        startNetStateCheck();
                    } else {
                        liveRetry();
                    }

                }

                @Override
                public void onFailure(Call<HashMap<String, String>> call, Throwable t) {
                    // 处理请求失败的情况
                    Log.e(TAG, t.getMessage());
                    liveRetry();
                }
            });
        } else {
            player.setVideoPath(liveUrl);
            player.start();
            startNetStateCheck();
        }
    }

    /**
     * Makes one blocking attempt from the retry thread. It bumps retryNum, fetches the address
     * with execute(), and on ok posts the source switch to the main thread. It returns true once
     * the switch is posted, not once playback starts. IO errors and unusable bodies return false.
     * Unlike startLive, it does not start net-state polling.
     */
    private boolean startLiveSyn(String devId) {
        this.retryNum++;
        this.deviceID = devId;
        setOptions(1);
        Call<HashMap<String, String>> call = mpHttpService.getLiveUrl(devId);
        try {
            Response<HashMap<String, String>> response = call.execute();
            HashMap<String,String> liveVideo = response.body();
            if (liveVideo== null || liveVideo.isEmpty()){
                return false;
            }
            Log.d(TAG, liveVideo.toString());
            if ("ok".equalsIgnoreCase(liveVideo.get("status"))){
                // Player calls are posted to the main thread because this method runs on the retry
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (player.isPlaying()) {
                            player.stopPlayback();
                        }
                        player.setVideoPath(liveVideo.get("rtsps"));
                        player.start();
                    }
                });
                return true;
            }
            return false;
        }catch (IOException e){
            Log.e(TAG, e.getMessage());
            return false;
        }
    }

    /**
     * Returns early while a loop is running, so error and response paths that overlap start only
     * one loop.
     */
    private void liveRetry() {
        if (retryThread != null && retryThread.isAlive()) {
            return;
        }
        // Announces retrying with code -1000 on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (playCallBack != null) {
                    playCallBack.onRetrying("retrying", -1000);
                }
            }
        });

        Log.w(TAG, this.deviceID + " live retrying...");

        // Each pass sleeps 2 s, then calls startLiveSyn. The loop stops on success, when
        // playCallBack becomes null, or when retryNum reaches 5, in which case it reports
        // retry_error with -1001. Starting from 0, that is five attempts after about 10 s of
        // sleeping.
        retryThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (playCallBack != null) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (playCallBack == null) {
                        break;
                    }
                    if (startLiveSyn(deviceID)) {
                        break;
                    }
                    if (retryNum >= 5) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (playCallBack != null) {
                                    playCallBack.onRetryError("retry_error", -1001);
                                }
                            }
                        });
                        break;
                    }
                }
            }
        });
        retryThread.start();
    }

    /**
     * Chooses what follows the end of a stream; only recorded clips in playbackList can advance to
     * another clip.
     */
    private class MediaPlayCompletionListener implements SLSMediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(SLSMediaPlayer mp) {
            // With an empty list, or a current clip not in it, only playEnd(null) is reported and
            // the player is left as is.
            int curIndex = playbackList.indexOf(curPlayback);
            if (playbackList.isEmpty() || curIndex == -1) {
                if (playCallBack != null) {
                    playCallBack.playEnd(null);
                }
                return;
            }

            // Beyond this point the player is stopped. An rtsps source ends here with no callback.
            player.stopPlayback();
            if (mp.getDataSource().startsWith("rtsps://")){
                return;
            }
            // Index 0 is the newest clip, so nothing later exists to play.
            if (curIndex == 0) {
                if (playCallBack != null) {
                    playCallBack.playEnd(curPlayback);
                }
                return;
            }
            if (isAutoPlayNext) {
                // Because the list is sorted newest first, curIndex-1 is the next later clip. For
                // a list of c, b and a, finishing a at index 2 plays b from start=0.
                curPlayback = playbackList.get(curIndex - 1);
                if (curPlayback == null) {
                    if (playCallBack != null) {
                        playCallBack.playEnd(curPlayback);
                    }
                    return;
                }

                if (playCallBack != null) {
                    playCallBack.playNext(curPlayback);
                }

                String url = String.format("%s&start=%d", curPlayback.getPlayUrl(), 0);
                player.setVideoPath(url);
                player.start();
            } else {
                if (playCallBack != null) {
                    playCallBack.playEnd(curPlayback);
                }
            }
        }
    }

    /**
     * Maps player error codes to a message and a retry decision. Sources starting with rtsps skip
     * this and go to liveRetry. For recorded video, a retryable code schedules a reconnect;
     * otherwise onRetryError carries the message and code.
     */
    private class MediaPlayErrorListener implements SLSMediaPlayer.OnErrorListener {

        private static final int MESSAGE_ID_RECONNECTING = 0x01;

        @Override
        public boolean onError(SLSMediaPlayer mp, int what) {
            if (mp.getDataSource().startsWith("rtsps")){
                liveRetry();
                return true;
            }

            // Codes not listed keep this message and are not retried.
            String msg = "unknown error !";
            boolean retry = false;
            switch (what) {
                case -2001:
                    retry = true;
                    msg = "Prepare timeout !";
                    break;
                case -2002:
                    retry = true;
                    msg = "Read frame timeout !";
                    break;
                case -2003:
                    retry = true;
                    // This code retries with no message, so onRetrying receives null.
                    msg = null;
                    break;
                case -5:
                    retry = true;
                    msg = "Network IO Error !";
                    break;
                case -2:
                    msg = "Invalid URL !";
                    break;
                case -11:
                    retry = true;
                    msg = "Stream disconnected !";
                    break;
                case -110:
                    retry = true;
                    msg = "Connection timeout !";
                    break;
                case -111:
                    msg = "Connection refused !";
                    break;
                case -541478725:
                    retry = true;
                    msg = "Empty playlist !";
                    break;
                case -875574520:
                    retry = true;
                    msg = "404 resource not found !";
                    break;
                case -825242872:
                    msg = "Unauthorized Error !";
                    break;
            }
            Log.d(TAG, "play error == " + msg);
            // Retrying also requires mp.isPlaying(); once the player has stopped, even a retryable
            // code is reported as final.
            if (retry && mp.isPlaying()) {
                String videoUrl = mp.getDataSource();
                Log.d(TAG, "play url == " + videoUrl);
                Uri videoUri = Uri.parse(videoUrl);
                String start = videoUri.getQueryParameter("start");
                // Adds the whole seconds played to the existing start so the reconnect resumes
                // near the stop point. With start=150 and 42 s played, the URL becomes start=192.
                long seconds = mp.getCurrentPosition() / 1000;

                if (!TextUtils.isEmpty(start)) {
                    // Rewrites every start= occurrence, up to the next & or the end of the URL.
                    videoPath = videoUrl.replaceAll("(start=[^&]*)", "start=" + (Long.parseLong(start) + seconds));
                } else {
                    videoPath = videoUrl;
                }
                sendReconnectMessage();
                if (playCallBack != null) {
                    playCallBack.onRetrying(msg, what);
                }
            } else {
                if (playCallBack != null) {
                    playCallBack.onRetryError(msg, what);
                }
            }
            return true;
        }

        /**
         * URL that the next reconnect message will load; onError writes it before each schedule.
         */
        private String videoPath;

        /**
         * Keeps at most one reconnect pending, due 500 ms later on the main thread.
         */
        private void sendReconnectMessage() {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
        }

        /**
         * On reconnect, returns without action when Utils.isLiveStreamingAvailable() is false.
         * While the network is unavailable it re-queues itself every 500 ms; otherwise it loads
         * videoPath.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_ID_RECONNECTING:
                        if (!Utils.isLiveStreamingAvailable()) {
                            return;
                        }
                        if (!Utils.isNetworkAvailable(player.getContext())) {
                            sendReconnectMessage();
                            return;
                        }
                        player.setVideoPath(videoPath);
                        player.start();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Sorts in place by parsed start time, newest first. An unparsable time makes the pair compare
     * as equal.
     */
    private void sortPlaybackList(List<MpPlaybackDto.PlayDataDto> list) {
        Collections.sort(list, new Comparator<MpPlaybackDto.PlayDataDto>() {
            @Override
            public int compare(MpPlaybackDto.PlayDataDto s1, MpPlaybackDto.PlayDataDto s2) {
                try {
                    Date date1 = formatter.parse(s1.getTime());
                    Date date2 = formatter.parse(s2.getTime());
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    Log.e(TAG, e.toString());
                }
                return 0;
            }
        });
    }

    /**
     * Builds fresh options on each call: 10000 for both timeouts, a 128 KiB probe size, mediacodec
     * off and start-on-prepared on. live 1 also enables delay-optimization, and 0 disables it.
     * startPlayback, startLive and startLiveSyn apply these before setting a source.
     */
    private void setOptions(int live) {
        AVOptions options = new AVOptions();
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("probesize", 128 * 1024);
        options.setInteger("live-streaming", live);
        if (live == 1) {
            options.setInteger("delay-optimization", 1);
        } else {
            options.setInteger("delay-optimization", 0);
        }
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 1);

        player.setAVOptions(options);
    }

    /**
     * Relays info codes: 21000 passes extra as progress, 3 resets retryNum and reports onPrepared,
     * and 22000 passes extra to onLiveStorageMP4. Each is ignored when no callback is set, and
     * false is always returned.
     */
    private SLSMediaPlayer.OnInfoListener mMediaInfoListener =
            new SLSMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(SLSMediaPlayer mp, int what, int extra) {
                    if (what == 21000) {
                        if (playCallBack != null) {
                            playCallBack.onProgress(extra);
                        }
                    } else if (what == 3) {
                        if (playCallBack != null) {
                            retryNum = 0;
                            playCallBack.onPrepared();
                        }
                    } else if (what == 22000) {
                        if (playCallBack != null) {
                            Log.e("ijkmedia","storage over !!!!::"+extra);
                            playCallBack.onLiveStorageMP4(extra);
                        }
                    }
                    return false;
                }
            };

    /**
     * Creates a new SLSVideoNetState for the player and queues the first poll after 500 ms. A
     * second call does not double the loop, because each poll removes pending MSG_UPDATE_HUD
     * messages before queuing the next.
     */
    private void startNetStateCheck() {
        if (player != null) {
            videoNetState = new SLSVideoNetState(player);
        }
        if (videoNetState != null && mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
        }
    }

    /**
     * Acts only while a net state exists. Removing the queued message and clearing videoNetState
     * ends the polling loop.
     */
    private void stopNetStateCheck() {
        if (mHandler != null && videoNetState != null) {
            mHandler.removeMessages(MSG_UPDATE_HUD);
            videoNetState = null;
        }
    }

    /**
     * Bound to the looper of the thread that builds the helper. Each poll reports badNetState with
     * the current video size when reportCurrentNetState() is true, then re-queues itself 500 ms
     * later.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_HUD:
                    if (videoNetState != null && videoNetState.reportCurrentNetState()) {
                        if (playCallBack != null) {
                            Log.e("ijkmedia", "playCallBack.badNetState()");
                            playCallBack.badNetState(videoNetState.currentVideoWidth(),
                                    videoNetState.currentVideoHeight());
                        }
                    }
                    mHandler.removeMessages(MSG_UPDATE_HUD);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_HUD, 500);
                    break;
                default:
            }
        }
    };

    /**
     * Decides whether completion advances to the next later clip; it is true by default.
     */
    public void setAutoPlayNext(boolean auto) {
        isAutoPlayNext = auto;
    }

    /**
     * Result sink for loadBaseData and loadPlaybackData, called from Retrofit callbacks.
     */
    public interface MediaCallback<T> {
        void onSuccess(T object);

        void onFail(Throwable t);
    }

    /**
     * Receives all player events. The retry codes -1000 and -1001 come from the live retry loop;
     * other onRetrying and onRetryError codes are the player's own error values.
     */
    public interface MediaPlayCallBack {
        void onPrepared();
        void onLiveStorageMP4(int percent);
        void badNetState(int width, int height);

        void playEnd(MpPlaybackDto.PlayDataDto curPlayback);

        void playNext(MpPlaybackDto.PlayDataDto curPlayback);

        void onProgress(long progress);

        void onRetrying(String msg, int what);

        void onRetryError(String msg, int what);
    }
}
