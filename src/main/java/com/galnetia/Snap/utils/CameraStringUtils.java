/*
 * Applies valid or error styling to input widgets: a true flag gives the normal text colour or
 * background, and false gives the red text or the error background. setResultHint fills a hint
 * view from a string resource.
 */
package com.galnetia.Snap.utils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

public class CameraStringUtils extends com.galnetia.common.utils.StringUtils {

    public static void setResultHint(TextView textView, int stringId){
        // Visibility is set first, so a hint that was hidden earlier reappears with its new text.
        textView.setVisibility(View.VISIBLE);
        textView.setText(UIUtils.getString(stringId));
    }

    public static void setTextColor(EditText editText, boolean isTrue){
        if (isTrue){
            editText.setTextColor(UIUtils.getColor(R.color.new_commonEditTextColor));
        }else {
            editText.setTextColor(UIUtils.getColor(R.color.new_lightRed));
        }
    }

    public static void setBg(View view, boolean isTrue){
        if (isTrue){
            view.setBackgroundResource(R.drawable.login_edit_bg);
        }else {
            view.setBackgroundResource(R.drawable.login_edit_error_bg);
        }
    }
}
