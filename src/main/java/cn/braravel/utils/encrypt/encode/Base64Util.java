package cn.braravel.utils.encrypt.encode;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Util {
    /**
     * Base64 of the UTF-8 bytes of src, on one line; "" for null.
     */
    public static String base64EncodeStr(String src) {
        if (src == null) {
            return "";
        }
        return Base64.encodeToString(src.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
