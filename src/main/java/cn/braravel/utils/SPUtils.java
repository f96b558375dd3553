/*
 * Stores strings, booleans and ints in one private SharedPreferences file, either as native typed
 * entries or, while a key is set, as encrypted strings. Every put and get checks mKey at call
 * time, so plain and encrypted entries can sit side by side in the same file. A typed getter that
 * meets an entry of the wrong type returns its default through the caught ClassCastException.
 * Booleans and ints are turned into text before encryption and parsed back on read.
 */
package cn.braravel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's preferences. After setEncrypt(true, key) every value is stored as Base64 of
 * AES-GCM ciphertext (12-byte IV first) under a key derived from that string by SHA-256, with
 * the preference name as associated data. A value that does not decrypt under the current key
 * (other key, other name, or stored in plain) reads as the default.
 */
public final class SPUtils {

    private static final String FILE_NAME = "spUtils";
    private static final SPUtils INSTANCE = new SPUtils();
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * null means plain storage; volatile so a key set on one thread is seen by puts and gets on
     * others.
     */
    private volatile SecretKeySpec mKey;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Values already stored are not converted: after a key change they read as the default.
     */
    public void setEncrypt(boolean encrypt, String key) {
        if (!encrypt) {
            mKey = null;
            return;
        }
        try {
            // SHA-256 always gives 32 bytes, so any string, even a short one, becomes an AES-256
            // key; String.valueOf turns a null key into the text "null".
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            mKey = new SecretKeySpec(hash, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, String value) {
        if (mKey == null) {
            // apply writes to disk in the background, but the in-memory map changes at once, so a
            // following get already sees the value.
            sp().edit().putString(key, value).apply();
        } else {
            putEncrypted(key, value);
        }
    }

    public void put(String key, boolean value) {
        if (mKey == null) {
            sp().edit().putBoolean(key, value).apply();
        } else {
            putEncrypted(key, String.valueOf(value));
        }
    }

    public void put(String key, int value) {
        if (mKey == null) {
            sp().edit().putInt(key, value).apply();
        } else {
            putEncrypted(key, String.valueOf(value));
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        if (mKey == null) {
            try {
                return sp().getString(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
        String v = getDecrypted(key);
        return v != null ? v : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (mKey == null) {
            try {
                return sp().getBoolean(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
        String v = getDecrypted(key);
        // Boolean.parseBoolean gives false for any text other than "true" in any case, so a
        // decrypted value cannot fail here.
        return v != null ? Boolean.parseBoolean(v) : defValue;
    }

    public int getInt(String key, int defValue) {
        if (mKey == null) {
            try {
                return sp().getInt(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
        String v = getDecrypted(key);
        try {
            return v != null ? Integer.parseInt(v) : defValue;
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private SharedPreferences sp() {
        return Utils.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    private void putEncrypted(String key, String value) {
        // A null value removes the entry instead of being encrypted, so it later reads as the
        // default.
        if (value == null) {
            sp().edit().remove(key).apply();
            return;
        }
        try {
            // A fresh random 12-byte IV for each write means the same value stored twice gives
            // different ciphertext.
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(128, iv));
            // Binding the preference name as associated data makes a value copied under another
            // name fail authentication.
            cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
            byte[] enc = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            // Layout is the IV and then the ciphertext with its 16-byte tag; for example "true" (4
            // bytes) becomes 12 + 4 + 16 = 32 bytes, 44 Base64 characters.
            byte[] out = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            sp().edit().putString(key, Base64.encodeToString(out, Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * null when the key is absent or its value does not decrypt under the current key.
     */
    private String getDecrypted(String key) {
        try {
            String stored = sp().getString(key, null);
            if (stored == null) {
                return null;
            }
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            // Anything shorter than the IV plus a 16-byte tag cannot be a valid record, such as a
            // short plain value written before encryption was turned on.
            if (in.length < 12 + 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The IV is read back from the first 12 bytes of the stored record.
            cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(128, in, 0, 12));
            cipher.updateAAD(key.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
