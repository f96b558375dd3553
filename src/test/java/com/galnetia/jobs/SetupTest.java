/*
 * Runs the add-camera wizard, ActivitySetupSnap, page by page against CameraStandIn and the cloud.
 * It checks where each entry point lands, the first- and second-generation flows to a named
 * camera, the password errors, the guide pages, and quitting while a search or scan still runs.
 * onWifi() sets the phone's connection, and startCamera() starts the camera from
 * stubs/data/camera.json with a chosen firmware version. await() polls on a real clock while
 * idling the main looper, so background threads can finish. The wizard's pages are reached through
 * page(), and static wizard and Wi-Fi state is cleared before each test.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.user.RegisterRequestEntity;
import com.galnetia.Snap.manager.ProtocolManager;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.activity.ActivitySnap2Setup_WifiSignal;
import com.galnetia.Snap.ui.activity.ActivitySnap2Setup_redLight;
import com.galnetia.Snap.ui.dialog.ResetDialog;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivityMore;
import com.galnetia.activity.ActivitySplash;
import com.galnetia.host.AppHost;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.camera.CameraStandIn;

/**
 * Adding a camera over Wi-Fi, against the camera stand-in (UDP 127.0.0.1:9070) and the cloud
 * stand-in. The host gives WifiManager the phone's connection: on the camera's own SNAP_ network
 * (first generation) or on the home network (second generation), DHCP addresses on 127.0.0.1.
 * Set-up waits for real (scan, status polling), so the flows take about a minute each.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupTest extends AppHost {
    /**
     * The camera's MAC. As a BSSID it is lowercased for the camera's own network, and a search on
     * the home network must report it unchanged.
     */
    private static final String MAC = "B0:CE:18:5A:00:01";
    /**
     * Started by startCamera in each test that needs it and stopped after that test.
     */
    private CameraStandIn camera;

    @Before
    public void resetWifi() throws Exception {
        // The app's Wi-Fi singletons keep the WifiManager of the first test's application.
        for (Class<?> c : new Class<?>[]{WifiConfigManager.class, ProtocolManager.class}) {
            // Setting the static mInstance to null drops the instance kept from an earlier test.
            Field f = c.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // The wizard's selected generation and found camera are static, so they are reset;
        // quittingWhileTheSearchRunsPicksNoCamera relies on mSnap starting null.
        ActivitySetupSnap.mSnapType = ActivitySetupSnap.SelectHook.Type_snap_1;
        ActivitySetupSnap.mSnap = null;
        // Sets snap.discovery.address to the loopback address, where the camera listens.
        System.setProperty("snap.discovery.address", "127.0.0.1");
    }

    @After
    public void stopCamera() {
        if (camera != null) camera.stop();
        // Only oldFirmwareGetsLedNetHelpFirst sets the telnet port property; the discovery address
        // is set again before each test.
        System.clearProperty("snap.telnet.port");
    }

    private void startCamera(String swVersion, int telnetPort) throws Exception {
        // The firmware version in camera.json is replaced by swVersion: "2.2.150" leaves the data
        // as read, and "2.2.104" makes the camera report the older firmware.
        String json = new String(Files.readAllBytes(Paths.get("stubs/data/camera.json")), StandardCharsets.UTF_8);
        // The changed data goes to a temporary file removed when the JVM exits, so
        // stubs/data/camera.json stays unchanged.
        File f = File.createTempFile("camera", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), json.replace("2.2.150", swVersion).getBytes(StandardCharsets.UTF_8));
        // Every test except the old-firmware one passes a telnet port of 0.
        camera = CameraStandIn.start(f.getPath(), telnetPort);
    }

    private void onWifi(String ssid, String bssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo s = Shadow.extract(info);
        // The SSID and BSSID say which network the phone is on: a SNAP_ name with the camera's
        // MAC, or HomeNet.
        s.setSSID(ssid);
        s.setBSSID(bssid);
        s.setInetAddress(InetAddress.getLoopbackAddress());
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo d = new DhcpInfo();
        // The phone's address and the DHCP server address get the same value, so the app finds the
        // DHCP server on the phone's own host.
        d.ipAddress = d.serverAddress = 0x0100007f;
        shadowOf(wm).setDhcpInfo(d);
    }

    /** A new account, signed in, with no cameras. */
    private void newAccount() {
        RegisterRequestEntity r = new RegisterRequestEntity();
        r.setUser("new@example.com");
        r.setPwd("New12345");
        // Registering first gives an account with no cameras, unlike the demo account the other
        // tests sign in with.
        DataManager.getInstance().register(r);
        signIn("new@example.com", "New12345");
    }

    private static void await(String what, BooleanSupplier c) {
        // 90 seconds of wall-clock time, because scans and status polling run on real threads; a
        // timeout fails with the name of the awaited condition.
        long end = System.currentTimeMillis() + 90000;
        while (!c.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Each round runs what is due on the main looper, then sleeps 50 ms so background
            // threads move on.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
    }

    private static ViewPager pager(ActivitySetupSnap a) {
        return a.findViewById(R.id.ActivitySetupSnap_viewpager);
    }

    private static View page(ActivitySetupSnap a, int i) {
        // Pages are numbered from 0; this reads the view of the fragment the adapter returns for
        // that index.
        return ((ActivitySetupSnap.SetupSnapFragmentPagerAdapter) pager(a).getAdapter()).getItem(i).getView();
    }

    private static void click(ActivitySetupSnap a, int page, int id) {
        page(a, page).findViewById(id).performClick();
        // Idling once lets the work the click posted run, such as a page change that is read right
        // after.
        ShadowLooper.idleMainLooper();
    }

    private static ActivitySetupSnap wizard(Intent intent) {
        // Callers pass null or the intent an entry point started, to check where the wizard opens.
        return Robolectric.buildActivity(ActivitySetupSnap.class, intent).setup().get();
    }

    private static Intent started(Activity from, Class<?> expected) {
        Intent next = nextStarted(from);
        // Fails if nothing was started or the wrong screen was; the intent is returned so the
        // caller can build that screen.
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog must still be on screen, so a dismissed one is not taken for a new
        // one.
        assertTrue(d.isShowing());
        return d;
    }

    /** Types the password into the dialog the list opened and confirms it. */
    private static Dialog typePassword(String password) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.dialog_pwd_et)).setText(password);
        // The first button confirms; callers check the outcome themselves.
        d.findViewById(R.id.dialog_button_one).performClick();
        return d;
    }

    /** Picks the network by name from the list the camera reported. */
    private static void pickNetwork(ActivitySetupSnap a, String ssid) {
        ListView list = page(a, 6).findViewById(R.id.listview);
        // The list fills only after the camera answers, so a first entry is awaited.
        await("the camera's networks", () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (ssid.equals(((com.galnetia.Snap.info.ApInfo) list.getAdapter().getItem(i)).getSsid())) {
                // Clicks position i with no view, passing i as the item id as well.
                list.performItemClick(null, i, i);
                return;
            }
        }
        // A network the camera did not report fails the test.
        throw new AssertionError(ssid + " not listed");
    }

    /** Right password, configuration, the cloud finds the camera, the user names it. */
    private static void configureAndName(ActivitySetupSnap a, String name) {
        typePassword("homenet-pass");
        // The waits, first for page 7 and then for the naming panel, cover configuration and the
        // cloud finding the camera, both of which take real time.
        await("configuration page", () -> pager(a).getCurrentItem() == 7);
        View p = page(a, 7);
        await("naming", () -> p.findViewById(R.id.modify_snap_name).getVisibility() == View.VISIBLE);
        ((EditText) p.findViewById(R.id.setup_snap_modify_name_edit)).setText(name);
        p.findViewById(R.id.save).performClick();
    }

    /** The error line of the password dialog on screen, or null. */
    private static String passwordHint() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog gives null even if it has a hint view, and so does a hint that exists
        // but is hidden.
        View hint = d.isShowing() ? d.findViewById(R.id.dialog_edit_hint) : null;
        return hint != null && hint.isShown() ? ((TextView) hint).getText().toString() : null;
    }

    private static boolean shows(View v, String text) {
        // Depth-first search for a text view whose whole text equals the given text; partial
        // matches don't count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void quitToMain(ActivitySetupSnap a) {
        // Confirms the quit dialog; the wizard must then finish and start the main screen.
        dialog().findViewById(R.id.dialog_button_one).performClick();
        assertTrue(a.isFinishing());
        started(a, ActivityMain.class);
    }

    @Test
    public void wizardOpensFromListMoreAndSplashAndLeavesForMain() {
        newAccount();
        onWifi("HomeNet", "a4:2b:b0:11:22:33");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View add = main.findViewById(R.id.empty_hint_add);
        // The add hint appears once the new account's list has loaded empty.
        await("empty list", () -> add.isShown());
        add.performClick();
        // The intent from the list is kept to open the wizard below; the one from More is only
        // checked.
        Intent fromList = started(main, ActivitySetupSnap.class);

        ActivityMore more = Robolectric.buildActivity(ActivityMore.class).setup().get();
        more.findViewById(R.id.add_snap).performClick();
        started(more, ActivitySetupSnap.class);

        ActivitySetupSnap a = wizard(fromList);
        // Opened from the list, the wizard starts at page 0, and the title bar's back button asks
        // to quit.
        assertEquals(0, pager(a).getCurrentItem());
        a.findViewById(R.id.titleBar_leftFrame_btn).performClick();
        quitToMain(a);

        // On the camera's Wi-Fi after an unfinished set-up, the splash offers it; it opens at page 5.
        onWifi("SNAP_5A0001", MAC.toLowerCase());
        SPUtils.getInstance().put("FILED_AP_CONFIG1", true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        dialog().findViewById(R.id.dialogConfirmOrCancel_btnConfirm).performClick();
        a = wizard(started(splash, ActivitySetupSnap.class));
        assertEquals(5, pager(a).getCurrentItem());
        // The back key also asks to quit, just like the title bar's button.
        a.onBackPressed();
        quitToMain(a);
    }

    @Test
    public void firstGenerationAddsTheCameraToTheList() throws Exception {
        startCamera("2.2.150", 0);
        newAccount();
        onWifi("SNAP_5A0001", MAC.toLowerCase());
        ActivitySetupSnap a = wizard(null);
        // Page 5's next button starts the first-generation path; the networks the camera reports
        // then appear on page 6.
        click(a, 5, R.id.fragment_setup_guide_use_5_button_next);
        pickNetwork(a, "HomeNet");
        // The wrong password is refused with the wifi_pwd_error hint; the next password is typed
        // into the dialog then on screen.
        typePassword("wrong-pass");
        await("password asked again", () -> passwordHint() != null);
        assertEquals(app.getString(R.string.wifi_pwd_error), passwordHint());
        configureAndName(a, "Porch");
        await("back to main", a::isFinishing);
        // The camera was configured with the signed-in user's id, the cloud host, and a time zone
        // ending in "/" plus the JVM's default zone id.
        assertEquals(String.valueOf(UserHelper.getInstance().getUser().id), camera.getAccount());
        assertEquals(DataManager.getInstance().getHost(), camera.getServer());
        assertTrue(camera.getTimeZone().endsWith("/" + java.util.TimeZone.getDefault().getID()));
        // The main screen is built from the intent the finishing wizard started, and the camera
        // named Porch must appear in it.
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, started(a, ActivityMain.class)).setup().get();
        await("the new camera listed", () -> shows(main.getWindow().getDecorView(), "Porch"));
    }

    @Test
    public void missingPasswordShowsTheErrorPanelAndRetryAsksAgain() throws Exception {
        startCamera("2.2.150", 0);
        signIn("demo@example.com", "Demo1234");
        onWifi("SNAP_5A0001", MAC.toLowerCase());
        ActivitySetupSnap a = wizard(null);
        click(a, 5, R.id.fragment_setup_guide_use_5_button_next);
        pickNetwork(a, "HomeNet");
        typePassword("");
        // An empty password shows the error panel on page 6.
        View error = page(a, 6).findViewById(R.id.fragment_setup_snap_wifi_error);
        await("error panel", error::isShown);
        TextView retry = error.findViewById(R.id.fragment_setup_guide_wifi_error_button_one);
        assertEquals(app.getString(R.string.RETRY), retry.getText().toString());
        // Retry reopens the password dialog, titled with the chosen network's name.
        retry.performClick();
        assertEquals(app.getString(R.string.setup_snap_wifi_pwd_title, "HomeNet"),
                ((TextView) dialog().findViewById(R.id.dialog_common_title)).getText().toString());
    }

    @Test
    public void secondGenerationFindsTheCameraAndReachesTheEndPage() throws Exception {
        startCamera("2.2.150", 0);
        newAccount();
        onWifi("HomeNet", "a4:2b:b0:11:22:33");
        ActivitySetupSnap a = wizard(null);
        // On the home network, page 0's second button, page 2's second button and then page 3's
        // red button lead to the network list on page 6.
        click(a, 0, R.id.button_2);
        click(a, 2, R.id.button_2);
        click(a, 3, R.id.fragment_setup_guide_use_3_button_red);
        pickNetwork(a, "HomeNet");
        // The search on the home network found the camera and stored it statically with the MAC it
        // reports.
        assertEquals(MAC, ActivitySetupSnap.mSnap.mac);
        configureAndName(a, "Hall");
        await("after naming", () -> pager(a).getCurrentItem() == 8);
        ((ViewGroup) page(a, 8)).getChildAt(2).performClick();
        assertEquals(9, pager(a).getCurrentItem());

        // The end page's help: Wi-Fi signal, then the indicator light; each goes back.
        click(a, 9, R.id.hint_link2);
        // hint_link2 starts the Wi-Fi signal help, and its back button finishes it.
        ActivitySnap2Setup_WifiSignal signal = Robolectric.buildActivity(ActivitySnap2Setup_WifiSignal.class,
                started(a, ActivitySnap2Setup_WifiSignal.class)).setup().get();
        signal.findViewById(R.id.titleBar_leftFrame_btn).performClick();
        assertTrue(signal.isFinishing());
        TextView hint = page(a, 9).findViewById(R.id.hint);
        ((Spanned) hint.getText()).getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(hint);
        ActivitySnap2Setup_redLight light = Robolectric.buildActivity(ActivitySnap2Setup_redLight.class,
                started(a, ActivitySnap2Setup_redLight.class)).setup().get();
        light.findViewById(R.id.titleBar_leftFrame_btn).performClick();
        assertTrue(light.isFinishing());
        // The end page's button finishes the wizard and starts the main screen.
        click(a, 9, R.id.button);
        assertTrue(a.isFinishing());
        started(a, ActivityMain.class);
    }

    @Test
    public void quittingWhileTheSearchRunsPicksNoCamera() throws Exception {
        startCamera("2.2.150", 0);
        onWifi("HomeNet", "a4:2b:b0:11:22:33");
        // No one signs in in this test; only whether the search picks a camera is checked.
        ActivityController<ActivitySetupSnap> wizard = Robolectric.buildActivity(ActivitySetupSnap.class).setup();
        ActivitySetupSnap a = wizard.get();
        click(a, 0, R.id.button_2);
        click(a, 2, R.id.button_2);
        click(a, 3, R.id.fragment_setup_guide_use_3_button_red);
        a.onBackPressed();
        quitToMain(a);
        // The wizard has quit and is destroyed while the search it started may still be running.
        wizard.pause().stop().destroy();
        // A search of the same length, started after the wizard's, ends after it.
        assertNotNull(ProtocolManager.getInstance().seniorDiscoverDevice(3));
        // The half second and the idle let any result from the wizard's search run before mSnap is
        // read; null means no camera was picked.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(ActivitySetupSnap.mSnap);
    }

    @Test
    public void oldFirmwareGetsLedNetHelpFirst() throws Exception {
        // The same free port goes both to the property and to the camera's telnet side.
        int port = freePort();
        System.setProperty("snap.telnet.port", String.valueOf(port));
        startCamera("2.2.104", port);
        signIn("demo@example.com", "Demo1234");
        onWifi("SNAP_5A0001", MAC.toLowerCase());
        ActivitySetupSnap a = wizard(null);
        click(a, 5, R.id.fragment_setup_guide_use_5_button_next);
        ListView list = page(a, 6).findViewById(R.id.listview);
        await("the camera's networks", () -> list.getAdapter().getCount() > 0);
        byte[] sent;
        try (java.io.InputStream in = app.getAssets().open("lednet/lednet.sh")) {
            sent = in.readAllBytes();
        }
        // The camera holds a byte-for-byte copy of lednet.sh from the app's assets at
        // /tmp/lednet.sh by the time its networks are listed.
        assertTrue(java.util.Arrays.equals(sent, camera.getFile("/tmp/lednet.sh")));

        // No telnet answering: LedNetHelp reports its error and no network is offered.
        System.setProperty("snap.telnet.port", String.valueOf(freePort()));
        // The property now names a port that nothing listens on. A new search then ends with an
        // empty list and the APlist_empty_hint text.
        click(a, 6, R.id.fragment_setup_snap1_search);
        TextView title = page(a, 6).findViewById(R.id.fragment_setup_snap1_hint_text);
        await("empty list", () -> list.getAdapter().getCount() == 0);
        assertEquals(app.getString(R.string.APlist_empty_hint), title.getText().toString());
    }

    @Test
    public void quittingWhileAnOldCameraListsItsNetworksLeavesQuietly() throws Exception {
        startCamera("2.2.104", 0);
        signIn("demo@example.com", "Demo1234");
        onWifi("SNAP_5A0001", MAC.toLowerCase());
        ActivityController<ActivitySetupSnap> wizard = Robolectric.buildActivity(ActivitySetupSnap.class).setup();
        ActivitySetupSnap a = wizard.get();
        // Quitting right after page 5's next button leaves the old camera's scan running.
        click(a, 5, R.id.fragment_setup_guide_use_5_button_next);
        a.onBackPressed();
        quitToMain(a);
        wizard.pause().stop().destroy();
        // The camera's scan takes 8 s before it lists its networks.
        Thread.sleep(11000);
        // The 11 s sleep outlasts the 8 s scan by 3 s. Idling then runs whatever the scan's end
        // queued on the main looper, and the test passes if nothing throws.
        ShadowLooper.idleMainLooper();
    }

    private static int freePort() throws Exception {
        // Port 0 lets the system choose a port. Closing the socket before returning leaves that
        // port free with nothing listening on it.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    @Test
    public void guidePagesAndResetDialogOpenAndGoBack() {
        onWifi("HomeNet", "a4:2b:b0:11:22:33");
        ActivitySetupSnap a = wizard(null);
        // Page 0's first button goes to page 1, which shows a dialog that is closed before going
        // on.
        click(a, 0, R.id.button_1);
        assertEquals(1, pager(a).getCurrentItem());
        dialog().findViewById(R.id.dialog_button_one).performClick();
        click(a, 1, R.id.fragment_setup_guide_use_1_button);
        click(a, 2, R.id.button_2);
        assertEquals(3, pager(a).getCurrentItem());
        // Page 3's blue button shows the reset dialog; its reset button closes it, and the pager
        // stays at page 3.
        click(a, 3, R.id.fragment_setup_guide_use_3_button_blue);
        Dialog reset = dialog();
        assertTrue(reset instanceof ResetDialog);
        reset.findViewById(R.id.dialog_reset_button).performClick();
        assertTrue(!reset.isShowing());
        assertEquals(3, pager(a).getCurrentItem());
        click(a, 3, R.id.fragment_setup_guide_use_3_button_red);
        assertEquals(4, pager(a).getCurrentItem());
        // The last three clicks, on pages 4, 3 and 2, end at page 1.
        click(a, 4, R.id.button1);
        click(a, 3, R.id.fragment_setup_guide_use_3_button_back);
        click(a, 2, R.id.button_1);
        assertEquals(1, pager(a).getCurrentItem());
    }
}
