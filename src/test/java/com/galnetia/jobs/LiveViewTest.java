/*
 * Exercises the live screen reached by tapping a camera row: first frame, a resolution hint that
 * follows the player's figures, lowering the resolution, and the retry hint of a broken or offline
 * stream. It also covers the lamp and brightness controls, talkback with denied and granted
 * microphone permission, and full screen by button and by accelerometer. tap stores the opened
 * screen in controller and live, and every later helper and check reads those two fields.
 * closeLive tears the screen down after each test and clears the audio source, so no screen or
 * recording input carries into the next test. Camera state is set with command and read back
 * through camera and cloud.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.brivavo.slsijk.player.widget.SLSView;
import com.galnetia.Snap.R;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivitySnapLive;
import com.galnetia.host.LiveHost;
import com.galnetia.play.VideoPlayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Live view from a camera's row, its controls, talkback and full screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest extends LiveHost {

    /**
     * Set by tap; it stays null when a test opens no live screen, which is why closeLive checks it
     * first.
     */
    private ActivityController<ActivitySnapLive> controller;
    private ActivitySnapLive live;

    @After
    public void closeLive() {
        if (controller != null) {
            // Walks the open screen through the rest of its lifecycle, in the order Android would.
            controller.pause().stop().destroy();
        }
        // The audio source set with setSource is static and would otherwise carry into later
        // tests.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void rowOpensLiveFromCachedUrlAndHintFollowsPlayerFigures() {
        open("Front Door");
        firstFrame();
        // Once the first frame is in, the preview image must be hidden.
        assertEquals(View.GONE, live.findViewById(R.id.live_preview).getVisibility());
        // Front Door's stream starts 1280 pixels wide.
        assertEquals(1280, video().getVideoWidth());

        // An HD picture that the stream delivers too slowly: after 5 s played and 30 bad samples.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_resolution_hint).getVisibility());
        live.findViewById(R.id.live_resolution_lower).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_resolution_select).getVisibility());
        // The option with view id 1 is clicked; the wait below expects the picture then to be 320
        // pixels wide.
        live.findViewById(1).performClick();
        waitFor("smooth picture", () -> {
            // Each poll cycles the screen through pause and resume and waits for a first frame,
            // stopping once the player reports a 320-wide picture.
            controller.pause().resume();
            firstFrame();
            return video().getVideoWidth() == 320;
        });
        // A smooth picture is not checked, so the hint stays off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(View.GONE, live.findViewById(R.id.live_resolution_hint).getVisibility());
    }

    @Test
    public void brokenStreamShowsRetryHintAndUncachedCameraIsFetched() {
        ActivityMain main = list();
        // Camera 101, Front Door, is switched off before its row is tapped, so its stream cannot
        // be resolved.
        command(101, "cameraOnOff", 0);
        tap(main, "Front Door");
        waitFor("error hint", () -> hint().getVisibility() == View.VISIBLE);
        assertEquals(live.getString(R.string.Can_not_resolve_this_video_address), hint().getText().toString());
        // The camera is switched back on before the hint is tapped, so the retry shows the loading
        // view and then plays.
        command(101, "cameraOnOff", 1);
        hint().performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_loadView).getVisibility());
        firstFrame();
        // Closed by hand because open reassigns controller, and closeLive would only tear down the
        // Garden screen.
        controller.pause().stop().destroy();

        // The Garden camera was off when the list loaded, so its address is fetched on a tap: five
        // more times, 2 s apart, while the cloud has no stream for it, then once more on a tap.
        open("Garden");
        // Garden's hint names the camera and reports its stream offline.
        assertEquals(live.getString(R.string.The_video_stream_was_offline, "Garden"), hint().getText().toString());
        hint().performClick();
        // After the retries run out, Garden shows the same address error as a broken stream.
        waitFor("retries used up", () -> hint().getVisibility() == View.VISIBLE);
        assertEquals(live.getString(R.string.Can_not_resolve_this_video_address), hint().getText().toString());
        // Camera 102, Garden, is switched on, so one more tap fetches its address and plays at
        // 1280 wide.
        command(102, "cameraOnOff", 1);
        hint().performClick();
        firstFrame();
        assertEquals(1280, video().getVideoWidth());
    }

    @Test
    public void lampAndBrightnessReachTheCamera() {
        open("Front Door");
        firstFrame();
        ToggleButton lamp = live.findViewById(R.id.toggle_light_on);
        SeekBar brightness = live.findViewById(R.id.seek_bar);
        // The brightness bar stays hidden while the lamp is off.
        assertEquals(View.GONE, brightness.getVisibility());
        lamp.performClick();
        // The lamp state is read back from the camera, so the wait shows the command reached it
        // before the toggle is checked.
        waitFor("lamp on", () -> camera(101).getLampOnoff() == 1);
        assertTrue(lamp.isChecked());
        assertEquals(View.VISIBLE, brightness.getVisibility());

        // Drags to a quarter of the bar's width.
        drag(brightness, 0.25f);
        int chosen = brightness.getProgress();
        // The new value must differ from 60, so the wait below shows a changed value reaching the
        // camera.
        assertTrue(chosen != 60);
        // chosen is copied into a local so the lambda can read it.
        waitFor("brightness", () -> camera(101).getBrightness() == chosen);
    }

    @Test
    public void talkbackSendsAudioUntilStoppedThenOffersMicrophone() {
        // The camera's microphone starts off, so turning talkback off after a denial offers to
        // switch it on.
        command(101, "micOnOff", 0);
        // Each read sleeps 20 ms to pace the recording like a live input and fills the buffer with
        // a pattern, so non-silent bytes flow. An interrupt returns 0 instead of throwing.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Each byte is its index times seven, wrapped to a byte: index 37 gives 259,
                // stored as 3.
                for (int i = offset; i < offset + size; i++) data[i] = (byte) (i * 7);
                return size;
            }
        });
        open("Front Door");
        firstFrame();
        ToggleButton mic = live.findViewById(R.id.toggle_mic);

        // Denied: nothing is recorded or sent; turning the toggle off offers the camera's microphone.
        mic.performClick();
        // The code 100 passed back below must match the request code the screen uses.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(live).getLastRequestedPermission().requestedPermissions[0]);
        live.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // The button text is not Stop, so talkback did not start.
        assertFalse(live.getString(R.string.Stop).contentEquals(mic.getText()));
        mic.performClick();
        // The second tap turns the toggle off and must show the microphone prompt.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(live.getString(R.string.Turn_on_microphone),
                ((TextView) prompt.findViewById(R.id.dialogConfirmOrCancel_txtMsg)).getText().toString());
        prompt.findViewById(R.id.dialogConfirmOrCancel_btnConfirm).performClick();
        waitFor("microphone on", () -> camera(101).getMicOnOff() == 1);
        // What the screen posted on the last tap runs before the next one, as it would on a phone.
        ShadowLooper.idleMainLooper();
        // While permission was denied, no audio bytes reached camera 101.
        assertEquals(0, cloud.talkbackBytes(101));

        // Granted: the talkback URL is fetched and the audio reaches the camera until stopped.
        mic.performClick();
        // Granted on the shadow application first, so the screen's own permission check passes
        // when the result arrives.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        live.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor("talking", () -> live.getString(R.string.Stop).contentEquals(mic.getText()));
        // The lamp toggle is disabled while talking.
        assertFalse(live.findViewById(R.id.toggle_light_on).isEnabled());
        // More than 8000 bytes must arrive, so a stream is flowing, not just one buffer.
        waitFor("audio at the camera", () -> cloud.talkbackBytes(101) > 8000);
        mic.performClick();
        // Talkback counts as closed once the byte count stays the same across a 300 ms pause.
        waitFor("talkback closed", () -> {
            long sent = cloud.talkbackBytes(101);
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            return sent == cloud.talkbackBytes(101);
        });
        assertFalse(mic.isChecked());
        assertTrue(live.findViewById(R.id.toggle_light_on).isEnabled());
    }

    @Test
    public void buttonAndSensorTurnPlayerToFullScreenAndBack() {
        // The accelerometer is added before the screen opens, so it exists when the screen looks
        // for a sensor.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        open("Front Door");
        firstFrame();
        live.findViewById(R.id.fullscreen).performClick();
        // A requested orientation does not change the configuration here, so rotate applies
        // landscape by hand.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, live.getRequestedOrientation());
        rotate("land");
        assertEquals(View.GONE, live.findViewById(R.id.toggle_light_on_layout).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.bottom_history_layout).getVisibility());
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        live.findViewById(R.id.fullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, live.getRequestedOrientation());
        rotate("port");
        assertEquals(View.VISIBLE, live.findViewById(R.id.toggle_light_on_layout).getVisibility());

        // Turning the phone hands the orientation back to the sensor, which turns the player.
        tilt(sensors, accelerometer, 1, 9.8f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, live.getRequestedOrientation());
        // Gravity along x reads as sideways, and after rotating, the landscape layout hides the
        // history bar.
        tilt(sensors, accelerometer, 0, 9.8f);
        rotate("land");
        assertEquals(View.GONE, live.findViewById(R.id.bottom_history_layout).getVisibility());
        tilt(sensors, accelerometer, 1, 9.8f);
        rotate("port");
        assertEquals(View.VISIBLE, live.findViewById(R.id.bottom_history_layout).getVisibility());
    }

    /** The accelerometer reports gravity along one axis (0 x: sideways, 1 y: upright). */
    private static void tilt(ShadowSensorManager sensors, Sensor accelerometer, int axis, float gravity) {
        // The other axes stay zero, so gravity alone sets the reading: axis 1 and 9.8 give {0,
        // 9.8, 0}.
        float[] values = new float[3];
        values[axis] = gravity;
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
    }

    // ---- helpers

    /** Taps the camera's row in the main screen. */
    private void open(String name) {
        tap(list(), name);
    }

    private void tap(ActivityMain main, String name) {
        // The click goes to the row's content view, the part that opens the live screen.
        row(main, name).findViewById(R.id.itemView_mysnap_context).performClick();
        Intent next = nextStarted(main);
        // setup drives the screen to resumed; controller is kept for rotate, the waits and
        // closeLive.
        controller = Robolectric.buildActivity(ActivitySnapLive.class, next).setup();
        live = controller.get();
    }

    private TextView hint() {
        return live.findViewById(R.id.live_hint);
    }

    private void firstFrame() {
        // Both must hold: the loading view gone and the full-screen button shown mark the first
        // frame.
        waitFor("first frame", () -> live.findViewById(R.id.live_loadView).getVisibility() == View.GONE
                && live.findViewById(R.id.fullscreen).getVisibility() == View.VISIBLE);
    }

    private static SLSView video() {
        // The cast assumes the player's view is an SLSView, whose video width the tests read.
        return (SLSView) VideoPlayManager.getInstance().getVideoView();
    }

    private void rotate(String orientation) {
        // The plus sign adds the orientation to the current qualifiers; configurationChange then
        // hands the new configuration to the screen as a real rotation would.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controller.configurationChange(app.getResources().getConfiguration());
    }

    /** A finger put down on the bar, moved to the fraction of its width and lifted. */
    private static void drag(SeekBar bar, float fraction) {
        long t = SystemClock.uptimeMillis();
        // x is the left padding plus the fraction of the track: width 500, paddings 20 each and
        // 0.25 give 20 + 0.25 × 460 = 135.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        // Down at the bar's middle, then a move to x and a lift there, 50 ms apart, so the bar
        // sees a drag, not a tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }
}
