package com.galnetia.utils.download;

import com.galnetia.utils.download.dbcontrol.bean.SQLDownLoadInfo;

/**
 * Progress of one download task. Called on the task's own thread.
 */
public interface DownLoadListener {
    void onStart(SQLDownLoadInfo sqlDownLoadInfo);

    /**
     * @param isSupportBreakpoint whether the progress is saved so the task can resume after a stop
     */
    void onProgress(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint);

    void onStop(SQLDownLoadInfo sqlDownLoadInfo, boolean isSupportBreakpoint);

    void onError(SQLDownLoadInfo sqlDownLoadInfo);

    void onSuccess(SQLDownLoadInfo sqlDownLoadInfo);
}
