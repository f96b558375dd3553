/*
 * Drives push handling end to end under Robolectric. deliver() hands an intent to Firebase's
 * broadcast processor, runs the messaging service Robolectric records as started, and waits until
 * that service stops itself, so the asserts after it see finished handling. The token tests check
 * where a new token goes depending on sign-in. The alert tests build the JSON event with event(),
 * sign in with signInPopupSeen(), and follow the posted notification through tapAlert() to
 * whatever the main screen starts next. The last test checks a flag that a time zone broadcast
 * sets and that the main screen's resume clears.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.ops.GetPopupEntity;
import com.galnetia.Snap.data.entity.req.ops.MarkPopupReqEntity;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.ui.activity.ActivityWebViewPage;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivitySnapLive;
import com.galnetia.common.SPKey;
import com.galnetia.host.AppHost;
import com.galnetia.push.gcm.MyFirebaseMessagingService;
import com.galnetia.push.gcm.PushUtils;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Push registration with the token Firebase hands over, camera alerts from push to screen, and a
 * change of date, time, zone or locale reaching the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppHost {

    /**
     * Looked up again before each test from that test's application; tests read posted
     * notifications through its shadow.
     */
    private NotificationManager notifications;

    @Before
    public void clearPush() {
        // Emptying the stored registration id means the registration wait in
        // tokenIsRegisteredAfterLogin passes only once the new token is stored, and lets the
        // signed-out test check that nothing was stored.
        SPUtils.getInstance().put(SPKey.PROPERTY_REG_ID, "");
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * What Firebase's receiver does with what Play services sends (a high-priority broadcast):
     * the intent goes to the app's messaging service, which handles it on its own thread.
     */
    private void deliver(Intent intent) {
        // The processor runs on its own single-thread executor, so the service start is awaited
        // rather than assumed as soon as process() returns.
        new FcmBroadcastProcessor(app, Executors.newSingleThreadExecutor())
                .process(intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND));
        // peekNextStartedService leaves the intent in place; getNextStartedService on the next
        // line takes it, so it is built into the service exactly once.
        waitFor("service start", () -> shadowOf(app).peekNextStartedService() != null);
        // The service is created and given one start command, with flags 0 and start id 1.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // The service stopping itself shows that its own thread has finished the message; without
        // this wait the asserts could run before the notification or token is handled.
        waitFor("service done", () -> shadowOf(service).isStoppedBySelf());
    }

    private void push(String content) {
        // A data message carries the event JSON in its "content" extra.
        deliver(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("content", content));
    }

    /**
     * Builds an event for device 101 named "Front door" with the given type and a timestamp in
     * milliseconds. Tests use type 1 with the current time, type 2 ten minutes back, and type 5
     * with timestamp 0 and the help URL.
     */
    private static String event(int type, long time) {
        return "{\"deviceId\":101,\"eventType\":" + type + ",\"name\":\"Front door\",\"contentText\":\"Motion\","
                + "\"timestamp\":" + time + ",\"url\":\"http://127.0.0.1/standin/help.html\"}";
    }

    /** Signs in with the main screen's popup already seen (it is shown once). */
    private void signInPopupSeen() {
        // Reads the current popup's message id for the app's product code and marks that id seen
        // at the cloud, so the main screen built in tapAlert meets a popup already seen.
        signIn("demo@example.com", "Demo1234");
        GetPopupEntity popup = new GetPopupEntity();
        popup.setProductCode(Common.appCode);
        MarkPopupReqEntity seen = new MarkPopupReqEntity();
        seen.setProductCode(Common.appCode);
        seen.setId(DataManager.getInstance().getPopup(popup).getMessageId());
        DataManager.getInstance().markPopup(seen);
    }

    /** Taps the alert's notification: the main screen it opens, once its delayed jump has run. */
    private ActivityMain tapAlert() {
        // Only the first notification is read, so the tests that use this helper push a single
        // event.
        waitFor("notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Front door", n.extras.getString(Notification.EXTRA_TITLE));
        // Gives the main screen the intent saved in the notification's content intent.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, shadowOf(n.contentIntent).getSavedIntent())
                .setup().get();
        // Three seconds of main-looper time let the main screen's delayed jump run before the
        // caller reads the next started activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void tokenIsRegisteredAfterLogin() {
        // Signs in through the login screen's fields, so the token arrives after a login done on
        // the screen.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.ActivityLogin_Email_EditText)).setText("demo@example.com");
        ((EditText) login.findViewById(R.id.ActivityLogin_PWD_EditText)).setText("Demo1234");
        login.findViewById(R.id.ActivityLogin_Login).performClick();
        waitFor("main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ActivityMain.class.getName(), nextStarted(login).getComponent().getClassName());

        // NEW_TOKEN is delivered only after the main screen has started, that is, while signed in.
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        waitFor("registration", () -> "token-1".equals(SPUtils.getInstance().getString(SPKey.PROPERTY_REG_ID, "")));
        // The cloud holds the token for the signed-in account, not only in the device preferences.
        assertEquals("token-1", cloud.pushToken("demo@example.com"));
    }

    @Test
    public void signedOutTokenWaitsAndEmptyTokenIsRefused() {
        // An empty "COOKING1" value leaves the app signed out for this test. The token then stays
        // in memory in gcmTocken, is not sent to the cloud, and is not stored.
        SPUtils.getInstance().put("COOKING1", "");
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-2"));
        assertEquals("token-2", PushUtils.getInstance().gcmTocken);
        assertNull(cloud.pushToken("demo@example.com"));
        assertEquals("", SPUtils.getInstance().getString(SPKey.PROPERTY_REG_ID, ""));

        // The flag starts true, so assertFalse passes only if sendHttpTocken called back with
        // false before returning; a callback that never ran leaves it true.
        boolean[] result = {true};
        PushUtils.getInstance().sendHttpTocken("", ok -> result[0] = ok);
        assertFalse(result[0]);
    }

    @Test
    public void freshAlertOpensLiveView() {
        signInPopupSeen();
        // A current timestamp makes the alert fresh; the tap then opens the live view for device
        // 101, taken from the event.
        push(event(1, System.currentTimeMillis()));
        Intent next = nextStarted(tapAlert());
        assertEquals(ActivitySnapLive.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("KEY_DEVICE_ID", 0));
    }

    @Test
    public void olderAlertOpensSecurityTab() {
        signInPopupSeen();
        // 10 * 60 * 1000 = 600,000 ms, so the event is ten minutes old; the tap then leaves the
        // main screen on page 1 of its status-bar pager.
        push(event(2, System.currentTimeMillis() - 10 * 60 * 1000));
        ActivityMain main = tapAlert();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_status_bar)).getCurrentItem());
    }

    @Test
    public void webPushOpensPageWithSession() {
        signInPopupSeen();
        // Type 5 carries the event's url; the page that opens gets "?sid=" and the current session
        // cookie appended to it.
        push(event(5, 0));
        Intent next = nextStarted(tapAlert());
        assertEquals(ActivityWebViewPage.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/standin/help.html?sid=" + DataManager.getInstance().getCookie(),
                next.getStringExtra("FILED_WEBVIEW_URL"));
    }

    @Test
    public void eachNotificationOpensItsOwnPush() {
        signInPopupSeen();
        push(event(5, 0));
        // The second push differs only in its URL. If both notifications opened the same intent,
        // the set would hold one URL and the assert would fail. Comparing as sets ignores the
        // order in which notifications are listed.
        push(event(5, 0).replace("help.html", "other.html"));
        waitFor("two notifications", () -> shadowOf(notifications).getAllNotifications().size() == 2);
        Set<String> opened = new HashSet<>();
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            opened.add(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("FILED_PUSH_URL"));
        }
        assertEquals(new HashSet<>(Arrays.asList("http://127.0.0.1/standin/help.html",
                "http://127.0.0.1/standin/other.html")), opened);
    }

    @Test
    public void webPushOpensItsPageOnceWhenMainResumesTwice() {
        signInPopupSeen();
        push(event(5, 0));
        waitFor("notification", () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification n = shadowOf(notifications).getAllNotifications().get(0);
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class,
                shadowOf(n.contentIntent).getSavedIntent()).setup();
        // Pausing and resuming runs onResume a second time before the three seconds of looper time
        // let the delayed jump run.
        main.pause().resume();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(ActivityWebViewPage.class.getName(), nextStarted(main.get()).getComponent().getClassName());
    }

    @Test
    public void signedOutAlertShowsNothing() {
        SPUtils.getInstance().put("COOKING1", "");
        // push() has already waited for the service to stop, so an empty list here means handling
        // finished without posting anything.
        push(event(1, System.currentTimeMillis()));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void zoneChangeMakesSecurityReload() {
        signInPopupSeen();
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        main.get().findViewById(R.id.navigation_security).performClick();
        // Idling the main looper delivers the broadcast before the flag is read.
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertTrue(SnapApplication.getApplication().dateTimeChange);

        // Resuming the main screen with the Security tab selected consumes the flag.
        main.pause().resume();
        assertFalse(SnapApplication.getApplication().dateTimeChange);
    }
}
