package com.galnetia.common.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import java.nio.charset.StandardCharsets;

public class StringUtils {

    /** true for null and "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Null-safe equals; two nulls are equal. */
    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEmailValid(String email) {
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** true when the length is within [min, max]. */
    public static boolean isCheckPasswordSize(String password, int min, int max) {
        return password != null && password.length() >= min && password.length() <= max;
    }

    /**
     * true when the password holds at least one upper-case letter, one lower-case letter and one
     * digit.
     */
    public static boolean isContainAll(String password) {
        if (password == null) {
            return false;
        }
        boolean upper = false, lower = false, digit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= 'A' && c <= 'Z') upper = true;
            else if (c >= 'a' && c <= 'z') lower = true;
            else if (c >= '0' && c <= '9') digit = true;
        }
        return upper && lower && digit;
    }

    /** true when Integer.parseInt accepts the text. */
    public static boolean isInteger(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Whether a router name can be given to the camera: 1 to 32 bytes, printable ASCII only.
     */
    public static boolean isApSsid(String ssid) {
        if (isEmpty(ssid) || ssid.getBytes(StandardCharsets.UTF_8).length > 32) {
            return false;
        }
        for (int i = 0; i < ssid.length(); i++) {
            char c = ssid.charAt(i);
            if (c < 0x20 || c > 0x7E) {
                return false;
            }
        }
        return true;
    }

    /**
     * text with [start, end) in the given colour; an out-of-range span leaves the text plain.
     */
    public static CharSequence getHighLightText(String text, int color, int start, int end) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (start >= 0 && start < end && end <= text.length()) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
