/*
 * Drives the playback history flow end to end: openHistory goes from yesterday's event list on the
 * Security tab to a clip, then to its history screen, and waits until the day strip is marked and
 * the player runs. One test checks which days carry recordings, the event count, playing the first
 * clip, moving on to the next clip when one ends, and jumping to a time dragged on the timeline.
 * The other checks the download screen's five-minute limit, the storage permission request, an
 * empty span and a kept MP4 whose bytes match the served clip file.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivityHistoryV2;
import com.galnetia.Snap.ui.widget.DateSelectView.DayView1;
import com.galnetia.Snap.ui.widget.scaleview.VerticalScaleScrollView;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.activity.ActivityDownloadVideo;
import com.galnetia.activity.ActivityMotionPlay;
import com.galnetia.common.utils.FileUtils;
import com.galnetia.host.SecurityHost;
import com.galnetia.play.VideoPlayManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Playback history of a camera: its days, a day's timeline, playing on, and span downloads. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends SecurityHost {

    /**
     * Milliseconds in a day; subtracting multiples of it from the current time picks the days the
     * tests inspect, such as 3 * DAY for the day with recordings.
     */
    private static final long DAY = 86_400_000L;

    /** From yesterday's oldest event (07:12:00) on the Security tab, its play screen's history link. */
    private ActivityHistoryV2 openHistory() {
        openTab();
        dayView(tab.mDateSelectViewLayout, day(System.currentTimeMillis() - DAY)).performClick();
        // The last adapter item is taken, and its motion layout is the part that accepts the
        // click.
        row(rows.getAdapterItemCount() - 1).findViewById(R.id.item_motion_layout).performClick();
        ActivityMotionPlay clip = Robolectric.buildActivity(ActivityMotionPlay.class, nextStarted(main)).setup().get();
        clip.findViewById(R.id.txt_bottom_history).performClick();
        ActivityHistoryV2 history = Robolectric.buildActivity(ActivityHistoryV2.class, nextStarted(clip)).setup().get();
        // the screen is drawn, then the days with recordings are marked in its day strip
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View strip = history.findViewById(R.id.date_select_layout);
        // Three days back is the day expected to carry recordings; waiting for its mark shows the
        // day list has been received and bound.
        String withRecordings = day(System.currentTimeMillis() - 3 * DAY);
        // The instanceof test comes first so the cast to DayView1 cannot fail while the strip
        // still holds other views.
        waitFor("days marked", () -> dayView(strip, withRecordings) instanceof DayView1
                && ((DayView1) dayView(strip, withRecordings)).getDayimg().getVisibility() == View.VISIBLE);
        // Later steps read the title time, so the player must be running before openHistory
        // returns.
        waitFor("playing", () -> VideoPlayManager.getInstance().isPlaying());
        return history;
    }

    /** The time the history screen shows for what plays, after a second of playing. */
    private static String playing(ActivityHistoryV2 h) {
        // Idles 1.5 s of main-looper time so the title has been refreshed for what plays before it
        // is read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return ((TextView) h.findViewById(R.id.txt_title_time)).getText().toString();
    }

    @Test
    public void daysTimelinePlayFromTimeAndNext() {
        ActivityHistoryV2 h = openHistory();
        // The first ten characters of yesterday's formatted date, which every expected title time
        // begins with.
        String yesterday = DateUtils.dateDateFormat.format(System.currentTimeMillis() - DAY).substring(0, 10);
        View strip = h.findViewById(R.id.date_select_layout);
        assertTrue(((DayView1) dayView(strip, day(System.currentTimeMillis() - 3 * DAY))).getHasData());
        // Two days back has no recordings, so its day view must report no data.
        assertFalse(((DayView1) dayView(strip, day(System.currentTimeMillis() - 2 * DAY))).getHasData());
        // The result line must begin with 6 followed by a space.
        assertTrue(((TextView) h.findViewById(R.id.tv_result)).getText().toString().startsWith("6 "));
        // Only the tens digit of the seconds is pinned, so a few seconds of playing do not break
        // the check.
        assertTrue(playing(h).startsWith(yesterday + " 07:12:0"));

        // the clip ends (the player stand-in plays 10 s) and the next one of the day plays
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        waitFor("next clip", () -> VideoPlayManager.getInstance().isPlaying());
        assertTrue(playing(h).startsWith(yesterday + " 08:47:0"));

        // the timeline dragged to 10:22:20 and let go
        ScrollView timeline = h.findViewById(R.id.media_video_playback_scrollview);
        VerticalScaleScrollView scale = h.findViewById(R.id.verticalScale);
        // 10:22:20 is 37,340 s, or 37,340,000 ms; getPositionFormTime turns that into a scroll
        // offset, so the timeline rests on that time before the finger is lifted.
        timeline.scrollTo(0, (int) scale.getPositionFormTime((10 * 3600 + 22 * 60 + 20) * 1000L));
        long now = SystemClock.uptimeMillis();
        // Only a lift is sent; the test expects it to make the screen play from where the timeline
        // rests.
        timeline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        waitFor("chosen time", () -> VideoPlayManager.getInstance().isPlaying());
        // Only hour and minute are checked, since playback may begin a few seconds from the chosen
        // second.
        assertTrue(playing(h).startsWith(yesterday + " 10:22:"));
    }

    /**
     * Clicking the field must open a time picker dialog; otherwise getLatestDialog returns an
     * older dialog and the wrong picker is set. The save button applies hour and minute together.
     */
    private static void setTime(ActivityDownloadVideo d, int field, int hour, int minute) {
        d.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.simpleTimePicker)).setHour(hour);
        ((TimePicker) picker.findViewById(R.id.simpleTimePicker)).setMinute(minute);
        picker.findViewById(R.id.dialog_select_save).performClick();
    }

    @Test
    public void downloadSpanOfFiveMinutesAndNoLonger() throws Exception {
        asApi32();
        ActivityHistoryV2 h = openHistory();
        // Called only for its wait, so playback has advanced before the download screen opens.
        playing(h);
        h.findViewById(R.id.titleBar_rightFrame_btn).performClick();
        ActivityDownloadVideo d = Robolectric.buildActivity(ActivityDownloadVideo.class, nextStarted(h)).setup().get();
        TextView hint = d.findViewById(R.id.error_hint);

        // 07:12 to 07:22 is refused before anything is asked
        setTime(d, R.id.to_time, 7, 22);
        // From the 07:12 start to 07:22 is ten minutes, past the five-minute limit, so the error
        // shows at once.
        assertEquals("The time range is too long.", hint.getText().toString());
        d.findViewById(R.id.titleBar_right_layout).performClick();
        // A refused span must not lead to any permission request.
        assertEquals(null, Shadows.shadowOf(d).getLastRequestedPermission());

        // 03:12 to 03:17, once the user allows storage: nothing was recorded then
        setTime(d, R.id.from_time, 3, 12);
        setTime(d, R.id.to_time, 3, 17);
        // A span of exactly five minutes is accepted and the error hint is hidden.
        assertEquals(View.GONE, hint.getVisibility());
        d.findViewById(R.id.titleBar_right_layout).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(d).getLastRequestedPermission();
        // The grant is recorded on the shadow application so the screen's later checks pass. The
        // result is delivered by hand because a permission request does not call back under
        // Robolectric.
        Shadows.shadowOf(app).grantPermissions(asked.requestedPermissions);
        d.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Nothing was recorded between 03:12 and 03:17, so the screen reports an empty range
        // instead of downloading.
        waitFor("no video", () -> "There is no video in this time range.".equals(hint.getText().toString()));

        // 07:12 to 07:17: fetched, transcoded and kept as MP4
        setTime(d, R.id.from_time, 7, 12);
        setTime(d, R.id.to_time, 7, 17);
        d.findViewById(R.id.titleBar_right_layout).performClick();
        waitFor("MP4 kept", () -> toasted("Download completed."));
        // The kept file's name ends with the span's start time, 07:12:00, and exactly one such
        // file must exist.
        File[] kept = new File(FileUtils.getDIRECTORY_DCIM()).listFiles((dir, name) -> name.endsWith("071200.mp4"));
        assertEquals(1, kept.length);
        // The kept file must match stubs/data/clip.flv byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/clip.flv")), Files.readAllBytes(kept[0].toPath()));
        // The app's public video folder must be left empty, so only the DCIM copy remains.
        assertEquals(0, Environment.getExternalStoragePublicDirectory("Lumenco/Snap/Video").list().length);
    }
}
