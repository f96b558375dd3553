/*
 * Static helpers for the device and video screens. They find a device bean in DeviceHelper's list
 * by uuid and pick motion-zone colors. They move the single video view held by VideoPlayManager
 * into a container and size containers for fullscreen or a 16:9 strip. They build the settings
 * page URL from DataManager's host and cookie, and download videos either through the system
 * DownloadManager or on a background HttpURLConnection thread that reports to a DownLoadCallback.
 * Other helpers reset zoom on a GestureFrameLayout, manage a loading dialog, block clipboard menus
 * and report device details.
 */
package com.galnetia.Snap.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PointF;
import android.media.AudioManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.braravel.utils.AppUtils;
import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ScreenUtils;
import cn.braravel.utils.SystemUtil;
import cn.braravel.utils.Utils;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.galnetia.Snap.R;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.Snap.utils.download.DownLoadCallback;
import com.galnetia.common.utils.FileUtils;
import com.galnetia.common.utils.PackageUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.play.VideoPlayManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and no instance is ever needed; the only class-level state is TAG and the
 * public URL fragments read by getSettingsUrl.
 */
public class UIHelper {
    private static String TAG                  = "UIHelper";

    /**
     * Linear scan over DeviceHelper's LongSparseArray by index, comparing mac case-insensitively
     * with each bean's uuid, so "AA:BB" matches a uuid of "aa:bb". Returns the first match, or
     * null when nothing matches or the list is empty. Null entries are skipped, but mac itself
     * must be non-null whenever the list has entries, since equalsIgnoreCase is called on it.
     */
    public static QueryAllResponseEntity.DeviceBean getSnapformMac(String mac){
        LongSparseArray<QueryAllResponseEntity.DeviceBean> snapList = DeviceHelper.getInstance().getSnapList();
        int size = snapList.size();
        QueryAllResponseEntity.DeviceBean _QueryAllResponseEntity = null;

        for(int i = 0; i < size; i++){
            // Reading the key at index i and then looking it up returns the value stored at that
            // index.
            _QueryAllResponseEntity = snapList.get(snapList.keyAt(i));
            if(_QueryAllResponseEntity !=null  && mac.equalsIgnoreCase(_QueryAllResponseEntity.getUuid()) ){
                return _QueryAllResponseEntity ;
            }
        }
        return null;
    }

    /**
     * 显示移动侦测的区域
     *
     * @param zone flag
     */
    public static int getMotionZoneColor20(int zone) {
        // The default equals the zone 1 color, so 0, 7 or any other unlisted zone is drawn like
        // zone 1.
        int color = UIUtils.getColor(R.color.flag_boby_blue_20);
        switch (zone) {
            case 1:
                color = UIUtils.getColor(R.color.flag_boby_blue_20);
                break;
            case 2:
                color = UIUtils.getColor(R.color.flag_yellow_20);
                break;
            case 3:
                color = UIUtils.getColor(R.color.flag_blue_20);
                break;
            case 4:
                color = UIUtils.getColor(R.color.flag_purple_20);
                break;
            case 5:
                color = UIUtils.getColor(R.color.flag_red_20);

                break;
            case 6:
                color = UIUtils.getColor(R.color.flag_gree_20);
                break;

        }
        return color;

    }
    /**
     * 显示移动侦测的区域
     *
     * @param zone flag
     */
    public static int getMotionZoneColor(int zone) {
        int color = UIUtils.getColor(R.color.flag_boby_blue);
        switch (zone) {
            case 1:
                color = UIUtils.getColor(R.color.flag_boby_blue);
                break;
            case 2:
                color = UIUtils.getColor(R.color.flag_yellow);
                break;
            case 3:
                color = UIUtils.getColor(R.color.flag_blue);
                break;
            case 4:
                color = UIUtils.getColor(R.color.flag_purple);
                break;
            case 5:
                color = UIUtils.getColor(R.color.flag_red);

                break;
            case 6:
                color = UIUtils.getColor(R.color.flag_gree);
                break;

        }
        return color;

    }

