package com.galnetia.host;

import android.app.Activity;
import android.content.Intent;

import com.galnetia.activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app as Android's launcher does (the
 * application, then the launcher activity), with the cloud stand-in running, and prints each screen
 * it passes through. Run with: mvn -B test -Dtest=LauncherRun
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherRun extends AppHost {

    @Test
    public void run() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, ActivitySplash.class.getName());
        Activity screen = Robolectric.buildActivity(ActivitySplash.class, intent).setup().get();
        System.out.println("screen: " + screen.getClass().getName());
        for (Intent next = nextStarted(screen); next != null; next = nextStarted(screen)) {
            screen = open(next);
            System.out.println("screen: " + screen.getClass().getName());
        }
    }
}
