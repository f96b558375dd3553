/*
 * Exercises the Security tab's event list through SecurityHost's helpers. openTab() shows the tab,
 * rows is the list's adapter, row(i) gives a row view, and confirm() answers the confirmation
 * dialog. The tests check the first page and the page loaded on scrolling, a day picked from the
 * date strip, the device and zone filter, deletion from a row and from the play screen, clip
 * playback controls, and both download routes.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.entity.res.mp.MotionBean;
import com.galnetia.common.utils.FileUtils;
import com.galnetia.activity.ActivityMotionPlay;
import com.galnetia.host.SecurityHost;
import com.galnetia.play.VideoPlayManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

/** The Security tab: events by day, paging, zone filter, delete, clip play and download. */
@RunWith(RobolectricTestRunner.class)
public class SecurityEventsTest extends SecurityHost {

    @Test
    public void todayOtherDayAndMore() {
        // The first page holds ten events, all from today and ordered newest first: each time is
        // at most the one above it.
        openTab();
        String today = day(System.currentTimeMillis());
        assertEquals(10, rows.getAdapterItemCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(today, day(rows.getItem(i).getTime()));
            assertTrue(i == 0 || rows.getItem(i).getTime() <= rows.getItem(i - 1).getTime());
        }
        // the list scrolled to its end loads the next page through the reply's URL
        layOut(400);
        // Laying the list out 400 pixels tall first gives it a size, so the 100000-pixel scroll
        // reaches the end. The list then grows from 10 to 18 rows, all still from today.
        list.scrollBy(0, 100000);
        waitFor("next page", () -> rows.getAdapterItemCount() == 18);
        assertEquals(today, day(rows.getItem(17).getTime()));

        // 86,400,000 ms is one day, so this is the date of the same moment yesterday.
        String yesterday = day(System.currentTimeMillis() - 86_400_000L);
        dayView(tab.mDateSelectViewLayout, yesterday).performClick();
        // Picking yesterday replaces the list rather than appending to it: 6 rows, starting with
        // one of yesterday's.
        assertEquals(6, rows.getAdapterItemCount());
        assertEquals(yesterday, day(rows.getItem(0).getTime()));
    }

    @Test
    public void zoneFilterNarrowsQuery() {
        openTab();
        // The title bar's right text opens the filter dialog, read back as the latest dialog.
        tab.getView().findViewById(R.id.titleBar_right_txt).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ViewGroup devices = filter.findViewById(R.id.dialog_select_devices);
        // Garden and Garage off, and of Front Door only Porch
        devices.getChildAt(1).findViewById(R.id.dialog_select_filter_item_select).performClick();
        devices.getChildAt(2).findViewById(R.id.dialog_select_filter_item_select).performClick();
        ((ViewGroup) devices.getChildAt(0).findViewById(R.id.dialog_select_filter_item_zoom)).getChildAt(1)
                .findViewById(R.id.dialog_select_item_select_layout).performClick();
        filter.findViewById(R.id.dialog_select_filter_done).performClick();
        // Done sends the narrowed query; the wait ends at 7 rows, and each one must be Front Door
        // and Porch.
        waitFor("filtered events", () -> rows.getAdapterItemCount() == 7);
        for (int i = 0; i < 7; i++) {
            assertEquals("Front Door", rows.getItem(i).getDeviceName());
            assertEquals("Porch", rows.getItem(i).getZoneName());
        }
    }

    @Test
    public void deleteFromRowAndFromPlayScreen() {
        openTab();
        MotionBean first = rows.getItem(0);
        row(0).findViewById(R.id.item_motion_delete).performClick();
        // The row goes only after the confirmation, leaving 9 rows, none with the first row's id.
        confirm();
        waitFor("row deleted", () -> rows.getAdapterItemCount() == 9);
        for (int i = 0; i < 9; i++) assertTrue(rows.getItem(i).getId() != first.getId());

        MotionBean second = rows.getItem(0);
        row(0).findViewById(R.id.item_motion_layout).performClick();
        // Tapping a row starts the play screen; its intent is kept so the result can be passed
        // back below.
        Intent open = nextStarted(main);
        ActivityController<ActivityMotionPlay> play = Robolectric.buildActivity(ActivityMotionPlay.class, open).setup();
        play.get().findViewById(R.id.motion_opt_delete).performClick();
        confirm();
        waitFor("play screen closed", () -> play.get().isFinishing());
        // Activities built separately do not receive each other's results. The play screen's
        // DELETE_RESULTCODE and result intent are therefore handed to the main screen by hand, and
        // the list drops to 8 without a wait.
        Shadows.shadowOf(main).receiveResult(open, ActivityMotionPlay.DELETE_RESULTCODE,
                Shadows.shadowOf(play.get()).getResultIntent());
        assertEquals(8, rows.getAdapterItemCount());
        assertTrue(rows.getItem(0).getId() != second.getId());
    }

