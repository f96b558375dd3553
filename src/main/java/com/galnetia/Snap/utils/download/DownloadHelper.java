/*
 * Starts a file download and, once it succeeds, converts the saved file to an MP4 in the DCIM
 * folder. On Android 13 and later the URL goes to UIHelper.systemDownLoad and nothing else
 * happens. Below that, a DownLoadManager task is queued and its id and file name are kept in
 * SPUtils preferences. One inner DownLoadListener passes every manager event on to the hooks added
 * through setDownLoadHook. On success, file2Mp4 reads the stored name back, transcodes on a pool
 * thread, deletes the source, clears the keys and posts a toast and a media scan to the main
 * thread.
 */
package com.galnetia.Snap.utils.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;
import cn.braravel.utils.encrypt.base.TextUtils;

import com.brivavo.sls.transcode.SLSFLV2MP4;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.common.manager.ThreadManager;
import com.galnetia.common.utils.FileUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.download.DownLoadListener;
import com.galnetia.utils.download.DownLoadManager;
import com.galnetia.utils.download.dbcontrol.bean.SQLDownLoadInfo;

import java.io.File;
import java.util.ArrayList;

public class DownloadHelper {

    /**
     * Read from the application once, when the singleton is built.
     */
    public Context mApplicationContext = SnapApplication.getContext();
    private static DownloadHelper mInstance;

    private DownloadHelper() {

    }

    /**
     * Built lazily; synchronized, so concurrent first calls share one instance.
     */
    public static synchronized DownloadHelper getInstance() {
        if (null == mInstance) {
            mInstance = new DownloadHelper();
        }
        return mInstance;
    }

    /**
     * 开启下载
     */
    public long startDownloading(String fileUrl, String fileName) {
        // This branch adds no task, no listener and no later transcode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            UIHelper.systemDownLoad(fileUrl);
            return -1;
        }
        // Any file with the bare name is removed from DCIM, and the DCIM directory is created,
        // because file2Mp4 later writes name + ".mp4" there.
        File cacheDir = new File(FileUtils.getDIRECTORY_DCIM(), fileName);
        if (!cacheDir.getParentFile().exists()) {
            cacheDir.getParentFile().mkdirs();
        }
        if (cacheDir.exists()) {
            cacheDir.delete();
        }
        // Any earlier file of that name in the download directory is removed before the task is
        // added.
        File saveDir = new File(Environment.getExternalStoragePublicDirectory("Lumenco/Snap/Video"), fileName);
        if (saveDir.exists()) {
            saveDir.delete();
        }
        DownLoadManager downLoadManager = DownLoadManager.getInstance();
        downLoadManager.setSupportBreakpoint(true);
        String downloadId = String.valueOf(System.currentTimeMillis());
        downLoadManager.addTask(downloadId, fileUrl, fileName, saveDir.getPath());
        // The fixed keys track a single download, so each call overwrites the previous id and
        // name; file2Mp4 reads the name back from here.
        SPUtils.getInstance().put("KEY_DOWNLOAD_ID_1", downloadId);
        SPUtils.getInstance().put("KEY_DOWNLOAD_FILENAME_1", fileName);
        downLoadManager.setSingleTaskListener(downloadId, mDownLoadListener);
        // Both branches return -1, so the result carries no task id.
        return -1L;
    }

    /**
     * 判断当前是否正在下载
     */
    public boolean isOnDownloading(String downloadId) {
        // A null or empty id, or an id the manager does not know, counts as not downloading.
        if (TextUtils.isEmpty(downloadId)) {
            return false;
        }
        DownLoadManager downLoadManager = DownLoadManager.getInstance();
        if (null == downLoadManager.getTaskInfo(downloadId)) {
            return false;
        }
        return downLoadManager.getTaskInfo(downloadId).isOnDownloading();
    }


    //----------------------------------下载状态-----------------------------------
    private ArrayList<DownLoadListener> mListeners = new ArrayList<>();
    private DownLoadListener mDownLoadListener = new DownLoadListener() {

        @Override
        public void onStart(SQLDownLoadInfo downLoadInfo) {
            // The toast is shown before any hook is told.
            ToastUtils.showShort(R.string.download_start);
            for (DownLoadListener listener : mListeners) {
                listener.onStart(downLoadInfo);
            }
        }

        @Override
        public void onProgress(SQLDownLoadInfo downLoadInfo, boolean updateProgress) {
            LogUtils.e(" onProgress " + downLoadInfo.getDownloadSize());
            LogUtils.e(" onProgress " + downLoadInfo.getFileSize());
            for (DownLoadListener listener : mListeners) {
                listener.onProgress(downLoadInfo, updateProgress);
            }
        }

        @Override
        public void onStop(SQLDownLoadInfo downLoadInfo, boolean updateProgress) {
            for (DownLoadListener listener : mListeners) {
                listener.onStop(downLoadInfo, updateProgress);
            }
        }

        @Override
        public void onError(SQLDownLoadInfo downLoadInfo) {
            LogUtils.e(" onError " + downLoadInfo.toString());
            for (DownLoadListener listener : mListeners) {
                listener.onError(downLoadInfo);
            }
        }

        @Override
        public void onSuccess(SQLDownLoadInfo downLoadInfo) {
            // The conversion uses the stored file name, not downLoadInfo, and runs asynchronously.
            // Hooks may therefore get onSuccess before the MP4 exists.
            getInstance().file2Mp4();
            LogUtils.e(" onSuccess " + downLoadInfo.toString());
            for (DownLoadListener listener : mListeners) {
                listener.onSuccess(downLoadInfo);
            }
        }

    };

    /**
     * Converts the last stored download, named in preferences, into DCIM/name.mp4 on
     * ThreadManager's long pool.
     */
    private void file2Mp4() {
        String filename = SPUtils.getInstance().getString("KEY_DOWNLOAD_FILENAME_1", "");
        // The name is empty after an earlier conversion has cleared it, so a repeated success does
        // nothing.
        if (TextUtils.isEmpty(filename)) {
            return;
        }
        File flvFile = new File(Environment.getExternalStoragePublicDirectory("Lumenco/Snap/Video"), filename);
        if (!flvFile.exists()) {
            return;
        }
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                System.out.println("SLSFLV2MP4 start time " + start);
                // For the name "clip.flv" the output is DCIM/clip.flv.mp4, because the extension
                // is appended, not replaced.
                String saveFilePath = FileUtils.getDIRECTORY_DCIM() + File.separator + filename + ".mp4";
                new SLSFLV2MP4().startTranscode(flvFile.getAbsolutePath(), saveFilePath);
                long end = System.currentTimeMillis();
                System.out.println("SLSFLV2MP4  time " + (end - start));

                // The source file is deleted once startTranscode returns.
                if (flvFile.exists()) {
                    flvFile.delete();
                }
                SPUtils.getInstance().put("KEY_DOWNLOAD_ID_1", "");
                SPUtils.getInstance().put("KEY_DOWNLOAD_FILENAME_1", "");
                // The toast and the broadcast are posted to the main thread from the worker.
                Utils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(UIUtils.getString(R.string.download_completed));
                        // The media scan lets gallery apps find the new MP4.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(new File(saveFilePath)));
                        Utils.getContext().sendBroadcast(intent);
                    }
                });
            }
        });
    }

    /**
     * 设置监听hook
     */
    public void setDownLoadHook(DownLoadListener listener) {
        mListeners.add(listener);
    }

    public void removeDownLoadHook(DownLoadListener listener) {
        mListeners.remove(listener);
    }
}
