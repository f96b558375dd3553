/*
 * Builds activities and helpers directly with Robolectric and checks each one on its own: picking
 * a Snap type, the register-fail screen, the screen that joins a camera's network, a firmware row
 * and FileUtils.unZip. Tests set their input in DeviceHelper's config snap or in a temporary zip
 * file. They then assert on the started intent, on finishing state or on file contents, and none
 * of them signs in.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.info.CameraInfo;
import com.galnetia.Snap.info.LedInfo;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.activity.ActivityRegistFail;
import com.galnetia.Snap.ui.holder.NewHolderFirmwareUpdate;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.configuration.ActivityConfigHintConnectSnap;
import com.galnetia.activity.configuration.ActivityConfigHintUseQRcode;
import com.galnetia.activity.configuration.ActivityConfigWifiList;
import com.galnetia.activity.configuration.ActivityConfigurationSelectSnap;
import com.galnetia.common.utils.FileUtils;
import com.galnetia.entity.ConfigSnap;
import com.galnetia.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Screens and parts from other versions of the app that nothing starts, run from their own views. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest extends AppHost {

    @Test
    public void pickingASnapTypeKeepsItAndOpensTheQrCodeStep() {
        ActivityConfigurationSelectSnap screen = Robolectric.buildActivity(ActivityConfigurationSelectSnap.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        // A measure spec of 0 is UNSPECIFIED with size 0, so the grid sizes itself freely before
        // the layout at 1080 by 1920 gives it room to create view holders.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Tapping the third cell stores type 2 in DeviceHelper's config snap and starts the QR
        // code step.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(2, DeviceHelper.getInstance().getConfigSnap().type);
        assertEquals(ActivityConfigHintUseQRcode.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void registFailClosesOtherScreensAndLeadsToLogin() {
        ActivityRegistFail earlier = Robolectric.buildActivity(ActivityRegistFail.class).setup().get();
        // Starting a second instance finishes the first, while the new one stays open.
        ActivityRegistFail screen = Robolectric.buildActivity(ActivityRegistFail.class).setup().get();
        assertTrue(earlier.isFinishing());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.activityRegistFailBtRegist).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(screen).getComponent().getClassName());
        // The button starts login and closes this screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void joiningTheCameraNetworkOpensTheWifiListOnceAfterTheScreenResumedTwice() throws Exception {
        ConfigSnap snap = new ConfigSnap();
        snap.ssid = "SNAP_5A0001";
        // The screen reads its SSID from DeviceHelper's config snap, so the SSID is set before the
        // activity is built.
        DeviceHelper.getInstance().setConfigSnap(snap);
        ActivityController<ActivityConfigHintConnectSnap> hint = Robolectric.buildActivity(ActivityConfigHintConnectSnap.class).setup();
        // Pausing and resuming gives the screen a second onResume, and the test then checks that
        // only one Wi-Fi list screen starts.
        hint.pause().resume();
        // The system joins the network the screen asks for; each round of attempts checks after 2 s.
        Thread.sleep(3000);
        // Runs the main-looper tasks posted during the sleep, so the Wi-Fi list can be started.
        ShadowLooper.idleMainLooper();
        assertEquals(ActivityConfigWifiList.class.getName(), nextStarted(hint.get()).getComponent().getClassName());
        // No second start follows the first.
        assertNull(nextStarted(hint.get()));
    }

    @Test
    public void firmwareRowShowsAnOnlineCameraOnTheLatestVersion() {
        LedInfo led = new LedInfo();
        CameraInfo camera = new CameraInfo();
        // The camera is online and its current and latest versions match, so the row must show the
        // version alone with no progress bar.
        camera.setKeepAlive(true);
        led.setCameraInfo(camera);
        led.setName("Hall");
        led.setCurrentVersion("2.2.150");
        led.setLatestVersion("2.2.150");
        View row = new NewHolderFirmwareUpdate(led).getRootView();
        assertEquals("2.2.150", ((TextView) row.findViewById(R.id.itemTvUpdateTvState)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.progressBar).getVisibility());
    }

    /** An archive holding only a directory: nothing to write, and files already in that folder stay. */
    @Test
    public void unZipOfADirectoryEntryKeepsTheFilesInIt() throws Exception {
        File dir = Files.createTempDirectory("unzip").toFile();
        File zip = new File(dir, "folder.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A name ending in / marks a directory entry in a ZIP archive, and the entry carries
            // no data.
            out.putNextEntry(new ZipEntry("logs/"));
        }
        File target = new File(dir, "out");
        assertTrue(FileUtils.unZip(zip, target));
        // Writing here works only if the first unZip created the logs directory under the target.
        File kept = new File(target, "logs/today.txt");
        Files.write(kept.toPath(), "mine".getBytes(StandardCharsets.UTF_8));
        // The second run meets a target that already exists and holds the written file; reading
        // the content back proves the file was neither replaced nor cleared.
        assertTrue(FileUtils.unZip(zip, target));
        assertEquals("mine", new String(Files.readAllBytes(kept.toPath()), StandardCharsets.UTF_8));
    }
}