    /**
     * getSettingsUrl concatenates these three fragments in this order. They are public and
     * non-final, so reassigning one changes every URL built afterwards.
     */
    public static String URL_SETTINGS_JSESSION = "/mp/snap/settings.html;jsession=";
    public static String URL_SETTINGS_DEVICEID = "?deviceId=";
    public static String URL_SETTINGS_APPVERSION = "&appVersion=";
    /**
     * Does nothing when the video view is already the container's first child, so repeated calls
     * don't re-add it. Otherwise it detaches the shared view from its old parent, because Android
     * throws if a view with a parent is added again. It then sizes the container to screen width
     * by a 16:9 height and inserts the view at index 0, filling the container.
     */
    public static void addPlayView(ViewGroup onplay_player) {
        //设置 播放视频view
        if(onplay_player.getChildAt(0) != VideoPlayManager.getInstance().getVideoView()){
            View videoView = VideoPlayManager.getInstance().getVideoView();
            ViewParent parent = videoView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(videoView);
            }

            int screenWidth = ScreenUtils.getScreenWidth();
            // Integer arithmetic truncates. For example, a width of 1080 gives 9720 / 16 = 607,
            // not 607.5.
            int screenHeigh = screenWidth * 9 / 16;

            Log.e(TAG , " layoutPlayView 为竖屏");
            ViewGroup.LayoutParams layoutParams = onplay_player.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.height = screenHeigh;
            onplay_player.setLayoutParams(layoutParams);
            onplay_player.requestLayout();

            FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            layoutParams.width = screenWidth;
            layoutParams.height = screenHeigh;
            // Index 0 puts the video below any controls already in the container, and it is the
            // slot the check above inspects.
            onplay_player.addView(videoView, 0, videoLayoutParams);

        }
    }
    /**
     * Same steps as addPlayView, line for line: skip if already attached, detach from the old
     * parent, size the container to width by width*9/16, and insert at index 0.
     */
    public static void addPlayViewWH(ViewGroup onplay_player) {
        //设置 播放视频view
            if(onplay_player.getChildAt(0) != VideoPlayManager.getInstance().getVideoView()){
                View videoView = VideoPlayManager.getInstance().getVideoView();
                ViewParent parent = videoView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(videoView);
                }

                int screenWidth = ScreenUtils.getScreenWidth();
                int screenHeigh = screenWidth * 9 / 16;

                Log.e(TAG , " layoutPlayView 为竖屏");
                ViewGroup.LayoutParams layoutParams = onplay_player.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeigh;
                onplay_player.setLayoutParams(layoutParams);
                onplay_player.requestLayout();

                FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                layoutParams.width = screenWidth;
                layoutParams.height = screenHeigh;
                onplay_player.addView(videoView, 0, videoLayoutParams);

            }
    }

    /**
     * Detaches the shared video view from whatever container holds it; does nothing when it is not
     * attached.
     */
    public static void removePlayView() {
        View videoView = VideoPlayManager.getInstance().getVideoView();
        ViewParent parent = videoView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }

    /**
     * 设置全屏1
     *
     * @param onplay_player
     * @param isFullScreen
     */
    public static void layoutPlayView1(View onplay_player, boolean isFullScreen) {
        int screenWidth = ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        if (isFullScreen) {
            Log.e(TAG , " layoutPlayView 为全屏");
            //横屏
            ViewGroup.LayoutParams onplay_playerLayoutParams = onplay_player.getLayoutParams();
            if (onplay_playerLayoutParams ==null){
                return;
            }
            onplay_playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            onplay_playerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onplay_player.setLayoutParams(onplay_playerLayoutParams);
            onplay_player.requestLayout();
        } else {
            Log.e(TAG , " layoutPlayView 为竖屏");
            ViewGroup.LayoutParams onplay_playerLayoutParams = onplay_player.getLayoutParams();
            if (onplay_playerLayoutParams ==null){
                return;
            }
            onplay_playerLayoutParams.width = screenWidth;
            onplay_playerLayoutParams.height = screenWidth * 9 / 16;
            onplay_player.setLayoutParams(onplay_playerLayoutParams);
            onplay_player.requestLayout();
            //竖屏

        }
    }
    /**
     * 设置全屏2
     *
     * @param onplay_player
     * @param isFullScreen
     */
    public static void layoutPlayViewLayout(ViewGroup onplay_player, boolean isFullScreen) {
        int screenWidth = ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        if (isFullScreen) {
            Log.e(TAG , " layoutPlayView 为全屏");
            //横屏
            ViewGroup.LayoutParams onplay_playerLayoutParams = onplay_player.getLayoutParams();
            onplay_playerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            onplay_playerLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            onplay_player.setLayoutParams(onplay_playerLayoutParams);
            onplay_player.requestLayout();
        } else {
            Log.e(TAG , " layoutPlayView 为竖屏");

            ViewGroup.LayoutParams onplay_playerLayoutParams = onplay_player.getLayoutParams();
            onplay_playerLayoutParams.width = screenWidth;
            onplay_playerLayoutParams.height = screenWidth * 9 / 16;
            onplay_player.setLayoutParams(onplay_playerLayoutParams);
            onplay_player.requestLayout();
            //竖屏

        }
    }

    /**
     * 设置全屏 图标
     *
     * @param isFullScreen
     */
    public static void layoutPlay_imgfullscreen(ImageView  onplay_img_fullscteen, boolean isFullScreen) {
        if (isFullScreen) {
            //横屏
            onplay_img_fullscteen.setImageResource(R.drawable.exit_fullscteen);
        } else {
            //竖屏
            onplay_img_fullscteen.setImageResource(R.drawable.fullscreen);
        }

    }
    /**
     * 设置标题栏
     *
     * @param rl_title_bar
     * @param isFullScreen
     */
    public static void layoutPlay_TitleBar(ViewGroup rl_title_bar, boolean isFullScreen) {
      if (isFullScreen) {
            Log.e(TAG , " layoutPlayView 为全屏");
            //横屏
            rl_title_bar.setVisibility(View.GONE);
        } else {
            Log.e(TAG , " layoutPlayView 为竖屏");
            //竖屏
            rl_title_bar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置底部栏
     *
     * @param rl_bottom_bar
     * @param isFullScreen
     */
    public static void layoutPlay_BottomBar(View rl_bottom_bar, boolean isFullScreen) {

        if (isFullScreen) {
            //横屏
            rl_bottom_bar.setVisibility(View.GONE);
            Log.e(TAG , " layoutPlayView 为全屏");
        } else {
            Log.e(TAG , " layoutPlayView 为竖屏");
            //竖屏
            rl_bottom_bar.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Reads the orientation from the given context's current resource configuration, so it
     * reflects that context rather than the physical sensor.
     */
    public static boolean isScreenOriatationLandscape(Context context) {
        return context.getResources().getConfiguration().orientation ==  Configuration.ORIENTATION_LANDSCAPE;
    }


    /**
     * Builds the request body, e.g. {"deviceId":12,"name":"Door"}. A JSONException is only
     * printed, and the string is returned anyway. With a null alisename the org.json put removes
     * the key, so the body holds only deviceId.
     */
    public static String httpSetIpcParameterName(QueryAllResponseEntity.DeviceBean device,String alisename) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceId",device.getId());
            jsonObject.put("name", alisename);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e(jsonObject.toString());
        return jsonObject.toString();

    }
    /**
     * Returns the BCP 47 tag of the primary locale, e.g. "en-US". On API 24 and above it takes the
     * first entry of the locale list; below that, the single legacy locale field.
     */
    public static String getLanguage(){
        String language = null;
        if(( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)){

            language   = Utils.getContext().getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        }else{

            language = Utils.getContext().getResources().getConfiguration().locale.toLanguageTag();
        }
        return language;

    }
    /**
     * Produces host + "/mp/snap/settings.html;jsession=" + cookie + "?deviceId=" + deviceId +
     * "&appVersion=" + versionName. For example, id 7 yields
     * "...;jsession=<cookie>?deviceId=7&appVersion=<version>". Every value is appended as is,
     * without URL encoding.
     */
    public static String getSettingsUrl(int deviceId) {
        // The page is served beside the API, so the host keeps its port.
        String url = DataManager.getInstance().getHost();

        StringBuffer sb = new StringBuffer(url);
        sb.append(URL_SETTINGS_JSESSION)
                .append(DataManager.getInstance().getCookie())
                .append(URL_SETTINGS_DEVICEID)
                .append(deviceId)
                .append(URL_SETTINGS_APPVERSION)
                .append(PackageUtils.getVersionName())
        ;

        return sb.toString();
    }

    public static int getSSLErrorHint(SslError error) {
        return -1;
    }

    public static int getSSLError(SslError error) {
        if (error == null) {
            return -1;
        }
        Log.e("onReceivedSslError ", "  "+  error.getPrimaryError());
        int errorid = -1;
        error.getPrimaryError();
        return errorid;
    }

    /**
     * Hands the URL to the system DownloadManager and returns at once, while the download
     * continues in the system service. The result is saved in the public Downloads directory,
     * named from DateUtils.SDF_YYYYMMDDHHMMSS plus ".mp4", typed video/mp4 and open to the media
     * scanner.
     */
    public static void systemDownLoad(String url) {
        Log.e("systemDownLoad ", "  "+ url);
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory("Galnetia/Snap/Video");
        File mp4 = new File(externalStoragePublicDirectory, DateUtils.SDF_YYYYMMDDHHMMSS.format(new Date()));
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置为true为允许，默认为false
        request.setAllowedOverRoaming(true);
        request.setVisibleInDownloadsUi(true);
        request.setMimeType("video/mp4");
       String filename = DateUtils.SDF_YYYYMMDDHHMMSS.format(new Date()) + ".mp4";
        Log.e("systemDownLoad ", " filename " + Environment.DIRECTORY_DOWNLOADS + filename);
        /***
         * 设置在外存公共下载目录下的存放位置
         */
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS , filename);
        request.allowScanningByMediaScanner();
        //下载进度在下载列表显示 Downloads
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle("Snap");
        request.setDescription("Downloading...");

        long id = ((DownloadManager) SnapApplication.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    /**
     * Starts a new thread per call, so every callback runs on that background thread and must post
     * to the main thread itself before touching views. Flow: GET with a 3 second connect timeout,
     * take the file name from Content-Disposition (default "default.mp4"), report 404, then call
     * onStart, stream into the DCIM directory and judge success by byte count.
     */
    public static void downLoadFile(String url, final DownLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File outFile = null;
                HttpURLConnection conn=null;
                FileOutputStream fs = null;
                InputStream is=null;
               String path = FileUtils.getDIRECTORY_DCIM() + "/";
                try {
                    URL url1 = new URL(url);
                    conn = (HttpURLConnection) url1.openConnection();

                    conn.setDoOutput(false);
                    conn.setDoInput(true);//通过url获取的连接 设置连接的输入
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(true);
                    conn.setInstanceFollowRedirects(true);
                    conn.setConnectTimeout(3000);//下载链接超时链接
                    conn.connect();
                    conn.getHeaderFields().keySet();
                    String dis = conn.getHeaderField("Content-Disposition");
                    String filename = "default.mp4";
                    if (!TextUtils.isEmpty(dis) && dis.contains("filename")) {
                        // Content-Disposition is parsed by position. The +9 skips `filename=`
                        // and surrounding quotes, if present, are removed. For example,
                        // `attachment; filename="clip.mp4"` and `attachment; filename=clip.mp4`
                        // both give `clip.mp4`.
                        filename = dis.substring(dis.indexOf("filename") + 9).trim();
                        if (filename.length() >= 2 && filename.startsWith("\"") && filename.endsWith("\"")) {
                            filename = filename.substring(1, filename.length() - 1);
                        }
                        // The header's characters are turned back into their ISO-8859-1 bytes and
                        // re-read as GB2312, so a name sent as raw GB2312 bytes comes out as the
                        // intended characters.
                        filename = new String(filename.getBytes("ISO-8859-1"), "GB2312");
                        // Keeps only the last path segment, so "../../clip.mp4" becomes
                        // "clip.mp4". The next check maps an empty name, "." or ".." back to the
                        // default.
                        filename = new File(filename).getName();
                        if (TextUtils.isEmpty(filename) || ".".equals(filename) || "..".equals(filename)) {
                            filename = "default.mp4";
                        }
                    }
                    // Only 404 is handled here, and without onStart. Other error statuses
                    // continue, and HttpURLConnection.getInputStream throws for them, so they
                    // reach the IOException branch after onStart has already been called.
                    if (HttpURLConnection.HTTP_NOT_FOUND == conn.getResponseCode()) {
                        if (callback != null) {
                            callback.onError(null, "404");
                        }
                        return;
                    }
                    if (callback != null) {
                        callback.onStart();
                    }
                   is = conn.getInputStream();

                    // HttpURLConnection gives -1 when the server sends no length or the length
                    // exceeds the int range.
                    int contentLength = conn.getContentLength();

                    if (is == null) {
                        throw new IOException("stream is null");
                    }
                    File file = new File(path, filename);
                    outFile = file;

                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // An existing file with the same name in the directory is replaced rather than
                    // kept beside the new one.
                    if (file.exists()) {
                        file.delete();
                    }
                    fs = new FileOutputStream(file);

                    byte[] buffer = new byte[1024];
                    int byteRead = 0;
                    // An int total wraps past Integer.MAX_VALUE, so files over 2 GB cannot be
                    // counted correctly.
                    int byteSum = 0;
                    while ((byteRead = is.read(buffer)) != -1) {
                        byteSum += byteRead;
                        fs.write(buffer, 0, byteRead);
                    }

                    // Success needs at least the announced bytes. For example, a length of 5000
                    // with 5000 read gives onSuccess. With 4096 read, onError gets the partial
                    // file, which stays on disk. An unknown length of -1 always passes this first
                    // test.
                    if (byteSum >= contentLength) {
                        if (callback != null) {
                            callback.onSuccess(file);
                        }
                    } else if(contentLength <= 0){// 有些公网链接没有返回ContentLength
                        if (callback != null) {
                            callback.onSuccess(file);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(file, "文件校验失败");
                        }
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(outFile, "");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(outFile, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(outFile, "");
                    }

                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    if (fs != null) {
                        try {
                            fs.flush();
                            fs.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        ).start();
    }

    /**
     * Returns at once while an animation runs, so a second tap cannot interrupt a reset in
     * progress. With anim it animates to minimum zoom and zero rotation around the viewport
     * center; without it, resetState jumps back immediately.
     */
    public static void resetGestureFrameLayout(GestureFrameLayout gestureFrameLayout, boolean anim) {
        final GestureController controller = gestureFrameLayout.getController();
        if (controller.isAnimating()) return;

        if (anim) {
            final PointF pivot = getPivot(gestureFrameLayout);
            // Working on a copy leaves the live state untouched until animateStateTo drives the
            // transition.
            final State settleEndState = controller.getState().copy();
            settleEndState.zoomTo(controller.getStateController().getMinZoom(settleEndState), pivot.x, pivot.y);
            settleEndState.rotateTo(0, pivot.x, pivot.y);
            controller.setPivot(pivot.x, pivot.y);
            controller.animateStateTo(settleEndState);
        } else {
            controller.resetState();
        }
    }

    /**
     * Viewport center from the controller settings, e.g. a 1080 by 608 viewport gives (540, 304).
     */
    private static PointF getPivot(GestureFrameLayout gestureFrameLayout) {
        final PointF pivot = new PointF();
        pivot.x = gestureFrameLayout.getController().getSettings().getViewportW() * .5f;//X方向居中
        pivot.y = gestureFrameLayout.getController().getSettings().getViewportH() * .5f;//y方向居中
        return pivot;
    }

    /**
     * true sets the player's audio to 0. false sets it to the current STREAM_MUSIC index, e.g. 9
     * when the maximum is 15. The value is passed unscaled; the maximum is read only for the log.
     */
    public static void isSilent(boolean isSilent) {

        if (isSilent) {
            VideoPlayManager.getInstance().setAudioSize(0);
        } else {
            AudioManager audioManager = (AudioManager) Utils.getContext().getSystemService(Context.AUDIO_SERVICE);
            int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // 获取当前媒体音量
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.e("AudioManager", " max " + streamMaxVolume + "  current " + streamVolume);

            VideoPlayManager.getInstance().setAudioSize(streamVolume);


        }
    }


    /**
     * 显示载入中
     *
     * @param context
     */
    public static LoadingProgressDialog showLoading(Activity context, boolean cancelable, LoadingProgressDialog dialog) {
        if (dialog!=null){
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;
        }else {
            dialog= new LoadingProgressDialog(context);
            dialog.setCancelable(cancelable);
            if (!dialog.isShowing()) {
                dialog.show();
            }
            return dialog;

        }

    }
    /**
     * 隐藏载入中
     *
     */
    public static void dismissLoading(LoadingProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * 判断app是否在后台
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + appProcess.importance + ",context.getClass().getName()=" + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }


    /**
     * 防止复制、粘贴操作
     *
     * @param editText
     */
    public static void stillPaste(EditText editText) {
        editText.setLongClickable(false);
        //设置自定义的ActionMode，拦截原生的ActionMode。
        editText.setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    /**
     * Every method declines. Because onCreateActionMode returns false, the mode never starts and
     * the other callbacks are not reached.
     */
    private static class ActionModeCallbackInterceptor implements ActionMode.Callback {
        private final String TAG = ActionModeCallbackInterceptor.class.getSimpleName();

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }

    /**
     * 得到设备的唯一标识
     */
    public static String getUUID(Context context) {
        String uuid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (uuid != null && uuid.length() > 0) {
            return uuid;
        }
        return "android_UUID";
    }

    /**
     * 封装设备信息，包括了手机型号，Android系统版本号，客户端版本号
     */
    public static String getPhoneInfo() {
        StringBuffer phoneInfo = new StringBuffer();
        phoneInfo
                .append(" 手机型号：").append(SystemUtil.getSystemModel())
                .append(" Android系统版本号：").append(SystemUtil.getSystemVersion())
                .append(" appV：").append(AppUtils.getAppVersionName());
        return phoneInfo.toString();
    }
}
