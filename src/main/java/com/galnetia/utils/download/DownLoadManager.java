/*
 * Each task is a Runnable on its own thread. It asks the server for the file, with a Range from
 * the bytes already on disk when resuming, and streams the body into the target file through
 * RandomAccessFile. It reports start, throttled progress, and success or error to an optional
 * listener. Tasks live in mTasks, guarded by the manager's monitor, while the SQLite table holds
 * the rows that startAllTask can start again. A listener attached after a task has ended is told
 * that end at once through setSingleTaskListener.
 */
package com.galnetia.utils.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.Utils;

import com.galnetia.utils.download.dbcontrol.bean.SQLDownLoadInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads files over HTTP, one thread per task. Unfinished tasks are kept in SQLite, so that
 * with breakpoint support on, startAllTask() resumes them (by Range request) after a restart.
 */
public class DownLoadManager {
    /**
     * One row per saved task, keyed by taskID. Finished tasks are deleted from it, and failed ones
     * stay only when breakpoint support is on.
     */
    private static final String TABLE = "download_task";
    private static DownLoadManager mInstance;

    /**
     * Entries are never removed, even after the task ends. Until the process restarts, addTask
     * with a finished id therefore does nothing, and getTaskInfo still returns that task's state.
     */
    private final Map<String, Task> mTasks = new HashMap<>();
    private final DbHelper mDb;
    /**
     * Read by the task threads when they pick the resume offset, report progress and clean up
     * after failure. Changing it affects tasks that are already running.
     */
    private boolean mSupportBreakpoint = false;

    private DownLoadManager(Context context) {
        mDb = new DbHelper(context);
    }

