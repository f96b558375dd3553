package com.galnetia.host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.galnetia.Snap.utils.HostHelper;

import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.user.AuthenCrossRequestEntity;
import com.galnetia.Snap.data.entity.res.user.AuthenCrossResponseEntity;
import com.galnetia.Snap.manager.UserHelper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStandIn;

/**
 * What the host does around the app in a test: it starts the cloud stand-in on 127.0.0.1, points
 * the app at it through its own host setting, grants what a user grants, lets the main looper
 * and the app's background threads run, and resets Glide's static state afterwards, once its image
 * work has ended.
 */
public abstract class AppHost {

    protected CloudStandIn cloud;
    protected Application app;

    @Before
    public void startHost() throws Exception {
        cloud = CloudStandIn.start(0);
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        HostHelper.changeHost("http://127.0.0.1:" + cloud.port());
    }

    @After
    public void stopHost() throws Exception {
        cloud.stop();
        // Glide takes a fetch's answer from OkHttp's thread back onto its own executors, which
        // tearDown shuts; so image work still running ends first (none for a fifth of a second).
        int[] quiet = {0};
        waitFor("image work to end", () -> (imageWorkRunning() ? (quiet[0] = 0) : ++quiet[0]) >= 10);
        Glide.tearDown();
        Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
        used.setAccessible(true);
        used.setBoolean(null, false);
    }

    /** OkHttp names a thread after the call it runs; Glide's idle threads wait on their queues. */
    private static boolean imageWorkRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")
                    || t.getName().startsWith("glide-") && t.getState() != Thread.State.WAITING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Signs in the way the app does once its login screen has the session: AuthenCross through
     * DataManager, the session kept, then UserHelper's user info. For jobs that start signed in.
     */
    protected void signIn(String account, String password) {
        AuthenCrossRequestEntity request = new AuthenCrossRequestEntity();
        request.setUser(account);
        request.setPwd(password);
        request.setOsType(Common.osType);
        request.setUuid(Common.uuid);
        AuthenCrossResponseEntity reply = (AuthenCrossResponseEntity) DataManager.getInstance()
                .getHttpData(request, AuthenCrossResponseEntity.class);
        DataManager.getInstance().setCookie(reply.getJsessionId());
        AtomicBoolean done = new AtomicBoolean();
        UserHelper.getInstance().getUserInfo(suc -> done.set(suc));
        waitFor("user info", done::get);
    }

    /** Runs the main looper until the condition holds, letting background threads answer. */
    protected static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Builds and shows the activity the intent names, as Android would on startActivity. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity that the given one starts. */
    protected static Intent started(Activity from) {
        waitFor("next screen", () -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return nextStarted(from);
    }

    /** Types into a text field as a user would. */
    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The latest toast's text; the app's ToastUtils shows it in a view of its own. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() instanceof TextView ? String.valueOf(((TextView) t.getView()).getText())
                : ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that the given one started, or null. */
    protected static Intent nextStarted(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }
}
