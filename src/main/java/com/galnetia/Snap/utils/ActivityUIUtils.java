/*
 * Static UI helpers for activities. The two connectivity checks read NetManager's state, and one
 * of them also shows a toast when offline. The others open the system wireless settings, move an
 * EditText caret to the end, check whether a named process is running, and style the last
 * occurrence of a substring. No helper keeps state; each call works only on its arguments and on
 * shared singletons.
 */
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
    /**
     * Reports NetManager's connection state without any message to the user.
     */
    public static boolean isNetConnected() {
        if (!NetManager.getInstance().isNetConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the connection state either way; the network toast is shown only when offline and
     * showToast is true.
     */
    public static boolean isNetConnected(boolean showToast) {
        if (NetManager.getInstance().isNetConnected()) {
            return true;
        }
        if (showToast) {
            ToastUtils.showShort(R.string.network);
        }
        return false;
    }

    /**
     * Calls the context's startActivity without adding a new-task flag, so the expected caller is
     * an Activity context.
     */
    public static void jumpSettingWifi(Context context) {
        context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
    }

    /**
     * Setting the selection to the text length collapses it to a caret after the last character;
     * for text of length 5 the caret goes to index 5.
     */
    public static void setEditCursor(EditText editText) {
        Editable text = editText.getText();
        Selection.setSelection(text, text.length());
    }

    public static boolean isRunning(Context context, String processName) {
        // "activity" is the ActivityManager service name. The loop stops at the first exact,
        // case-sensitive match of processName.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
            if (runningAppProcessInfo.processName.equals(processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Styles only the last occurrence of part, so part must occur in text. E.g. text "Total 12",
     * part "12" spans 6..8.
     */
    public static SpannableStringBuilder setPartTextColorSize(Context context, String text, String part, int styleResId) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        int lastIndexOf = text.lastIndexOf(part);
        // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted at the end of the span also takes the
        // style, while text inserted at its start does not.
        spannableStringBuilder.setSpan(new TextAppearanceSpan(context, styleResId), lastIndexOf, part.length() + lastIndexOf, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }
}
