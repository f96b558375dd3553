/*
 * Bootstraps the app process: on creation it enables encrypted preferences, records the main
 * thread, wires the HTTP strategy, image loaders, web cache, toasts, crash reporting and a
 * receiver for clock and locale changes, and installs a file-based uncaught exception handler.
 * Static accessors expose the single instance and main-thread handles to code that has no Context.
 * A volume callback forwards the current music-stream volume to the video player, and destory
 * undoes the registrations made in onCreate.
 */
package com.galnetia.Snap.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.braravel.utils.AppUtils;
import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;
import cn.braravel.utils.encrypt.oneway.MD5Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.stetho.Stetho;
import com.google.firebase.FirebaseApp;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.http.HttpsHelper;
import com.galnetia.Snap.data.http.okhttp.OKHttpManager;
import com.galnetia.Snap.utils.AppRunningStatusCallbacks;
import com.galnetia.Snap.utils.HostHelper;
import com.galnetia.Snap.utils.VolumeChangeHelper;
import com.galnetia.Snap.utils.WebViewHelper;
import com.galnetia.Snap.utils.WebViewPaymentHelper;
import com.galnetia.common.manager.NetManager;
import com.galnetia.common.manager.GalnetiaUncaughtExceptionHandler;
import com.galnetia.common.utils.DateUtils;
import com.galnetia.common.utils.FileUtils;
import com.galnetia.play.VideoPlayManager;
import com.galnetia.receiver.DateTimeReceiver;
import com.tencent.bugly.crashreport.CrashReport;
import com.uuch.adlibrary.utils.DisplayUtil;

import java.io.File;

import okhttp3.OkHttpClient;

import ren.yale.android.cachewebviewlib.CacheWebView;

public class SnapApplication extends Application {

    private static SnapApplication mApplication;

    public boolean dateTimeChange = false;

    public AppRunningStatusCallbacks activityLifecycleCallbacks = new AppRunningStatusCallbacks();



    DateTimeReceiver mDateTimeReceiver = new DateTimeReceiver();

    private WebViewHelper webViewHelper;

    private WebViewPaymentHelper webViewPaymentHelper;

    /**
     * 主线程的handler
     */
    private static Handler mMainThreadHandler;
    /**
     * 主线程
     */
    private static Thread mMainThread;
    /**
     * 主线程id
     */
    private static int mMainThreadId = -1;
    /**
     * 主线程的Looper
     */
    private static Looper mMainLooper;

    @Override
    public void onCreate() {
        Utils.init(this);
        // The preference key is the MD5 of the app signing certificate's SHA-1 joined with this
        // device's ANDROID_ID, so it differs per device and per signing key. Utils.init must come
        // first because Utils.getContext is used here, and setEncrypt must come before the first
        // SPUtils read below, the IS_OPEN_LOG1 flag.
        String auth = AppUtils.getAppSignatureSHA1() + Settings.Secure.getString(Utils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        SPUtils.getInstance().setEncrypt(true, MD5Util.md5(auth));

        // onCreate runs on the main thread, so the current thread and its id are the main ones,
        // and the no-argument Handler binds to this thread's Looper.
        mMainThreadId = android.os.Process.myTid();
        mMainThread = Thread.currentThread();
        mMainThreadHandler = new Handler();
        mMainLooper = getMainLooper();

        super.onCreate();

        NetManager.getInstance().registerReceiver();

        // getApplication and getContext return null until this assignment runs.
        mApplication = this;

        //注册App生命周期
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);


        // A missing flag counts as true, so logging and Stetho are on unless the flag was stored
        // as false.
        boolean isOpenLog = SPUtils.getInstance().getBoolean("IS_OPEN_LOG1", true);
        if (isOpenLog) {
            LogUtils.isOpenLog(isOpenLog);
            //Stetho 调试, 查看网络请求
            Stetho.initializeWithDefaults(this);
        }

        // This one manager serves as DataManager's HTTP strategy and also supplies the base client
        // that the Fresco client below is built from.
        OKHttpManager okHttpManager = new OKHttpManager();
        DataManager.getInstance().setHttpStrategy(okHttpManager);

        //获取缓存的IP地址
        HostHelper.initHost();

        VideoPlayManager.getInstance();

        //初始化LOG
        initLog();

        //获取屏幕信息
        initDisplayOpinion();

        HttpsHelper httpsHelper = new HttpsHelper();
        // newBuilder starts from the manager's client settings, so Fresco's image requests share
        // them but use HttpsHelper's socket factory, trust manager and host name verifier.
        OkHttpClient okHttpClient = okHttpManager.getOkHttpClient().newBuilder()
                .sslSocketFactory(httpsHelper.getSslSocketFactory(), httpsHelper.getTrustManager())
                .hostnameVerifier(HttpsHelper.hostnameVerifier)
                .build();

        ImagePipelineConfig config = OkHttpImagePipelineConfigFactory
                .newBuilder(getApplicationContext(), okHttpClient)
                .build();
        Fresco.initialize(getApplicationContext(), config);

        Glide.with(this);
        // Glide stores its request in the view tag under R.id.glide_tag, leaving the view's plain
        // tag free for other code.
        ViewTarget.setTagId(R.id.glide_tag);

        //注册音量改变回调
        VolumeChangeHelper.getInstance().registerCallBack(mVolumeChangeCallBack);

        File webCacheDir = new File(SnapApplication.this.getCacheDir(), "cache_path_name");

        // Web content is cached under cache_path_name in the app cache dir; the two sizes passed
        // are 104,857,600 bytes (100 MB) and 10,485,760 bytes (10 MB).
        CacheWebView.getCacheConfig().init(this, webCacheDir.getAbsolutePath(), 1024 * 1024 * 100, 1024 * 1024 * 10).enableDebug(true);
        //Toast
        ToastUtils.setBgColor(getResources().getColor(R.color.toast_bg));
        ToastUtils.setMsgColor(getResources().getColor(R.color.color_white));


        FirebaseApp.initializeApp(this);

        // mDateTimeReceiver hears time zone, date, time and locale changes for the whole process
        // until destory unregisters it.
        IntentFilter mDateTimeFilter = new IntentFilter();
        mDateTimeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        mDateTimeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        mDateTimeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        mDateTimeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(mDateTimeReceiver, mDateTimeFilter);

        CrashReport.initCrashReport(getApplicationContext(), Common.BUGLY_APP_ID, false);

    }