    @Test
    public void playClipPauseResumeSeek() {
        openTab();
        row(0).findViewById(R.id.item_motion_layout).performClick();
        ActivityMotionPlay play = Robolectric.buildActivity(ActivityMotionPlay.class, nextStarted(main)).setup().get();
        SeekBar bar = play.findViewById(R.id.seek_bar);
        // Playback and an enabled seek bar are awaited together before the duration label is read.
        waitFor("clip playing", () -> VideoPlayManager.getInstance().isPlaying() && bar.isEnabled());
        assertEquals("00:10", ((TextView) play.findViewById(R.id.play_duration)).getText().toString());

        play.findViewById(R.id.img_play).performClick();
        assertFalse(VideoPlayManager.getInstance().isPlaying());
        // Two seconds of looper time pass while paused. After resuming, the position must be
        // within 100 ms of the paused one, so paused time does not count as played.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        long paused = VideoPlayManager.getInstance().getCurrentPosition();
        play.findViewById(R.id.img_play).performClick();
        assertTrue(VideoPlayManager.getInstance().isPlaying());
        long resumed = VideoPlayManager.getInstance().getCurrentPosition();
        assertTrue(resumed >= paused && resumed < paused + 100);

        SeekBar.OnSeekBarChangeListener drag = Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // The drag is played through the bar's own listener: start tracking, set progress to 4300,
        // stop. The position must then land in 5000..5099 ms, with the time label reading 00:05.
        bar.setProgress(4300);
        drag.onStopTrackingTouch(bar);
        long sought = VideoPlayManager.getInstance().getCurrentPosition();
        assertTrue(sought >= 5000 && sought < 5100);
        assertEquals("00:05", ((TextView) play.findViewById(R.id.play_time)).getText().toString());
    }

    @Test
    public void downloadClipBySystemOrAfterStorageGranted() throws Exception {
        openTab();
        // API 35: the system's downloads take the clip into Downloads
        row(0).findViewById(R.id.item_motion_download).performClick();
        // The last request queued in the shadowed DownloadManager is the one the click made.
        ShadowDownloadManager downloads = Shadows.shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest queued = Shadows.shadowOf(downloads.getRequest(downloads.getRequestCount() - 1));
        assertEquals(rows.getItem(0).getVideoUrl(), queued.getUri().toString());
        // The destination is a file in a Download directory, named with 14 digits and ending in
        // .mp4.
        assertTrue(queued.getDestination().getPath().matches(".*/Download/\\d{14}\\.mp4"));

        // API 32: the app asks for storage and writes the clip itself
        asApi32();
        File saved = new File(FileUtils.getDIRECTORY_DCIM(), "default.mp4");
        // Deleting the file first means neither exists() nor the length check can pass on a file
        // left by an earlier run.
        saved.delete();
        row(0).findViewById(R.id.item_motion_download).performClick();
        // Before storage is granted, the click only asks for permission and writes nothing.
        assertFalse(saved.exists());
        // the user allows storage when asked
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        Shadows.shadowOf(app).grantPermissions(asked.requestedPermissions);
        // Granting in the shadow and then calling onRequestPermissionsResult plays the system's
        // answer to the request.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        byte[] clip = Files.readAllBytes(Paths.get("stubs/data/clip.mp4"));
        // The wait ends once the completion toast has been shown and the saved file has the length
        // of stubs/data/clip.mp4; the byte comparison then checks the content.
        waitFor("download", () -> toasted("Download completed.") && saved.length() == clip.length);
        assertTrue(Arrays.equals(clip, Files.readAllBytes(saved.toPath())));
    }
}
