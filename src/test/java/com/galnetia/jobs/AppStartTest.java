package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.android.controller.ActivityController;

/** The app starts: SnapApplication runs whole, and the splash with no session opens login. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppHost {

    @Test
    public void splashWithoutSessionOpensLogin() {
        assertTrue(app instanceof SnapApplication);
        assertTrue(Fresco.hasBeenInitialized());
        assertEquals(app, SnapApplication.getApplication());
        assertEquals("http://127.0.0.1:" + cloud.port(), DataManager.getInstance().getHost());

        ActivityController<ActivitySplash> splash = Robolectric.buildActivity(ActivitySplash.class).setup();
        Intent next = nextStarted(splash.get());
        assertNotNull(next);
        assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());

        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class, next).setup().get();
        assertNotNull(login.findViewById(com.galnetia.Snap.R.id.ActivityLogin_Email_EditText));
    }
}