    /**
     * Not an Application lifecycle callback, so it runs only when some code calls it. After it,
     * getApplication returns null. A second call throws IllegalArgumentException from
     * unregisterReceiver, since the receiver is no longer registered.
     */
    public void destory() {
        //移除音量改变回调
        VolumeChangeHelper.getInstance().unregisterCallBack(mVolumeChangeCallBack);
        //注销音量改变监听
        VolumeChangeHelper.getInstance().unregisterVolumeChangeReceiver();

        mApplication = null;

        unregisterReceiver(mDateTimeReceiver);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can load
        // once onCreate starts using them.
        MultiDex.install(this);
    }

    /**
     * 音量监听
     */
    private VolumeChangeHelper.VolumeChangeCallBack mVolumeChangeCallBack = new VolumeChangeHelper.VolumeChangeCallBack() {
        // isVolumeUp is ignored: the absolute STREAM_MUSIC volume is read after the change and
        // passed on. For example, max 15 and current 7 gives setAudioSize(7).
        @Override
        public void onChange(Boolean isVolumeUp) {
            //调用AudioManager在获取当前的音量之前
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            Log.d("MUSIC", "max : " + max + " current : " + current);
            LogUtils.e(" AudioManager  max " + max + "  current " + current);
            VideoPlayManager.getInstance().setAudioSize(current);
        }
    };

    /**
     * 初始化LOG
     */
    public void initLog() {

        // A new name is built on each call from the log directory, a folder named by DateUtils'
        // current date string, then the current epoch milliseconds plus Error_Log.txt, so each
        // launch writes its own file.
        String strLogPath = FileUtils.getSnapLogFilesDir() + DateUtils.getCurrentTimeSimpleYearMonthDayString() + "/"
                + System.currentTimeMillis() + "Error_Log.txt";

        FileUtils.makeParentsDir(strLogPath);

        GalnetiaUncaughtExceptionHandler uncaughtExceptionHandler = new GalnetiaUncaughtExceptionHandler(strLogPath);
        // This replaces the default handler for every thread in the process; calling initLog again
        // swaps in a handler with a fresh path.
        Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    /**
     * 获取屏幕信息
     */
    private void initDisplayOpinion() {
        // Copies the current display metrics into DisplayUtil's static fields, with the dip sizes
        // converted by DisplayUtil.px2dip from the pixel sizes.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        LogUtils.i(" onTrimMemory " + level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI is hidden, so the app is marked
        // as backgrounded. Other levels are only logged, and isBackGround is not cleared here.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                activityLifecycleCallbacks.isBackGround = true;
                LogUtils.i("APP遁入后台");
                break;
        }
    }


    /**
     * 获得ApplicationContext
     */
    public static SnapApplication getApplication() {
        return mApplication;
    }

    /**
     * 获得ApplicationContext
     */
    public static Context getContext() {
        // Returns the same object as getApplication, typed as Context; it is null before onCreate
        // sets it and after destory.
        return mApplication;
    }

    /**
     * 返回主线程
     */
    public static Thread getMainThread() {
        return mMainThread;
    }

    /**
     * 返回主线程的Handler
     */
    public static Handler getAppMainThreadHandler() {
        return mMainThreadHandler;
    }

    /**
     * 返回主线程的id
     */
    public static int getMainThreadId() {
        // Stays -1 until onCreate records the main thread's id.
        return mMainThreadId;
    }

    /**
     * The application only holds these helpers; each stays null until its setter is called.
     */
    public WebViewHelper getWebViewHelper() {
        return webViewHelper;
    }

    public WebViewPaymentHelper getWebViewPaymentHelper() {
        return webViewPaymentHelper;
    }

    public void setWebViewHelper(WebViewHelper webViewHelper) {
        this.webViewHelper = webViewHelper;
    }

    public void setWebViewPaymentHelper(WebViewPaymentHelper webViewPaymentHelper) {
        this.webViewPaymentHelper = webViewPaymentHelper;
    }
}
