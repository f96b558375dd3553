/*
 * A mutable record of one download task. The identity fields are fixed at construction, while the
 * running fields (total size, bytes received, running flag) are updated by DownLoadManager's task
 * thread and read by listeners and getTaskInfo.
 */
package com.galnetia.utils.download.dbcontrol.bean;

/**
 * One download task as DownLoadManager keeps it: where it comes from, where it goes, and how much
 * has arrived.
 */
public class SQLDownLoadInfo {
    private String taskID;
    private String url;
    private String fileName;
    private String filePath;
    /**
     * 0 before the server answers, -1 when it gives no length, and otherwise offset plus remaining
     * length.
     */
    private long fileSize;
    /**
     * Counts every byte in the file, including those kept from a resumed run, so it can be
     * compared with fileSize for a percentage.
     */
    private long downloadSize;
    /**
     * Set when a task thread starts and cleared in finish; startAllTask uses it to avoid starting
     * a task twice.
     */
    private boolean onDownloading;

    public SQLDownLoadInfo(String taskID, String url, String fileName, String filePath) {
        this.taskID = taskID;
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public boolean isOnDownloading() {
        return onDownloading;
    }

    public void setOnDownloading(boolean onDownloading) {
        this.onDownloading = onDownloading;
    }

    @Override
    public String toString() {
        return "SQLDownLoadInfo{taskID=" + taskID + ", fileName=" + fileName + ", filePath=" + filePath
                + ", downloadSize=" + downloadSize + ", fileSize=" + fileSize + "}";
    }
}
