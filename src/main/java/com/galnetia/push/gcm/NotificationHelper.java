/*
 * Turns a push entity into a system notification that opens ActivityMain with the push content
 * attached as JSON. showCustomNotification checks a stored value and the network state, then
 * derives the title, text, time and a random id. It hands these to getNotification, which on
 * Android 8.0 and later first registers the channel, then builds the notification with a click
 * intent keyed by that id. The NotificationManager is cached in a static field on first use.
 * createNotificationForNormal posts a separate fixed-id notification on its own low-importance
 * channel, and test sends a sample entity through the normal path.
 */
package com.galnetia.push.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;
import cn.braravel.utils.Utils;

import com.google.gson.Gson;
import com.galnetia.Snap.R;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.activity.ActivityMain;

/**
 * @Description    Android 8.0 版本适配
 */
public class NotificationHelper {

    /**
     * Fetched through Utils' context on the first getManager call and reused after that.
     */
    private static NotificationManager mManager;
    public static final String CHANNEL_ID = "default";
    private static final String CHANNEL_NAME = "Default Channel";
    private static final String CHANNEL_DESCRIPTION = "this is default channel!";

    private static  NotificationManager getManager(){
        if (mManager == null) {
            mManager = (NotificationManager) Utils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public static void showCustomNotification(Context context, PushEntity entity) {
        // Runs before anything reads Utils.getContext() in getManager and getNotification.
        Utils.init(context);
        // 没有cook 的数据就不在显示通知栏数据
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("COOKING1", ""))) {
            return;
        }
        // 没有连网时就不在显示通知栏数据
        if (!ActivityUIUtils.isNetConnected()) {
            return;
        }
        LogUtils.e(" showCustomNotification  ");
        // Math.random() lies in [0, 1), so multiplying by Integer.MIN_VALUE gives a value in
        // (-2147483648, 0]. For example, 0.5 gives -1073741824. The same id later serves as the
        // PendingIntent request code.
        int notifyId = (int) (Math.random() * Integer.MIN_VALUE);
        String title = entity.getContent().getName();
        // Falls back to the description when contentText is null or empty.
        String contentText = TextUtils.isEmpty(entity.getContent().getContentText()) ? entity.getContent().getDescription() : entity.getContent().getContentText();
        long timestamp = System.currentTimeMillis();
        // A timestamp of 0 keeps the current time.
        if (entity.getContent().getTimestamp() != 0) {
            timestamp = entity.getContent().getTimestamp();
        }
        PushEntity.ContentBean content = entity.getContent();
        String transferString = new Gson().toJson(content);

        Intent resultIntent = new Intent(context, ActivityMain.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an ActivityMain already in the task and finishes the
        // activities above it.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        // The extras carry the whole content bean as JSON, plus its URL on its own.
        bundle.putString("FILED_NOTIFICATION", transferString);
        bundle.putString("FILED_PUSH_URL", content.getUrl());
        resultIntent.putExtras(bundle);

        NotificationCompat.Builder mBuilder = getNotification(title, contentText, timestamp, resultIntent, notifyId);

        Notification notification = mBuilder.build();
        getManager().notify(notifyId, notification);
    }

    /**
     * On Android 8.0 and later this creates the channel that the builder below names. The
     * builder's literal must stay equal to id, or the notification would target a channel that was
     * never created. The fixed id 90001 makes repeated calls replace the same notification.
     */
    public static void createNotificationForNormal() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "渠道id";
            String name = "渠道名称";
            String description = "描述";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(id, name, importance);
            channel.setDescription(description);
            channel.setShowBadge(false);
            getManager().createNotificationChannel(channel);
        }
        Intent notificationIntent = new Intent();
        int requestCode = 0;
        PendingIntent contentIntent = null;
        contentIntent = PendingIntent.getActivity(Utils.getContext(), requestCode, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(Utils.getContext(), "渠道id")
                .setContentTitle("onNewToken")
                .setContentText("onNewToken")
                .setSmallIcon(R.drawable.snap_icon)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        Notification notification = builder.build();
        getManager().notify(90001, notification);
    }

    /**
     * Below Android 8.0 no channel is registered, and the builder is created without one and given
     * default priority. From 8.0 on, the builder posts to CHANNEL_ID, which is registered first.
     */
    public static NotificationCompat.Builder getNotification(String title, String contentText, long timestamp, Intent resultIntent, int notifyId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            mChannel.canBypassDnd();//可否绕过，请勿打扰模式
            mChannel.enableLights(true);//闪光
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
            mChannel.setLightColor(Color.RED);//指定闪光是的灯光颜色
            mChannel.canShowBadge();//桌面launcher消息角标
            mChannel.enableVibration(true);//是否允许震动
            mChannel.getAudioAttributes();//获取系统通知响铃声音的配置
            mChannel.getGroup();//获取通知渠道组
            mChannel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            mChannel.setVibrationPattern(new long[]{100, 100, 200});//设置震动模式
            mChannel.shouldShowLights();//是否会闪光
            getManager().createNotificationChannel(mChannel);

            mChannel.setShowBadge(false);//设置桌面没有消息同步角标
            getManager().createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder mBuilder = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(Utils.getContext());
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);
        } else {
            mBuilder = new NotificationCompat.Builder(Utils.getContext(), CHANNEL_ID);
        }

        mBuilder.setContentTitle(title);//设置通知栏标题
        mBuilder.setContentText(contentText); //设置通知栏显示内容
        mBuilder.setSmallIcon(R.drawable.snap_icon);
        mBuilder.setColor(Utils.getContext().getResources().getColor(R.color.new_orange));
        mBuilder.setAutoCancel(true);//设置通知被点击一次是否自动取消
        mBuilder.setWhen(timestamp);

        // The large icon is set only when the resource decodes to a bitmap.
        Bitmap bmp = BitmapFactory.decodeResource(Utils.getContext().getResources(), R.drawable.snap_icon_notification);
        if (bmp != null) {
            mBuilder.setLargeIcon(bmp);    //设置通知栏大图标
        }
        // 点击之后的操作
        PendingIntent contentIntent;
        // Android 12 and later get FLAG_IMMUTABLE alone, while earlier versions add FLAG_ONE_SHOT
        // so the intent can be sent only once. Using notifyId as the request code keeps the
        // intents of different notifications apart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(Utils.getContext(), notifyId, resultIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(Utils.getContext(), notifyId, resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        mBuilder.setContentIntent(contentIntent);
        return mBuilder;
    }

    /**
     * Builds a sample entity whose name, text and description are "test" and passes it to
     * showCustomNotification, so the same stored-value and network checks apply.
     */
    public static void test(Context context) {
        PushEntity mPushEntity = new PushEntity();
        PushEntity.ContentBean mContentBean = new PushEntity.ContentBean();
        mPushEntity.setDescription("test");
        mContentBean.setDeviceId(16810);
        mContentBean.setEventType(1);
        mContentBean.setName("test");
        mContentBean.setSnapshotTime("08:31 下午");
        mContentBean.setContentText("test");
        mContentBean.setDescription("test");
        mPushEntity.setContent(mContentBean);
        showCustomNotification(context, mPushEntity);
    }
}
