package com.galnetia.host;

import android.Manifest;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.SecurityRecyclerAdapter;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.ops.MarkPopupReqEntity;
import com.galnetia.Snap.ui.widget.DateSelectView.DayView;
import com.galnetia.Snap.ui.widget.DateSelectView.DayView1;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.activity.ActivityMain;
import com.galnetia.frament.SecurityFragment;

import java.util.Date;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * For the Security tab and playback jobs: the signed-in user's Security tab, its rows and date
 * strip, the confirm dialog and toasts; a test may run as an API 32 phone (storage asked for, the
 * app's own download path) and is put back after.
 */
public abstract class SecurityHost extends AppHost {

    private static final int SDK = Build.VERSION.SDK_INT;
    protected ActivityMain main;
    protected SecurityFragment tab;
    protected SecurityRecyclerAdapter rows;
    protected RecyclerView list;

    @After
    public void putBack() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    /** Signs in (the pop-up already seen), opens the Security tab and waits for today's events. */
    protected void openTab() {
        signIn("demo@example.com", "Demo1234");
        MarkPopupReqEntity seen = new MarkPopupReqEntity();
        seen.setId(3);
        DataManager.getInstance().markPopup(seen);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.navigation_security).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecurityFragment) tab = (SecurityFragment) f;
        }
        list = tab.getView().findViewById(R.id.recycler_view_test_rv);
        rows = (SecurityRecyclerAdapter) list.getAdapter();
        waitFor("today's events", () -> rows.getAdapterItemCount() > 0);
    }

    protected static String day(long time) {
        return DateUtils.SDF_YYYY_MM_DD.format(new Date(time));
    }

    protected void layOut(int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    protected View row(int position) {
        layOut(4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogConfirmOrCancel_btnConfirm).performClick();
    }

    /** Whether a toast with this text was shown (the app's toasts are a TextView). */
    protected boolean toasted(String text) {
        for (Toast t : Shadows.shadowOf(app).getShownToasts()) {
            if (text.equals(((TextView) t.getView()).getText().toString())) return true;
        }
        return false;
    }

    /** The day of the date strip (any DayView kind below strip) showing the given yyyy-MM-dd. */
    protected static View dayView(View strip, String time) {
        if (time.equals(dayTime(strip))) return strip;
        if (strip instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) strip).getChildCount(); i++) {
                View d = dayView(((ViewGroup) strip).getChildAt(i), time);
                if (d != null) return d;
            }
        }
        return null;
    }

    private static String dayTime(View v) {
        return v instanceof DayView ? ((DayView) v).getTime() : v instanceof DayView1 ? ((DayView1) v).getTime() : null;
    }

    protected static void asApi32() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
    }
}
