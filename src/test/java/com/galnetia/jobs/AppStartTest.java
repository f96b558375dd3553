/*
 * Checks the start-up path under Robolectric. The first test confirms the application object is
 * the app's own class, Fresco is initialised, and the data layer points at the local test cloud.
 * It then checks that the splash screen starts the login screen, and that the login screen builds
 * from that intent with its email field. The second test denies the notification permission and
 * replays the pause and resume that a refused dialog causes. It checks that login is still started
 * as a new task and that the splash finishes.
 */
package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.ActivitySplash;
import com.galnetia.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The app starts: SnapApplication runs whole, and the splash with no session opens login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppHost {

    @Test
    public void splashWithoutSessionOpensLogin() {
        assertTrue(app instanceof SnapApplication);
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(app, SnapApplication.getApplication());
        // The data layer's host must be the loopback address plus the port the test cloud listens
        // on, so requests made after start-up reach it.
        assertEquals("http://127.0.0.1:" + cloud.port(), DataManager.getInstance().getHost());

        // setup() drives create, start and resume, so the splash has run its start-up logic before
        // its started intent is read.
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        Intent next = nextStarted(splash.get());
        assertNotNull(next);
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());

        // Building login from the splash's own intent mirrors the hand-over; finding the email
        // field shows its layout was inflated.
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, next).setup().get();
        assertNotNull(login.findViewById(com.galnetia.Snap.R.id.ActivityLogin_Email_EditText));
    }

    @Test
    public void deniedNotificationsStillLeadToLogin() {
        Shadows.shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        // The permission dialog pauses the splash; the user refuses and it resumes.
        splash.pause().resume();
        Intent next = nextStarted(splash.get());
        assertNotNull(next);
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(splash.get().isFinishing());
    }
}
