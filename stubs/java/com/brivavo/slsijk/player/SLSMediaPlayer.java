// Stand-in for the native media SDK's player, for builds and tests here.
package com.brivavo.slsijk.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Decodes and shows nothing. Opening checks that the source answers: a file must exist, an
 * http(s) URL must answer GET with 2xx, an rtsp(s) URL must accept a TCP connection, which stays
 * open as the live stream. Then it reports prepared, info 3 (rendering start) when playing starts,
 * info 21000 with the position in seconds every second, and completion at the end of the duration
 * (read from an FLV header's metadata, else 10 s) or, live, when the server closes the stream.
 * Failures are reported through onError with the SDK's codes (-2 no source, -111 refused, -110
 * timed out, -5 other I/O, -875574520 HTTP 404, -825242872 HTTP 401/403, -11 live stream broken).
 * Listeners are called on the main looper.
 */
public class SLSMediaPlayer {
    public static final int INFO_RENDERING_START = 3;
    public static final int INFO_PROGRESS = 21000;
    public static final int INFO_STORAGE_MP4 = 22000;
    private static final long DEFAULT_DURATION_MS = 10000;

    public interface OnPreparedListener {
        void onPrepared(SLSMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(SLSMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(SLSMediaPlayer mp, int what);
    }

    public interface OnInfoListener {
        boolean onInfo(SLSMediaPlayer mp, int what, int extra);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(SLSMediaPlayer mp);
    }

    /** An open failure with its error code. */
    private static class OpenException extends Exception {
        final int what;

        OpenException(int what) {
            this.what = what;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicLong received = new AtomicLong();
    private final Runnable tick = this::tick;
    private volatile MediaPlayerState state = MediaPlayerState.IDLE;
    private String dataSource;
    private AVOptions options = new AVOptions();
    private boolean live;
    private boolean startWhenPrepared;
    private long duration;
    private long positionBase;
    private long playingSince;
    private long lastReceived;
    private long tcpSpeed;
    private int videoWidth;
    private int videoHeight;
    private int videoFps;
    private volatile Socket stream;
    private volatile OutputStream storage;

    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnInfoListener onInfo;
    private OnSeekCompleteListener onSeekComplete;

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekComplete = l;
    }

    public void setOptions(AVOptions options) {
        this.options = options;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** Opens the source on a worker thread; "live-streaming" 1 makes it a stream without end. */
    public void prepareAsync() {
        live = options.getInteger("live-streaming", 0) == 1;
        startWhenPrepared = options.getInteger("start-on-prepared", 0) == 1;
        state = MediaPlayerState.PREPARING;
        final String source = dataSource;
        final int timeout = options.getInteger("timeout", 10000);
        new Thread(() -> {
            try {
                byte[] head = open(source, timeout);
                handler.post(() -> prepared(head));
            } catch (OpenException e) {
                handler.post(() -> error(e.what));
            }
        }, "SLSMediaPlayer-open").start();
    }

    private byte[] open(String source, int timeout) throws OpenException {
        if (source == null || source.trim().isEmpty()) {
            throw new OpenException(-2);
        }
        try {
            URI uri = URI.create(source);
            String scheme = uri.getScheme() == null ? "file" : uri.getScheme().toLowerCase();
            switch (scheme) {
                case "file":
                    File file = new File(uri.getScheme() == null ? source : uri.getPath());
                    if (!file.isFile()) {
                        throw new OpenException(-2);
                    }
                    try (InputStream in = new FileInputStream(file)) {
                        return readHead(in);
                    }
                case "http":
                case "https":
                    HttpURLConnection c = (HttpURLConnection) new URL(source).openConnection();
                    c.setConnectTimeout(timeout);
                    c.setReadTimeout(timeout);
                    try {
                        int code = c.getResponseCode();
                        if (code == 404) {
                            throw new OpenException(-875574520);
                        } else if (code == 401 || code == 403) {
                            throw new OpenException(-825242872);
                        } else if (code / 100 != 2) {
                            throw new OpenException(-5);
                        }
                        try (InputStream in = c.getInputStream()) {
                            return readHead(in);
                        }
                    } finally {
                        c.disconnect();
                    }
                case "rtsp":
                case "rtsps":
                    int port = uri.getPort() > 0 ? uri.getPort() : "rtsps".equals(scheme) ? 322 : 554;
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(uri.getHost(), port), timeout);
                    stream = socket;
                    new Thread(() -> readStream(socket), "SLSMediaPlayer-stream").start();
                    return new byte[0];
                default:
                    throw new OpenException(-2);
            }
        } catch (IllegalArgumentException e) {
            throw new OpenException(-2);
        } catch (ConnectException e) {
            throw new OpenException(-111);
        } catch (SocketTimeoutException e) {
            throw new OpenException(-110);
        } catch (IOException e) {
            throw new OpenException(-5);
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        byte[] head = new byte[4096];
        int n = 0;
        for (int r; n < head.length && (r = in.read(head, n, head.length - n)) > 0; ) {
            n += r;
        }
        return java.util.Arrays.copyOf(head, n);
    }

    /** Counts what the live stream delivers (and stores it while recording) until it ends. */
    private void readStream(Socket socket) {
        byte[] buffer = new byte[8192];
        try (InputStream in = socket.getInputStream()) {
            for (int n; (n = in.read(buffer)) > 0; ) {
                received.addAndGet(n);
                OutputStream out = storage;
                if (out != null) {
                    out.write(buffer, 0, n);
                }
            }
            handler.post(() -> {
                if (stream == socket) {
                    complete();
                }
            });
        } catch (IOException e) {
            handler.post(() -> {
                if (stream == socket) {
                    error(-11);
                }
            });
        }
    }

    /** Reads the FLV onMetaData numbers from the head of the source. */
    private void prepared(byte[] head) {
        if (state != MediaPlayerState.PREPARING) {
            // Stopped while opening: drop what was opened.
            release();
            return;
        }
        long durationMs = (long) (amfNumber(head, "duration") * 1000);
        duration = live ? 0 : durationMs > 0 ? durationMs : DEFAULT_DURATION_MS;
        videoWidth = (int) amfNumber(head, "width");
        videoHeight = (int) amfNumber(head, "height");
        videoFps = (int) amfNumber(head, "framerate");
        positionBase = 0;
        state = MediaPlayerState.PREPARED;
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
        if (startWhenPrepared && state == MediaPlayerState.PREPARED) {
            start();
        }
    }

    private static double amfNumber(byte[] data, String key) {
        byte[] k = key.getBytes(StandardCharsets.US_ASCII);
        search:
        for (int i = 0; i + k.length + 9 <= data.length; i++) {
            for (int j = 0; j < k.length; j++) {
                if (data[i + j] != k[j]) {
                    continue search;
                }
            }
            if (data[i + k.length] == 0) {
                return ByteBuffer.wrap(data, i + k.length + 1, 8).getDouble();
            }
        }
        return 0;
    }

    public void start() {
        if (state == MediaPlayerState.PREPARING) {
            startWhenPrepared = true;
        } else if (state == MediaPlayerState.PREPARED || state == MediaPlayerState.PAUSED
                || state == MediaPlayerState.COMPLETED) {
            boolean first = state == MediaPlayerState.PREPARED;
            if (state == MediaPlayerState.COMPLETED) {
                positionBase = 0;
            }
            playingSince = SystemClock.uptimeMillis();
            state = MediaPlayerState.PLAYING;
            if (first) {
                info(INFO_RENDERING_START, 0);
            }
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    private void tick() {
        if (state != MediaPlayerState.PLAYING) {
            return;
        }
        long total = received.get();
        tcpSpeed = total - lastReceived;
        lastReceived = total;
        long position = getCurrentPosition();
        if (!live && position >= duration) {
            complete();
            return;
        }
        info(INFO_PROGRESS, (int) (position / 1000));
        handler.postDelayed(tick, 1000);
    }

    private void complete() {
        handler.removeCallbacks(tick);
        positionBase = getCurrentPosition();
        state = MediaPlayerState.COMPLETED;
        if (onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    private void error(int what) {
        if (state == MediaPlayerState.IDLE) {
            return;
        }
        handler.removeCallbacks(tick);
        state = MediaPlayerState.ERROR;
        if (onError != null) {
            onError.onError(this, what);
        }
    }

    private void info(int what, int extra) {
        if (onInfo != null) {
            onInfo.onInfo(this, what, extra);
        }
    }

    public void pause() {
        if (state == MediaPlayerState.PLAYING) {
            positionBase = getCurrentPosition();
            state = MediaPlayerState.PAUSED;
            handler.removeCallbacks(tick);
        }
    }

    public void seekTo(long msec) {
        positionBase = Math.max(0, live ? msec : Math.min(msec, duration));
        playingSince = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (onSeekComplete != null) {
                onSeekComplete.onSeekComplete(this);
            }
        });
    }

    public boolean isPlaying() {
        return state == MediaPlayerState.PLAYING;
    }

    public long getCurrentPosition() {
        if (state != MediaPlayerState.PLAYING) {
            return positionBase;
        }
        long position = positionBase + SystemClock.uptimeMillis() - playingSince;
        return live ? position : Math.min(position, duration);
    }

    /** 0 for a live stream and before prepared. */
    public long getDuration() {
        return duration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    /** Bytes the live stream delivered in the last second of playing. */
    public long getCurrentTcpSpeed() {
        return tcpSpeed;
    }

    /** Writes what the live stream delivers from now on to path. */
    public void startStorage(String path) {
        try {
            storage = new FileOutputStream(path);
        } catch (IOException e) {
            info(INFO_STORAGE_MP4, -1);
        }
    }

    /** Ends the recording and reports info 22000 with 100, or -1 when it could not be written. */
    public void stopStorage() {
        OutputStream out = storage;
        storage = null;
        if (out != null) {
            try {
                out.close();
                info(INFO_STORAGE_MP4, 100);
            } catch (IOException e) {
                info(INFO_STORAGE_MP4, -1);
            }
        }
    }

    /** Stops, closes the stream and drops pending callbacks; the player cannot be used after. */
    public void release() {
        state = MediaPlayerState.IDLE;
        handler.removeCallbacksAndMessages(null);
        stopStorage();
        Socket socket = stream;
        stream = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
