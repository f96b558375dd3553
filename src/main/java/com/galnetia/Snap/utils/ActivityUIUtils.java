package com.galnetia.Snap.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.EditText;

import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.common.manager.NetManager;

public class ActivityUIUtils {
    public static boolean isNetConnected() {
        if (!NetManager.getInstance().isNetConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the connection state either way; the network toast is shown only when offline and z
     * is true.
     */
    public static boolean isNetConnected(boolean z) {
        if (NetManager.getInstance().isNetConnected()) {
            return true;
        }
        if (z) {
            ToastUtils.showShort(R.string.network);
        }
        return false;
    }

    public static void jumpSettingWifi(Context context) {
        context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    /**
     * Places the caret after the last character of the current text.
     */
    public static void setEditCursor(EditText editText) {
        Editable text = editText.getText();
        Selection.setSelection(text, text.length());
    }

    /**
     * True only on an exact match against a running process name.
     */
    public static boolean isRunning(Context context, String str) {
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (runningAppProcessInfo.processName.equals(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Styles only the last occurrence of str2, so str2 must occur in str. E.g. str "Total 12",
     * str2 "12" spans 6..8.
     */
    public static SpannableStringBuilder setPartTextColorSize(Context context, String str, String str2, int i) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int lastIndexOf = str.lastIndexOf(str2);
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, i), lastIndexOf, str2.length() + lastIndexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
