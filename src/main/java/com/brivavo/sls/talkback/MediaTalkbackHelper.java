/*
 * Runs one talkback session: it asks the media service for a talkback URL, then wraps the shared
 * SLSTalkback in an AudioRecordTask and starts recording on background threads. The stopped flag
 * marks the helper idle: startTalkback proceeds only while it is true and clears it, and
 * stopRecording sets it again and reports onStop. Results go to the caller's TalkbackCallback, and
 * onSuccess and the recording failures are sent from worker threads, not the thread that called
 * startTalkback.
 */
package com.brivavo.sls.talkback;

import android.util.Log;

import com.brivavo.http.AddCookiesInterceptor;
import com.brivavo.http.MpHttpService;
import com.brivavo.http.RetrofitFactory;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * talkback启动理
 */
public class MediaTalkbackHelper {
    private static final String TAG = "MediaTalkbackHelper";


    /**
     * One instance per helper, so each helper keeps its own error listener.
     */
    private SLSTalkback mtalkback = new SLSTalkback();


    private MpHttpService service;
    /**
     * Sent as the id and uid query parameters of getTalkbackUrl.
     */
    private String id, uid;
    private AudioRecordTask recordTask;
    /**
     * Starts true, meaning idle; false from the start request until stopRecording runs.
     */
    private AtomicBoolean stopped = new AtomicBoolean(true);

    public MediaTalkbackHelper(String baseUrl, String mid, String clientId) {
        this.id = mid;
        this.uid = clientId;
        this.service = RetrofitFactory.createMpClient(baseUrl)
                .create(MpHttpService.class);
    }

    /**
     * Writes the static field in AddCookiesInterceptor, so the id applies to every client using
     * those interceptors, not only this helper's.
     */
    public void setLoginSession(String sessionId) {
        AddCookiesInterceptor.setSessionId(sessionId);
    }

    public void startTalkback(final TalkbackCallback<String> callback) {

        // A second start while one is pending or running fails at once and leaves the first
        // session untouched.
        if (!stopped.get()) {
            callback.onFail(new Exception("Recording is occupied"));
            return;
        }
        stopped.set(false);
        Call<Map<String, String>> caller = service.getTalkbackUrl(this.id, this.uid);
        caller.enqueue(new Callback<Map<String, String>>() {
            @Override
            public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                Map<String, String> result = response.body();
                // A null body or any status other than "ok" (any case) aborts; stopRecording runs
                // first, so the caller sees onStop before onFail.
                if (result == null || !"ok".equalsIgnoreCase(result.get("status"))) {
                    MediaTalkbackHelper.this.stopRecording(callback);
                    callback.onFail(new Exception("Talkback Error," + response.message()));
                    return;
                }
                String rtsps = result.get("rtsps");
                final String status = result.get("status");
                Log.d(TAG, result.toString());

                final SLSTalkback talkback = mtalkback;

                recordTask = new AudioRecordTask(talkback, rtsps);
                // Errors from the native stream reach the caller as onFail carrying the error type
                // code.
                talkback.setOnErrorListener(new SLSTalkback.OnErrorListener() {
                    @Override
                    public boolean OnError(int type, int status) {
                        callback.onFail(new Exception("Send talkback stream failed, code=" + type));
                        return false;
                    }
                });

                //开启录音线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A negative result means recording could not start; the task is stopped
                        // and onStop precedes onFail.
                        if (recordTask.startRecording() < 0) {
                            //关闭录音监听
                            MediaTalkbackHelper.this.stopRecording(callback);
                            // Report the failure after onStop.
                            callback.onFail(new Exception("start recording fail.."));
                            return;
                        }

                        // stopRecording may have run while startRecording was working; in that
                        // case the task is stopped again and onSuccess is never sent.
                        if (MediaTalkbackHelper.this.stopped.get()) {
                            MediaTalkbackHelper.this.stopRecording(callback);
                            return;
                        }

                        // The recording loop runs on its own thread; onSuccess gets the response
                        // status, which passed the "ok" check above.
                        new Thread(recordTask).start();
                        callback.onSuccess(status);
                    }
                }).start();

            }

            @Override
            public void onFailure(Call<Map<String, String>> call, Throwable t) {
                //关闭录音监听
                MediaTalkbackHelper.this.stopRecording(callback);
                callback.onFail(t);
            }
        });
    }


    /**
     * Calls the task's stopRecording repeatedly until isRecording reports false, then marks the
     * helper idle. Both branches send onStop, even when no task was ever built, and the result is
     * always true.
     */
    public boolean stopRecording(final TalkbackCallback<String> callback) {
        if (recordTask != null) {
            do {
                recordTask.stopRecording();
            } while (recordTask.isRecording());
            stopped.set(true);
            callback.onStop("stop");

        } else {
            //重置同步锁
            stopped.set(true);
            callback.onStop("stop");
        }
        return true;
    }

    public boolean isRecording() {
        // False until a talkback URL has been received and a task built.
        return recordTask == null ? false : recordTask.isRecording();
    }

    public double countDb() {
        // Reports 0 when no task exists yet.
        if (recordTask == null) return 0;
        return recordTask.countDb();
    }

    public interface TalkbackCallback<T> {
        void onSuccess(T status);

        void onFail(Throwable e);

        void onStop(T status);
    }

}
