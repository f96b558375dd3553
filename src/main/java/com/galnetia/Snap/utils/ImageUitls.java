/*
 * A lazily created singleton with image and hashing helpers: JPEG encoding of a bitmap, an
 * uppercase hex MD5 of a string, and a mapping from Wi-Fi signal strength in dBm to one of four
 * signal icons. A DownImageBackListener can be stored through setListener.
 */
package com.galnetia.Snap.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public class ImageUitls {

    private static ImageUitls instance;

    private ImageUitls() {
    }

    public static ImageUitls getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building an instance.
        if (instance == null) {
            synchronized (ImageUitls.class) {
                if (instance == null) {
                    instance = new ImageUitls();
                }
            }
        }
        return instance;
    }

    public interface DownImageBackListener {
        void onImageBackFinish();
    }

    private DownImageBackListener mListener;

    public byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 asks for the least lossy JPEG. JPEG output carries no transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    public String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform default charset. If the digest cannot be computed, the
            // input string is returned unhashed.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (Exception e) {
            return string;
        }
        return byteToHexString(hash);
    }

    public String byteToHexString(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a signed byte to 0–255, and a single digit gets a leading
            // zero, so 10 becomes "0A". A 16-byte MD5 digest therefore gives 32 characters.
            String hexVal = Integer.toHexString(0xFF & bytes[i]);
            if (hexVal.length() == 1) {
                hexVal = "0" + hexVal;
            }
            hex.append(hexVal.toUpperCase());
        }
        return hex.toString();
    }

    public static Drawable getSignalDrable(int signalValue) {
        int resId;
        // The bounds are inclusive: -54 gives level 3, -55 level 2, and -70 level 1. Anything
        // below -84 or above 0 falls to level 0.
        if (signalValue <= 0 && signalValue >= -54) {
            resId = R.drawable.wifi_signal_3;
        } else if (signalValue <= -55 && signalValue >= -69) {
            resId = R.drawable.wifi_signal_2;
        } else if (signalValue <= -70 && signalValue >= -84) {
            resId = R.drawable.wifi_signal_1;
        } else {
            resId = R.drawable.wifi_signal_0;
        }

        return UIUtils.getDrawable(resId);
    }

    public void setListener(DownImageBackListener listener) {
        this.mListener = listener;
    }
}
