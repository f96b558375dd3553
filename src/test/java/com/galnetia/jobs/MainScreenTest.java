/*
 * Drives the main activity and the screens reached from it under Robolectric. Each test signs in
 * first, then checks rendered rows, dialogs, toasts and started intents, along with server state
 * read back through DataManager. Helpers below read a row's text or signal icon, send device
 * commands, feed a synthetic pull gesture, find the camera tab, step the update screen's timed
 * polls and call the payment page's JavaScript bridge. Some tests change server state with command
 * before the activity starts, so its first load already shows that state. Others change it
 * afterwards, so that only a reload brings it in.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.braravel.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.mp.QueryAllRequestEntity;
import com.galnetia.Snap.data.entity.req.mp.SendCommandRequestEntity;
import com.galnetia.Snap.data.entity.req.ops.GetPopupEntity;
import com.galnetia.Snap.data.entity.req.user.RegisterRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.activity.ActivityWebPagePaymentHint;
import com.galnetia.Snap.ui.activity.ActivityWebViewAD;
import com.galnetia.Snap.ui.activity.NewActivityFeedBack;
import com.galnetia.Snap.ui.widget.common.LeftImageTextRightTextImageLayout;
import com.galnetia.activity.ActivityAboutGalnetia;
import com.galnetia.activity.ActivityDeviceUpdate;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivityMore;
import com.galnetia.activity.ActivityStatement;
import com.galnetia.common.SPKey;
import com.galnetia.frament.SnapFragment;
import com.galnetia.host.MainScreenHost;
import com.galnetia.utils.WebUtils;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen: the camera list and its rows, More, firmware, the pop-up and the payment notice. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenHost {

    /**
     * Returns the text of the TextView with this id inside a row. The cast throws
     * ClassCastException if the id names another kind of view, and String.valueOf turns a null
     * text into "null" instead of throwing.
     */
    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    /** A finger drawn down the list from its top and lifted. */
    private static void pullDown(View list) {
        // Every event below uses t as both its down time and its event time, so the gesture
        // carries positions only and no elapsed time.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // Moves run from y 150 to 1200 in steps of 50, which makes 22 events at x 300. The first
        // move is already 50 px below the touch-down at 100, and the whole drag is 1100 px.
        for (int y = 150; y <= 1200; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        // Lifting at the last move's position ends the gesture without adding any distance.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 1200, 0));
    }

    private static int signal(View row) {
        // Reads, through Robolectric's shadow of the Wi-Fi icon's drawable, the resource id the
        // drawable was created from, so callers compare it with R.drawable ids rather than with
        // drawable objects.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.img_title_wifi)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Sends one device command straight to the server through DataManager, outside any screen. The
     * device id goes as a string here, while lampAtCloud and DeviceHelper take int ids.
     */
    private static void command(String deviceId, String command, int value) {
        SendCommandRequestEntity request = new SendCommandRequestEntity();
        request.setDeviceId(deviceId);
        request.setCommand(command);
        request.setValue(value);
        // The reply comes back as the return value. Asserting isSuccess makes a rejected command
        // fail the test at this setup step rather than later, in a wait.
        assertTrue(DataManager.getInstance().getHttpData(request, BaseResponseEntity.class).isSuccess());
    }

    @Test
    public void cameraListShowsStatesAndRefreshesOnPull() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        View door = row(main, 0), garden = row(main, 1), garage = row(main, 2);
        assertEquals("Front Door", text(door, R.id.tv_itemView_mysnap_titlebar_devicename));
        assertEquals("OFF", text(door, R.id.tv_itemView_mysnap_titlebar_lightcontrol));
        assertEquals(View.VISIBLE, door.findViewById(R.id.im_mysnap_rec).getVisibility());
        assertEquals("80%", text(garden, R.id.tv_itemView_mysnap_titlebar_lightcontrol));
        assertEquals("Camera offline: check its power and Wi-Fi", text(garage, R.id.mysnap_context_hint_tv));
        assertEquals(View.GONE, garage.findViewById(R.id.itemView_newMySnap_bottomFrameLayout_imgPreview).getVisibility());
        // Signal strength is compared by the resource each icon was made from, and the two cameras
        // differ.
        assertEquals(R.drawable.wifi_signal_3, signal(door));
        assertEquals(R.drawable.wifi_signal_2, signal(garden));
        ImageView thumb = door.findViewById(R.id.itemView_newMySnap_bottomFrameLayout_imgPreview);
        // The thumbnail arrives asynchronously, so the test waits for a drawable instead of
        // asserting on it at once.
        waitFor("thumbnail", () -> thumb.getDrawable() != null);
        // Proves that a loader from Glide's OkHttp integration is registered for GlideUrl models
        // on the DataManager host.
        assertTrue(Glide.get(app).getRegistry().getModelLoaders(new GlideUrl(DataManager.getInstance().getHost()))
                .stream().anyMatch(loader -> loader instanceof OkHttpUrlLoader));

        // Switches device 102's lamp off at the server after the screen has loaded, so the second
        // row can only show it once the list reloads.
        command("102", "lampOnOff", 0);
        pullDown(main.findViewById(R.id.xrefreshview));
        // The row is looked up again on each check instead of reusing garden, since a reload may
        // bind the data to a different view.
        waitFor("refreshed row", () -> "OFF".equals(text(row(main, 1), R.id.tv_itemView_mysnap_titlebar_lightcontrol)));
    }

    @Test
    public void accountWithoutCamerasGetsTheAddHint() {
        // Registers a fresh account directly at the server, so signing in lands on an account with
        // no cameras.
        RegisterRequestEntity register = new RegisterRequestEntity();
        register.setUser("new@example.com");
        register.setPwd("New12345");
        assertTrue(DataManager.getInstance().getHttpData(register, BaseResponseEntity.class).isSuccess());
        signIn("new@example.com", "New12345");
        ActivityMain main = startMain();
        assertEquals("Hi new@example.com, add a Snap to get started.",
                ((TextView) main.findViewById(R.id.empty_hint_home_text)).getText().toString());
        main.findViewById(R.id.empty_hint_add).performClick();
        assertEquals(ActivitySetupSnap.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void lampTurnsOnAndOff() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        TextView lamp = row(main, 0).findViewById(R.id.tv_itemView_mysnap_titlebar_lightcontrol);
        lamp.performClick();
        // Both the label and DeviceHelper's cached device 101 must change, so the wait fails if
        // only the screen or only the model is updated. Turned on, the label shows a level rather
        // than a word.
        waitFor("lamp on", () -> "60%".equals(lamp.getText().toString()) && DeviceHelper.getInstance().getDevice(101).getLampOnoff() == 1);
        lamp.performClick();
        waitFor("lamp off", () -> DeviceHelper.getInstance().getDevice(101).getLampOnoff() == 0);
        assertEquals("OFF", lamp.getText().toString());
    }

    @Test
    public void lampReplyAfterTheListLostTheCameraKeepsTheScreen() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        // Taps the first row's lamp and at once empties DeviceHelper's list, so the command's
        // reply arrives when the app no longer knows device 101.
        row(main, 0).findViewById(R.id.tv_itemView_mysnap_titlebar_lightcontrol).performClick();
        DeviceHelper.getInstance().setDeviceList(null);
        // The lamp state is polled at the server through lampAtCloud, since the app's cache no
        // longer holds the device.
        waitFor("lamp on at the cloud", () -> lampAtCloud(101) == 1);
        // Allows a further 500 ms of wall-clock time for the reply to arrive and be handled before
        // the check.
        long settled = System.currentTimeMillis() + 500;
        waitFor("the reply", () -> System.currentTimeMillis() > settled);
        // Handling the reply must not put the device back into the emptied list.
        assertNull(DeviceHelper.getInstance().getDevice(101));
    }

    /**
     * Lists every device at the server and returns the lamp state of the one with this id, or -1
     * when none matches. Callers wait for 1, so an absent device keeps the wait going.
     */
    private static int lampAtCloud(int id) {
        QueryAllResponseEntity all = (QueryAllResponseEntity) DataManager.getInstance()
                .getHttpData(new QueryAllRequestEntity(), QueryAllResponseEntity.class);
        for (QueryAllResponseEntity.DeviceBean d : all.getData()) {
            if (d.getId() == id) return d.getLampOnoff();
        }
        return -1;
    }

    @Test
    public void cameraTurnsOnAndSharedCameraShowsItsOwner() {
        signIn("second@example.com", "Second1234");
        // Turns camera 201 off at the server before the screen starts, so its row loads with the
        // camera-off overlay shown.
        command("201", "cameraOnOff", 0);
        ActivityMain main = startMain();
        View hallway = row(main, 1);
        View onoff = hallway.findViewById(R.id.itemView_MySnap_camera_onoff);
        assertEquals(View.VISIBLE, onoff.getVisibility());
        assertEquals("The camera is turned off", text(hallway, R.id.camera_onoff_hint));
        hallway.findViewById(R.id.camera_onoff_button).performClick();
        // The overlay hides once the camera is back on, and the cached states must then report
        // media online as 1.
        waitFor("camera on", () -> onoff.getVisibility() == View.GONE);
        assertEquals(1, DeviceHelper.getInstance().getDevice(201).getStates().getMediaOnline());

        View garage = row(main, 0);
        assertEquals("Garage", text(garage, R.id.tv_itemView_mysnap_titlebar_devicename));
        // A shared camera's row hides the lamp control, and tapping its body names the owner in a
        // confirm dialog.
        assertEquals(View.GONE, garage.findViewById(R.id.tv_itemView_mysnap_titlebar_lightcontrol).getVisibility());
        garage.findViewById(R.id.itemView_mysnap_context).performClick();
        assertEquals("This Snap is already used by demo@xxx.com.", dialogText(R.id.dialogConfirmOrCancel_txtMsg));
    }

    /**
     * Finds the camera tab by checking the type of each fragment the activity's fragment manager
     * currently holds; fragments nested inside other fragments are not searched. An absent tab
     * fails with a message instead of a NullPointerException.
     */
    private static SnapFragment snapTab(ActivityMain main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SnapFragment) {
                return (SnapFragment) f;
            }
        }
        throw new AssertionError("no camera tab");
    }

    @Test
    public void moreOpensSetupFeedbackAboutAndFirmware() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        // More is opened from the right side of the camera tab's title bar, reached through the
        // fragment's own view.
        snapTab(main).getView().findViewById(R.id.titleBar_right_layout).performClick();
        ActivityMore more = openNext(main, ActivityMore.class);
        TextView newFirmware = more.<LeftImageTextRightTextImageLayout>findViewById(R.id.FirmwareUpgrade).getRightText();
        // The mark may be set after More opens, so the test waits for both its text and its
        // visibility.
        waitFor("firmware mark", () -> "NEW".contentEquals(newFirmware.getText()) && newFirmware.getVisibility() == View.VISIBLE);

        more.findViewById(R.id.add_snap).performClick();
        assertEquals(ActivitySetupSnap.class.getName(), nextStarted(more).getComponent().getClassName());

        more.findViewById(R.id.Feedback).performClick();
        NewActivityFeedBack feedback = openNext(more, NewActivityFeedBack.class);
        // An empty submit must be refused with a toast and leave the screen open; only a submit
        // with text closes it.
        feedback.findViewById(R.id.titleBar_rightFrame_btn).performClick();
        assertEquals("Please enter your feedback.", toast());
        feedback.<EditText>findViewById(R.id.activityNewFeedBack_LimitEditText).setText("Night view is great");
        feedback.findViewById(R.id.titleBar_rightFrame_btn).performClick();
        waitFor("feedback sent", feedback::isFinishing);
        assertEquals("Thank you for your feedback.", toast());

        more.findViewById(R.id.AboutUs).performClick();
        ActivityAboutGalnetia about = openNext(more, ActivityAboutGalnetia.class);
        about.findViewById(R.id.ActivityAboutGalnetia_Terms_of_Service).performClick();
        ActivityStatement terms = openNext(about, ActivityStatement.class);
        // The terms page gets its title through an intent extra, and the URL its WebView loaded is
        // read from the WebView's shadow.
        assertEquals("Terms of Service", terms.getIntent().getStringExtra(ActivityStatement.Intent_title));
        assertTrue(Shadows.shadowOf(terms.mWebview).getLastLoadedUrl().endsWith("TermsOfService.html"));
        about.findViewById(R.id.ActivityAboutGalnetia_site).performClick();
        ActivityStatement site = openNext(about, ActivityStatement.class);
        assertEquals("http://127.0.0.1:" + cloud.port() + "/standin/help.html", Shadows.shadowOf(site.mWebview).getLastLoadedUrl());

        more.findViewById(R.id.FirmwareUpgrade).performClick();
        assertEquals(ActivityDeviceUpdate.class.getName(), nextStarted(more).getComponent().getClassName());
    }

    @Test
    public void firmwareCheckAtStartShowsDotAndUpdateDialog() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        // The firmware check runs by itself when the main screen starts, so the test waits for its
        // dialog rather than tapping anything.
        waitFor("update dialog", () -> dialogText(R.id.dialogConfirmOrCancel_txtMsg) != null);
        assertTrue(dialogText(R.id.dialogConfirmOrCancel_txtMsg).startsWith("New firmware is available."));
        // The camera tab's title shows a badge on its right text, and confirming the dialog starts
        // More.
        assertTrue(snapTab(main).titleLayout.getRightTxt().isShowBadge());
        clickInDialog(R.id.dialogConfirmOrCancel_btnConfirm);
        assertEquals(ActivityMore.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** Runs the main looper with its clock moving on, so that the screen's timed polls happen. */
    private static void follow(String what, java.util.function.BooleanSupplier condition) {
        // Each round checks the condition, then advances the main looper's clock by 500 ms,
        // running the tasks due in that span. It then sleeps 20 ms of real time so background
        // threads can deliver replies. The condition is checked up to 602 times with 601 idles,
        // about 300 s of looper time and 12 s of real sleep, before the AssertionError names what
        // was awaited.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 600) {
                throw new AssertionError("timed out following " + what);
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure, keeping the InterruptedException as its
                // cause.
                throw new AssertionError(e);
            }
        }
    }

    private static View updateRow(ActivityDeviceUpdate screen, int position) {
        ListView list = screen.findViewById(R.id.activityUpdate_LvLight);
        // Asks the adapter for the row at a position with no view to reuse, so the row is built
        // from the adapter's data at call time rather than read from the screen. Callers call it
        // again after every change.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void updateScreenUpgradesOneAndAllUntilDone() {
        signIn("demo@example.com", "Demo1234");
        // The update screen is built directly rather than reached through More.
        ActivityDeviceUpdate screen = Robolectric.buildActivity(ActivityDeviceUpdate.class).setup().get();
        ListView list = screen.findViewById(R.id.activityUpdate_LvLight);
        waitFor("devices", () -> list.getAdapter().getCount() == 3);
        // The first camera lists its current version with the latest one beside it, while the
        // second is already current.
        assertEquals("2.1.5 (latest: 2.3.0)", text(updateRow(screen, 0), R.id.itemTvUpdateTvState));
        assertEquals("Latest version", text(updateRow(screen, 1), R.id.item_state_tv));
        assertEquals("Faster live view start and fewer false motion alerts.",
                screen.<TextView>findViewById(R.id.activityUpdateLight_TvNote).getText().toString());
        // A camera that is already current has no next version: a tap on it does nothing.
        Dialog before = ShadowDialog.getLatestDialog();
        updateRow(screen, 1).findViewById(R.id.item_update_right).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        updateRow(screen, 0).findViewById(R.id.item_update_right).performClick();
        // Confirms in the dialog. The row then passes through a downloading state before it shows
        // the latest version, and follow keeps the looper's clock running so the screen's polls
        // can report each stage.
        clickInDialog(R.id.dialog_button_two);
        follow("upgrade of one", () -> "Downloading firmware".equals(text(updateRow(screen, 0), R.id.item_state_tv)));
        follow("upgrade done", () -> "Latest version".equals(text(updateRow(screen, 0), R.id.item_state_tv))
                && text(updateRow(screen, 0), R.id.itemTvUpdateTvState).startsWith("2.3.0"));

        screen.findViewById(R.id.bottom_bg).performClick();
        clickInDialog(R.id.dialog_button_two);
        // Upgrade of all is followed through DeviceHelper's cached update data rather than through
        // the rows, until the third camera's next-version state is 6. That row then shows its
        // offline label.
        follow("upgrade of all", () -> DeviceHelper.getInstance().getUpdate_Devices().getData().getInfos().get(2)
                .getNextVersion().getState() == 6);
        assertEquals(View.VISIBLE, updateRow(screen, 2).findViewById(R.id.item_name_offline).getVisibility());
    }

    @Test
    public void popupAtStartOpensItsPageOnce() throws Exception {
        // Restarts the test server with one pop-up, id 3 with an image, added to its seed data, so
        // the main screen has something to show at start.
        restartCloud(seed -> seed.add("popup", JsonParser.parseString("{\"id\": 3, \"image\": \"popup.jpg\"}")));
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // A one-slot array lets the lambda keep the intent it found, since a lambda cannot assign
        // a local variable.
        Intent[] next = new Intent[1];
        // Whatever the main activity starts first is taken as the pop-up's screen.
        waitFor("pop-up", () -> (next[0] = nextStarted(main)) != null);
        ActivityWebViewAD ad = openNext(next[0], ActivityWebViewAD.class);
        assertEquals("http://127.0.0.1:" + cloud.port() + "/standin/message/3.html",
                Shadows.shadowOf((WebView) ad.findViewById(R.id.activityWebView)).getLastLoadedUrl());
        GetPopupEntity ask = new GetPopupEntity();
        ask.setProductCode(Common.appCode);
        // Asking for the pop-up again must return message id 0 once the app has marked it shown,
        // which keeps it to a single showing.
        waitFor("pop-up marked", () -> DataManager.getInstance().getPopup(ask).getMessageId() == 0);
        ad.findViewById(R.id.activityWebViewErrorIcon_img_big_close).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void paymentNoticeAfterCameraAddedOpensFromMainScreen() throws Exception {
        signIn("demo@example.com", "Demo1234");
        // Reports a newly added camera by its identifier. The app then sets the stored flag that
        // allows the payment notice.
        WebUtils.addSnapNotify("A0:B1:C2:D3:E4:01");
        waitFor("notice allowed", () -> SPUtils.getInstance().getBoolean(SPKey.KEY_isAllowPaymentNotification, false));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The application loads the notice page in its own WebView before any notice screen
        // exists.
        WebView preload = SnapApplication.getApplication().getWebViewPaymentHelper().getWebView();
        String url = Shadows.shadowOf(preload).getLastLoadedUrl();
        // The URL joins the notify path, the camera's identifier and the session cookie from
        // DataManager.
        assertEquals("http://127.0.0.1:" + cloud.port() + "/mp/#/notify/A0:B1:C2:D3:E4:01/" + DataManager.getInstance().getCookie(), url);
        // The page has loaded, as WebView reports it.
        Shadows.shadowOf(preload).getWebChromeClient().onProgressChanged(preload, 100);
        // The notice screen's intent is taken after the load reports full progress, and that
        // screen then loads the same URL.
        Intent notice = nextStarted(main);

        ActivityWebPagePaymentHint page = openNext(notice, ActivityWebPagePaymentHint.class);
        assertEquals(url, Shadows.shadowOf(page.mWebview).getLastLoadedUrl());
        String plans = "http://127.0.0.1:" + cloud.port() + "/standin/plans.html";
        // LearnMore carries the page to open as its value. The app passes it on in the
        // FILED_WEBVIEW_URL extra of the next screen and closes the notice.
        pageSends(page, "{\"command\":\"LearnMore\",\"value\":\"" + plans + "\"}");
        assertEquals(plans, nextStarted(page).getStringExtra("FILED_WEBVIEW_URL"));
        assertTrue(page.isFinishing());

        // The same intent is opened again to try the other button: NotNow closes the notice and
        // starts nothing.
        page = openNext(notice, ActivityWebPagePaymentHint.class);
        pageSends(page, "{\"command\":\"NotNow\"}");
        assertTrue(page.isFinishing());
        assertEquals(null, nextStarted(page));
    }

    /** What the notice page's buttons do: hand a command to the app's JavaScript interface. */
    private static void pageSends(ActivityWebPagePaymentHint page, String json) throws Exception {
        // Fetches the object registered on the notice WebView under the name JsInterfacePayment
        // and calls its public sendCommand(String) by reflection, so the test needs no
        // compile-time type for it. getMethod finds only public methods, and an exception thrown
        // inside sendCommand comes back wrapped in InvocationTargetException. If no interface is
        // registered, the call ends in a NullPointerException.
        Object js = Shadows.shadowOf(page.mWebview).getJavascriptInterface("JsInterfacePayment");
        js.getClass().getMethod("sendCommand", String.class).invoke(js, json);
    }
}
