/*
 * Reacts to any broadcast it is registered for by logging the action, then either ending the whole
 * process when UIHelper reports the app in the background or setting the application's
 * dateTimeChange flag.
 */
package com.galnetia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.manager.SnapApplication;

public class DateTimeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Utils.init(context);
        LogUtils.e(" DateTimeReceiver " + intent.getAction());
        if (UIHelper.isBackground(context)) {
            System.exit(0);
        } else {
            SnapApplication.getApplication().dateTimeChange = true;
        }
    }
}
