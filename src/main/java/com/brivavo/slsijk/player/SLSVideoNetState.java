/*
 * Watches playback of exactly 1920x1080 or 1280x720 video for sustained low network throughput by
 * polling the texture view for playing state, position, TCP speed, cached video packets and frame
 * rate. reportCurrentNetState is meant to be called repeatedly; it counts low-speed samples that
 * arrive within BAD_NET_INTERVAL seconds of each other and returns true once that count and a low
 * packet cache both hold. After that first true, a latch in the instance stops any further report.
 * The static helpers turn byte counts and durations into readable text.
 */
package com.brivavo.slsijk.player;

import android.util.Log;

import com.brivavo.slsijk.player.widget.SLSVideoTextureView;

import java.util.Locale;

public class SLSVideoNetState {
     private SLSVideoTextureView textureView;
    public SLSVideoNetState(SLSVideoTextureView service){
        textureView = service;
        
    }

    /**
     * Pixel counts, compared with width times height in reportCurrentNetState; only an exact match
     * on the first two is checked, e.g. 1920*1080 = 2073600.
     */
    public static final int SUPER_DEFINITION = (1920 * 1080);
    public static final int HIGH_DEFINITION = (1280 * 720);
    public static final int STANDARD_DEFINITION = (640 * 360);

    /**
     * Thresholds in KB/s, the unit formatedSpeedToKB returns; a 720p sample below 15 or a 1080p
     * sample below 20 counts as bad.
     */
    public static final float HIGH_SPEED_LEVEL = 15;

    public static final float SUPER_SPEED_LEVEL = 20;

    public static final float STANDTARD_SPEED_LEVEL = 5;

    /**
     * Set to true on the first report and never cleared in this class, so each instance reports at
     * most once.
     */
    private boolean _isReportNetState = false;
    /**
     * Wall-clock seconds of the last low-speed sample; starting at 0 makes the first gap huge, so
     * the first bad sample only resets the count.
     */
    private long _lastNetBadTime = 0;
    private int _netBadCount = 0;

    /**
     * Seconds allowed between consecutive bad samples, and how many such linked samples are needed
     * before a report.
     */
    public static final int BAD_NET_INTERVAL = 2;
    public static final int BAD_NET_COUNT = 30;


    /**
     * Decimal units, e.g. 1500 gives "1.50 sec" and 999 gives "999 msec".
     */
    private static String formatedDurationMilli(long duration) {
        if (duration >= 1000) {
            return String.format(Locale.US, "%.2f sec", ((float) duration) / 1000);
        } else {
            return String.format(Locale.US, "%d msec", duration);
        }
    }

    /**
     * Uses powers of 1000, e.g. 2,500,000 bytes over 1000 ms gives "2.50 MB/s"; zero or negative
     * input gives "0 B/s".
     */
    private static String formatedSpeed(long bytes, long elapsed_milli) {
        if (elapsed_milli <= 0) {
            return "0 B/s";
        }

        if (bytes <= 0) {
            return "0 B/s";
        }

        float bytes_per_sec = ((float) bytes) * 1000.f / elapsed_milli;
        if (bytes_per_sec >= 1000 * 1000) {
            return String.format(Locale.US, "%.2f MB/s", bytes_per_sec / 1000 / 1000);
        } else if (bytes_per_sec >= 1000) {
            return String.format(Locale.US, "%.1f KB/s", bytes_per_sec / 1000);
        } else {
            return String.format(Locale.US, "%d B/s", (long) bytes_per_sec);
        }
    }

    /**
     * The KB branch starts at 100 bytes, so 150 gives "0.1 KB", and 100000 gives "0.10 MB".
     */
    private static String formatedSize(long bytes) {
        if (bytes >= 100000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes) / 1000 / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", ((float) bytes) / 1000);
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    public int currentVideoWidth() {
        return textureView.getVideoWidth();
    }

    public int currentVideoHeight() {
        return textureView.getVideoHigh();
    }



    /**
     * 检测网络卡顿
     */
    public boolean reportCurrentNetState() {
        // The do/while(false) lets each break jump straight to the final return false.
        do {
            if(!textureView.isPlaying()) break;

            // Position is taken in seconds; the first 5 seconds of playback are never checked.
            long currentPos = textureView.getCurrentPosition() / 1000;
            if (currentPos < 5) break;


            int videoScreenSize = textureView.getVideoWidth() * textureView.getVideoHigh();


            // With 1000 ms the TCP speed is read as bytes per second and returned as KB/s; a zero
            // or negative speed yields -1, which counts as bad.
            float currentNetSpeed = formatedSpeedToKB(textureView.getCurrentTcpSpeed(), 1000);
            Log.i("ijkmedia", String.format(Locale.US, "currentNetSpeed=%.2f KB currentPos=%d", currentNetSpeed, textureView.getCurrentPosition() / 1000));
            boolean currentNetSpeedOk = false;
            switch (videoScreenSize) {
                case SUPER_DEFINITION:
                    currentNetSpeedOk = (currentNetSpeed < SUPER_SPEED_LEVEL ? false : true);
                    break;
                case HIGH_DEFINITION:
                    currentNetSpeedOk = (currentNetSpeed < HIGH_SPEED_LEVEL ? false : true);
                    break;
                // Any other resolution returns before the counters are touched, so their state is
                // kept for later calls.
                default:
                    // 其他分辨率不做检测
                    return false;
            }

            Log.e("ijkmedia", "currentNetSpeed: "+_netBadCount);

            // A good sample changes nothing here, so it does not reset _netBadCount; only a gap of
            // more than BAD_NET_INTERVAL between bad samples does.
            if (!currentNetSpeedOk && !_isReportNetState) {
                    long currenttime = System.currentTimeMillis() / 1000;
                    long timeDif = currenttime - _lastNetBadTime;
                    _lastNetBadTime = currenttime;
                    // Example: bad samples at seconds 100, 101, 103 give counts 0, 1, 2; a bad
                    // sample at 106 resets to 0, so 30 needs 31 bad samples in an unbroken chain.
                    if (currenttime >= 1 && timeDif <= BAD_NET_INTERVAL) { //网速低的时候，允许的时间差
                        _netBadCount += 1;

                        //加个视频包数的检测
                        long videoRawRation = textureView.getCurrentVideoCachedPackets();



                        // With 30 fps the limit is 15, so a report also needs at most 15 cached
                        // video packets; integer division rounds odd rates down.
                        int fps = textureView.getVideoFps() / 2;
                        Log.e("ijkmedia","videoCachePackets: "+videoRawRation + "fps:"+ fps);
                        if (videoRawRation > fps || _netBadCount < BAD_NET_COUNT) break;

                        _isReportNetState = true;

                        Log.e("ijkmedia","currentNetSpeed is bad !!!!!!!");

                        return true;
                    }else{
                        _netBadCount = 0;
                    }
            }
        }while (false);

        return false;
    }




    /**
     * Returns KB/s, e.g. 20000 bytes over 1000 ms gives 20.0, or -1 for non-positive input.
     */
    private static float formatedSpeedToKB(long bytes, long elapsed_milli) {
        if (elapsed_milli <= 0) {
            return -1.f;
        }

        if (bytes <= 0) {
            return -1.f;
        }

        float bytes_per_sec = ((float) bytes) * 1000.f / elapsed_milli;

        return bytes_per_sec / 1000;
    }







}
