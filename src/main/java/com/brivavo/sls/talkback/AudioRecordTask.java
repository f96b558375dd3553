/*
 * Captures microphone PCM at 8 kHz mono 16-bit and passes each block read to the SLSTalkback for
 * the given url. Callers run startRecording first, which opens the microphone and calls
 * beginTalkback, and run this Runnable on a worker thread only after it returns 0. run then reads
 * and sends until the recording flag drops, then destroys the talkback and releases the
 * microphone. The volatile flags and the db level are shared between the worker and the calling
 * thread, for stopping and for a loudness meter.
 */
package com.brivavo.sls.talkback;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records 8 kHz mono 16-bit PCM from the microphone and sends it to an SLSTalkback stream.
 * startRecording opens the microphone and the stream; run() then sends audio until stopRecording.
 */
public class AudioRecordTask implements Runnable {
    private static final String TAG = "AudioRecordTask";
    private static final int SAMPLE_RATE = 8000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private final SLSTalkback talkback;
    private final String url;
    private AudioRecord audioRecord;
    private int bufferSize;
    private volatile boolean recording;
    private volatile double db;
    /**
     * Set as soon as run begins, so stopRecording knows whether the loop will do the cleanup.
     */
    private volatile boolean started;

    public AudioRecordTask(SLSTalkback talkback, String url) {
        this.talkback = talkback;
        this.url = url;
    }

    /**
     * @return 0 when the microphone and the talkback stream are open, negative otherwise
     */
    public int startRecording() {
        // Minimum buffer for this format; 0 or a negative error code means the device cannot
        // record it.
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            return -1;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        } catch (RuntimeException e) {
            Log.e(TAG, "AudioRecord " + e);
            return -1;
        }
        // A constructed AudioRecord can still fail to initialise, for example when the microphone
        // is busy; release frees it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            release();
            return -1;
        }
        // A negative code from beginTalkback is passed back unchanged after the microphone is
        // freed.
        int ret = talkback.beginTalkback(url);
        if (ret < 0) {
            release();
            return ret;
        }
        audioRecord.startRecording();
        recording = true;
        return 0;
    }

    @Override
    public void run() {
        started = true;
        byte[] buffer = new byte[bufferSize];
        while (recording) {
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read > 0) {
                // Copies only the bytes read, so the array sent never holds stale samples from an
                // earlier, longer read.
                byte[] data = new byte[read];
                System.arraycopy(buffer, 0, data, 0, read);
                db = measureDb(data);
                talkback.sendMessage(data);
            } else if (read < 0) {
                // A negative read is an AudioRecord error code and ends the loop; 0 just tries
                // again.
                break;
            }
        }
        recording = false;
        db = 0;
        talkback.destroy();
        release();
    }

    /**
     * Ends the sending loop; when run() never started, closes the stream and microphone here.
     */
    public void stopRecording() {
        recording = false;
        if (!started) {
            talkback.destroy();
            release();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Loudness of the last block sent, in dB (0 for silence).
     */
    public double countDb() {
        return db;
    }

    private static double measureDb(byte[] pcm) {
        double sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i < samples; i++) {
            // Little-endian: the low byte is masked to unsigned and the high byte keeps its sign,
            // so bytes 0x00, 0xFF give -256.
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        // Mean sample power in dB; constant samples of 100 give 10 · log10(10000) = 40 dB.
        return 10 * Math.log10(sum / samples);
    }

    /**
     * Synchronized because stopRecording and the end of run can both release from different
     * threads; setting the field to null makes a second call do nothing.
     */
    private synchronized void release() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
            audioRecord.release();
            audioRecord = null;
        }
    }
}
