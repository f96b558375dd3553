/*
 * Opens the device settings web page the way a user does, then plays the page's side directly.
 * js() returns the object registered under "JsInterface", so tests call its commands as the script
 * would. post() sends the page's own HTTP requests, using the session id read from the loaded URL.
 * Each activity is built from the intent the previous screen started, and idle() runs what is
 * queued on the main looper before results are checked.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.SettingsJsInterface;
import com.galnetia.Snap.ui.activity.ActivitySettingsWeb;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivitySnapLive;
import com.galnetia.activity.ActivityVerifyEmail;
import com.galnetia.host.LiveHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/** The device settings page, opened from a row's gear or the live screen's title bar, and its commands. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest extends LiveHost {

    @Test
    public void gearOnRowOrLiveTitleOpensPageWithSession() throws IOException {
        ActivityMain main = list();
        row(main, "Front Door").findViewById(R.id.item_device_settings).performClick();
        String url = loaded(page(nextStarted(main)));
        // Only the part before "&appVersion=" is compared, so other trailing parameters do not
        // matter; the session travels as ";jsession=" plus the cookie, ahead of the query.
        assertEquals(DataManager.getInstance().getHost() + "/mp/snap/settings.html;jsession="
                + DataManager.getInstance().getCookie() + "?deviceId=101", url.substring(0, url.indexOf("&appVersion=")));
        // Fetching the URL checks that the session in it is accepted: the page answers 200 and
        // names the device.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Front Door"));

        // Tapping Garden's row body opens the live screen; the settings page started from its
        // title bar carries deviceId=102.
        row(main, "Garden").findViewById(R.id.itemView_mysnap_context).performClick();
        ActivitySnapLive live = Robolectric.buildActivity(ActivitySnapLive.class, nextStarted(main)).setup().get();
        live.findViewById(R.id.titleBar_right_layout).performClick();
        assertTrue(loaded(page(nextStarted(live))).contains("?deviceId=102&"));
    }

    @Test
    public void pageCommandsOpenWhatTheySayAndExitWithSavedSettings() throws IOException {
        ActivityMain main = list();
        row(main, "Front Door").findViewById(R.id.item_device_settings).performClick();
        ActivitySettingsWeb page = page(nextStarted(main));
        SettingsJsInterface js = js(page);

        // Each command is a JSON string with a "command" field and, for some commands, a "value".
        js.sendCommand("{\"command\":\"updateTitle\",\"value\":\"Front Door\"}");
        idle();
        assertEquals("Front Door", ((TextView) page.findViewById(R.id.titleBar_txtCenterInTitleBar)).getText().toString());
        js.sendCommand("{\"command\":\"verifyEmail\"}");
        idle();
        assertEquals(ActivityVerifyEmail.class.getName(), nextStarted(page).getComponent().getClassName());
        String help = DataManager.getInstance().getHost() + "/standin/help.html";
        js.sendCommand("{\"command\":\"openBrowser\",\"value\":\"" + help + "\"}");
        idle();
        // openBrowser starts an intent whose data is the given URL.
        assertEquals(Uri.parse(help), nextStarted(page).getData());
        String clip = DataManager.getInstance().getHost() + "/standin/files/clip.mp4";
        // jsJumpPlay is called directly, not through sendCommand, and starts an ACTION_VIEW intent
        // for the clip URL.
        js.jsJumpPlay(clip);
        idle();
        Intent play = nextStarted(page);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(clip), play.getData());

        // Save: the page stores the settings at the cloud, then hands them to the app and exits.
        String saved = "{\"cameraOnline\":0,\"keppAlive\":1,\"showCameraOnButton\":1,\"snapName\":\"Porch\"}";
        // The save is posted to the cloud first, as the page would do, so camera(101) below
        // reflects it; exitSettings then hands the same settings to the app.
        assertEquals(200, post(page, "saveSettings", "{\"deviceId\":101,\"name\":\"Porch\",\"cameraOnOff\":0,\"keepAlive\":1}"));
        js.sendCommand("{\"command\":\"exitSettings\",\"save\":" + saved + "}");
        idle();
        assertTrue(page.isFinishing());
        assertEquals("Porch", DeviceHelper.getInstance().getDevice(101).getName());
        // cameraOnline 0 in the saved JSON shows up as mediaOnline 0 on the local device.
        assertEquals(0, DeviceHelper.getInstance().getDevice(101).getStates().getMediaOnline());
        assertEquals("Porch", camera(101).getName());
    }

    @Test
    public void backFinishesWithStateAndRemovalReturnsToList() throws IOException {
        ActivityMain main = list();
        row(main, "Garden").findViewById(R.id.item_device_settings).performClick();
        Intent intent = nextStarted(main);

        // Back: the page hands back the state it was opened with, or nothing.
        ActivitySettingsWeb page = page(intent);
        // With a state, back applies it locally: snapName Lawn renames device 102, and cameraOnOff
        // 1 gives mediaOnline 1.
        js(page).jsFinishPage("{\"cameraOnOff\":1,\"keppAlive\":1,\"snapName\":\"Lawn\"}");
        idle();
        assertTrue(page.isFinishing());
        assertEquals("Lawn", DeviceHelper.getInstance().getDevice(102).getName());
        assertEquals(1, DeviceHelper.getInstance().getDevice(102).getStates().getMediaOnline());
        // The previous page has finished, so each step builds a new one from the same intent.
        page = page(intent);
        // Without an argument, back only finishes the page.
        js(page).jsFinishPage();
        idle();
        assertTrue(page.isFinishing());

        // Remove: the page deletes the camera at the cloud, then the app goes back to the list.
        page = page(intent);
        // The delete is done at the cloud first, so the reloaded list no longer has camera 102.
        assertEquals(200, post(page, "deleteDevice", "{\"deviceId\":102}"));
        js(page).sendCommand("{\"command\":\"deleteSnap\"}");
        idle();
        Intent back = nextStarted(page);
        assertEquals(ActivityMain.class.getName(), back.getComponent().getClassName());
        // The intent back to the main screen carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Starting the main screen from that intent reloads the list; the device is gone locally
        // once the wait ends.
        Robolectric.buildActivity(ActivityMain.class, back).setup();
        waitFor("list without the camera", () -> DeviceHelper.getInstance().getDevice(102) == null);
        assertNull(camera(102));
    }

    @Test
    public void backFromPageOfACameraNoLongerListedCloses() {
        ActivityMain main = list();
        row(main, "Garden").findViewById(R.id.item_device_settings).performClick();
        ActivitySettingsWeb page = page(nextStarted(main));
        // With the device list emptied, device 102 is no longer listed when the page returns its
        // state, and the page must still finish.
        DeviceHelper.getInstance().setDeviceList(null);
        js(page).jsFinishPage("{\"cameraOnOff\":1,\"keppAlive\":1}");
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void certificateErrorStopsThePage() {
        ActivityMain main = list();
        row(main, "Front Door").findViewById(R.id.item_device_settings).performClick();
        ActivitySettingsWeb page = page(nextStarted(main));
        StringBuilder answer = new StringBuilder();
        // The handler records which of its methods the client calls, so an answer of exactly
        // "cancel" shows that proceed() was not called and cancel() was called once.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answer.append("proceed");
            }

            @Override
            public void cancel() {
                answer.append("cancel");
            }
        };
        // An untrusted certificate for the loopback host, reported against the page's own loaded
        // URL.
        SslCertificate forged = new SslCertificate("127.0.0.1", "Nobody", new Date(), new Date());
        shadowOf(web(page)).getWebViewClient().onReceivedSslError(web(page), handler,
                new SslError(SslError.SSL_UNTRUSTED, forged, loaded(page)));
        assertEquals("cancel", answer.toString());
    }

    // ---- helpers

    private static ActivitySettingsWeb page(Intent intent) {
        // Fails at once if the previous screen started something other than the settings page.
        assertEquals(ActivitySettingsWeb.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySettingsWeb.class, intent).setup().get();
    }

    private static WebView web(Activity page) {
        // The WebView is the first child of webview_layout.
        return (WebView) ((android.view.ViewGroup) page.findViewById(R.id.webview_layout)).getChildAt(0);
    }

    private static String loaded(Activity page) {
        // The shadow keeps the last URL given to loadUrl, which holds the session and the device
        // id.
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    /** The interface the page's script calls as JsInterface. */
    private static SettingsJsInterface js(Activity page) {
        // Returns the object the page registered under that name, cast to SettingsJsInterface.
        return (SettingsJsInterface) shadowOf(web(page)).getJavascriptInterface("JsInterface");
    }

    /** What the page's script posts to /mp/snap/, in the page's session. */
    private static int post(Activity page, String op, String body) throws IOException {
        String url = loaded(page);
        // The session id lies between ";jsession=" (10 characters, hence +10) and the first '?':
        // for ".../settings.html;jsession=ABC?deviceId=101" it is "ABC".
        String sid = url.substring(url.indexOf(";jsession=") + 10, url.indexOf('?'));
        // Each operation is posted as JSON to /mp/snap/<op>.json in the same session.
        HttpURLConnection c = (HttpURLConnection) new URL(DataManager.getInstance().getHost()
                + "/mp/snap/" + op + ".json;jsession=" + sid).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // Only the status code is returned; the tests expect 200.
        return c.getResponseCode();
    }

    private static void idle() {
        // Runs what is due on the main looper, so the effects of script calls can be asserted.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