    public static synchronized DownLoadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownLoadManager(Utils.getContext());
        }
        return mInstance;
    }

    public void setSupportBreakpoint(boolean supportBreakpoint) {
        mSupportBreakpoint = supportBreakpoint;
    }

    /**
     * Saves the task and starts it. An id already known is ignored.
     */
    public synchronized void addTask(String taskID, String url, String fileName, String filePath) {
        // Duplicates are checked only against this process's tasks, not against rows saved
        // earlier.
        if (mTasks.containsKey(taskID)) {
            return;
        }
        SQLDownLoadInfo info = new SQLDownLoadInfo(taskID, url, fileName, filePath);
        ContentValues values = new ContentValues();
        values.put("taskID", taskID);
        values.put("url", url);
        values.put("fileName", fileName);
        values.put("filePath", filePath);
        // Stays 0 until the server has answered and saveSize records the real total.
        values.put("fileSize", 0L);
        // Replaces any row left over under the same id from an earlier process.
        mDb.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        start(new Task(info));
    }

    public synchronized void setSingleTaskListener(String taskID, DownLoadListener listener) {
        Task task = mTasks.get(taskID);
        if (task != null) {
            task.listener = listener;
            // The task has already ended, so its outcome is replayed on the caller's thread.
            if (task.result != null) {
                task.report(listener, task.result);
            }
        }
    }

    /**
     * The task's state, or null when no such task is known in this process.
     */
    public synchronized SQLDownLoadInfo getTaskInfo(String taskID) {
        Task task = mTasks.get(taskID);
        return task == null ? null : task.info;
    }

    /**
     * Starts every saved task that is not running, resuming from what is already on disk when
     * breakpoint support is on.
     */
    public synchronized void startAllTask() {
        // Reads every saved row, including ones whose tasks are already known in memory.
        Cursor cursor = mDb.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String taskID = cursor.getString(cursor.getColumnIndexOrThrow("taskID"));
                // A task known in memory is reused with its existing info and listener, rather
                // than a fresh copy.
                Task task = mTasks.get(taskID);
                if (task == null) {
                    SQLDownLoadInfo info = new SQLDownLoadInfo(taskID,
                            cursor.getString(cursor.getColumnIndexOrThrow("url")),
                            cursor.getString(cursor.getColumnIndexOrThrow("fileName")),
                            cursor.getString(cursor.getColumnIndexOrThrow("filePath")));
                    // Only the total size is restored; the downloaded count is rebuilt from the
                    // file's length when the task runs.
                    info.setFileSize(cursor.getLong(cursor.getColumnIndexOrThrow("fileSize")));
                    task = new Task(info);
                }
                // Skips running tasks so that no two threads write the same file.
                if (!task.info.isOnDownloading()) {
                    start(task);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Callers hold the manager's lock, which guards mTasks and the result reset.
     */
    private void start(Task task) {
        mTasks.put(task.info.getTaskID(), task);
        // Cleared so a listener attached during this run is not told the outcome of an earlier
        // run.
        task.result = null;
        task.info.setOnDownloading(true);
        new Thread(task, "download-" + task.info.getTaskID()).start();
    }

    private void saveSize(SQLDownLoadInfo info) {
        ContentValues values = new ContentValues();
        values.put("fileSize", info.getFileSize());
        mDb.getWritableDatabase().update(TABLE, values, "taskID = ?", new String[]{info.getTaskID()});
    }

    private void remove(SQLDownLoadInfo info) {
        mDb.getWritableDatabase().delete(TABLE, "taskID = ?", new String[]{info.getTaskID()});
    }

    private class Task implements Runnable {
        final SQLDownLoadInfo info;
        /**
         * Volatile because it is set from the caller's thread and read on the task's thread.
         */
        volatile DownLoadListener listener;
        /** Set when the task ends; a listener set after that is told the end at once. */
        Boolean result;

        Task(SQLDownLoadInfo info) {
            this.info = info;
        }

        @Override
        public void run() {
            File file = new File(info.getFilePath());
            // The resume offset is the byte count already on disk; for example, 4000 bytes gives
            // the request header "bytes=4000-". Without breakpoint support the download always
            // starts at 0.
            long start = mSupportBreakpoint && file.exists() ? file.length() : 0;
            HttpURLConnection conn = null;
            try {
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                conn = (HttpURLConnection) new URL(info.getUrl()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(30000);
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                // A 200 reply means the server sent the whole file and ignored the Range, so
                // writing starts over from byte 0.
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new java.io.IOException("HTTP " + code);
                }
                // Reported once the server has answered, by which time the caller has set its listener.
                if (listener != null) {
                    listener.onStart(info);
                }
                long length = conn.getContentLengthLong();
                // The total is the offset plus the bytes still to come; for example, 4000 plus a
                // content length of 6000 gives 10000. An unknown length is stored as -1.
                info.setFileSize(length < 0 ? -1 : start + length);
                saveSize(info);
                info.setDownloadSize(start);
                try (InputStream in = conn.getInputStream();
                     RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    // Cuts off any bytes past the offset; with an offset of 0 the old file is
                    // emptied before rewriting.
                    out.setLength(start);
                    out.seek(start);
                    byte[] buffer = new byte[16 * 1024];
                    long lastReport = 0;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        info.setDownloadSize(info.getDownloadSize() + read);
                        long now = System.currentTimeMillis();
                        // Sends progress at most once every 500 ms. lastReport starts at 0, so the
                        // first chunk is reported at once.
                        if (listener != null && now - lastReport >= 500) {
                            lastReport = now;
                            listener.onProgress(info, mSupportBreakpoint);
                        }
                    }
                }
                finish(true);
            } catch (Exception e) {
                LogUtils.e("download " + info.getTaskID() + " failed: " + e);
                finish(false);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * A finished task is no longer saved. A failed one stays saved for startAllTask only when
         * it can resume; otherwise it is dropped with its partial file.
         */
        private void finish(boolean success) {
            DownLoadListener l;
            // Cleanup and the hand-off of result and listener happen under the lock, so
            // setSingleTaskListener sees either no result or the final one. The listener is then
            // called outside the lock.
            synchronized (DownLoadManager.this) {
                info.setOnDownloading(false);
                if (success || !mSupportBreakpoint) {
                    remove(info);
                }
                if (!success && !mSupportBreakpoint) {
                    new File(info.getFilePath()).delete();
                }
                result = success;
                l = listener;
            }
            report(l, success);
        }

        void report(DownLoadListener listener, boolean success) {
            if (listener != null) {
                if (success) {
                    listener.onSuccess(info);
                } else {
                    listener.onError(info);
                }
            }
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // Schema version 1; onUpgrade does nothing, so a later version would keep the old
            // table unchanged.
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (taskID TEXT PRIMARY KEY, url TEXT, fileName TEXT,"
                    + " filePath TEXT, fileSize INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
