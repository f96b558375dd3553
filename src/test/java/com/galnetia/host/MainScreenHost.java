package com.galnetia.host;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.user.AuthenCrossRequestEntity;
import com.galnetia.Snap.data.entity.res.user.AuthenCrossResponseEntity;
import com.galnetia.Snap.utils.HostHelper;
import com.galnetia.activity.ActivityMain;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudStandIn;

/** Helpers for the main screen's jobs: open screens as the app starts them, read dialogs and rows. */
public abstract class MainScreenHost extends AppHost {

    /** The user has let the app see the location (the main screen asks for it, for Wi-Fi scans). */
    @Before
    public void grantLocation() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The next activity the given one started, shown; fails if it is not of the class named. */
    protected static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        return openNext(nextStarted(from), expected);
    }

    protected static <T extends Activity> T openNext(Intent next, Class<T> expected) {
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but started " + next);
        }
        return open(next);
    }

    /** Starts the cloud stand-in again on a copy of its seed data, changed as given. */
    protected void restartCloud(Consumer<JsonObject> change) throws IOException {
        Path data = Files.createTempDirectory("cloud");
        for (File f : new File("stubs/data").listFiles()) {
            Files.copy(f.toPath(), data.resolve(f.getName()));
        }
        JsonObject seed = JsonParser.parseString(Files.readString(data.resolve("cameras.json"))).getAsJsonObject();
        change.accept(seed);
        Files.writeString(data.resolve("cameras.json"), seed.toString());
        cloud.stop();
        System.setProperty("standin.data", data.toString());
        try {
            cloud = CloudStandIn.start(0);
        } finally {
            System.clearProperty("standin.data");
        }
        HostHelper.changeHost("http://127.0.0.1:" + cloud.port());
    }

    /** The main screen of a signed-in account, once its camera list has loaded. */
    protected ActivityMain startMain() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        waitFor("camera list", () -> main.findViewById(R.id.snap_loading).getVisibility() == View.GONE);
        return main;
    }

    /** The text of the view with this id in the showing dialog (latest first). */
    protected static String dialogText(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView v = d == null || !d.isShowing() ? null : d.findViewById(id);
        return v == null ? null : String.valueOf(v.getText());
    }

    /** Whether the cloud takes this account and password, asked as the login screen asks. */
    protected static boolean canLogIn(String account, String password) {
        AuthenCrossRequestEntity request = new AuthenCrossRequestEntity();
        request.setUser(account);
        request.setPwd(password);
        request.setOsType(Common.osType);
        request.setUuid(Common.uuid);
        return DataManager.getInstance().getHttpData(request, AuthenCrossResponseEntity.class).isSuccess();
    }

    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** The row view of the camera list at this position, laid out. */
    protected static View row(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.recycler_view_test_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }
}
