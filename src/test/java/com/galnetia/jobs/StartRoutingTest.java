/*
 * Runs ActivitySplash under Robolectric after a sign-in and checks where it routes. Each test sets
 * up one condition (a stored session, an old version name, or a camera Wi-Fi connection injected
 * into WifiConfigManager) and then builds the splash with splash(). Where the splash shows the
 * confirm-or-cancel dialog, prompt() waits for it and checks its message before a button is
 * clicked, so a wrong dialog fails before the click. The test then checks the started activity or
 * intent.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivitySplash;
import com.galnetia.host.AppHost;

import java.lang.reflect.Field;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** Where the splash goes: main with a stored session, the update prompt for an old app, the set-up prompt on a camera's Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class StartRoutingTest extends AppHost {

    @Test
    public void storedSessionFetchesUserAndOpensMain() {
        signIn("demo@example.com", "Demo1234");
        // Set to -1 first, so the later check for 0 proves that the splash flow wrote the value
        // rather than leaving it unchanged.
        UserHelper.getInstance().upgradeAppType = -1;
        Activity splash = splash();
        assertEquals(ActivityMain.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(0, UserHelper.getInstance().upgradeAppType);
        // Shows that the user was actually fetched, not only that main was opened.
        assertEquals(10001, UserHelper.getInstance().getUser().id);
    }

    @Test
    public void olderAppMaySkipTheUpdate() {
        appVersion("0.9");
        signIn("demo@example.com", "Demo1234");
        Activity splash = splash();
        Dialog prompt = prompt(R.string.app_updates);
        // Cancel on this prompt skips the update, and routing must still reach ActivityMain.
        prompt.findViewById(R.id.dialogConfirmOrCancel_btnCancle).performClick();
        assertEquals(ActivityMain.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void tooOldAppMustUpdateOrExit() {
        appVersion("0.4");
        signIn("demo@example.com", "Demo1234");
        Activity splash = splash();
        Dialog prompt = prompt(R.string.app_updates);
        // Confirm must open the store page as an ACTION_VIEW intent built from this app's package
        // name.
        prompt.findViewById(R.id.dialogConfirmOrCancel_btnConfirm).performClick();
        Intent store = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        // Letting System.exit through would end the test JVM, so the previous SecurityManager is
        // saved and one is installed whose checkExit records the status and throws, which turns
        // the exit into a catchable exception.
        SecurityManager none = System.getSecurityManager();
        // An array, because the anonymous class can only capture effectively final locals; -1
        // means no exit was attempted.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only exit is blocked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            prompt.findViewById(R.id.dialogConfirmOrCancel_btnCancle).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally, so later code runs without the blocking manager whatever the
            // click did.
            System.setSecurityManager(none);
        }
        // Cancel on the too-old prompt must exit with status 0.
        assertEquals(0, status[0]);
    }

    @Test
    public void cameraWifiWithSetUpPendingOffersSetUp() throws Exception {
        signIn("demo@example.com", "Demo1234");
        // Stores this flag before the splash starts; the test treats it as set-up still pending.
        SPUtils.getInstance().put("FILED_AP_CONFIG1", true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("SNAP_4E01");
        shadowOf(info).setBSSID("b0:ce:18:00:4e:01");
        // The manager keeps its WifiManager in a private field, so reflection reaches that exact
        // instance and the fake connection info is set on its shadow.
        Field f = WifiConfigManager.class.getDeclaredField("mWifiManager");
        f.setAccessible(true);
        shadowOf((WifiManager) f.get(WifiConfigManager.getInstance())).setConnectionInfo(info);

        Activity splash = splash();
        // The set-up prompt's confirm must open ActivitySetupSnap.
        prompt(R.string.splish_connet_led).findViewById(R.id.dialogConfirmOrCancel_btnConfirm).performClick();
        assertEquals(ActivitySetupSnap.class.getName(), started(splash).getComponent().getClassName());
    }

    private Activity splash() {
        // setup() drives the activity through create, start and resume, so its routing starts
        // before the test continues.
        return Robolectric.buildActivity(ActivitySplash.class).setup().get();
    }

    private void appVersion(String name) {
        // Edits the package info that Robolectric's package manager shadow returns, so the app
        // sees this versionName as its own.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private Dialog prompt(int message) {
        // Polls until a dialog exists and is showing, since it need not be up right after setup().
        waitFor("prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks the message, so the test proves which prompt is showing before a button is
        // clicked.
        assertEquals(app.getString(message), ((TextView) d.findViewById(R.id.dialogConfirmOrCancel_txtMsg)).getText().toString());
        return d;
    }
}
