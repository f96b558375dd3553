package com.galnetia.push.gcm;

import android.text.TextUtils;

import cn.braravel.utils.SPUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Firebase hands pushes here: a new token is registered with the camera server (signed out, it
 * waits for the registration after login), and a message's "content" JSON is shown as a
 * notification.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        PushUtils.getInstance().gcmTocken = token;
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("COOKING1", ""))) {
            PushUtils.getInstance().sendHttpTocken(token, null);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        PushEntity entity = new PushEntity();
        entity.setDescription(data.get("description"));
        entity.setContent(new Gson().fromJson(data.get("content"), PushEntity.ContentBean.class));
        if (entity.getContent() != null) {
            NotificationHelper.showCustomNotification(this, entity);
        }
    }
}
