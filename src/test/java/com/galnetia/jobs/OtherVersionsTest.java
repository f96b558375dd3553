package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.activity.ActivityRegistFail;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.configuration.ActivityConfigHintUseQRcode;
import com.galnetia.activity.configuration.ActivityConfigurationSelectSnap;
import com.galnetia.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens from other versions of the app that nothing starts, run from their own views. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionsTest extends AppHost {

    @Test
    public void pickingASnapTypeKeepsItAndOpensTheQrCodeStep() {
        ActivityConfigurationSelectSnap screen = Robolectric.buildActivity(ActivityConfigurationSelectSnap.class).setup().get();
        RecyclerView grid = screen.findViewById(R.id.recyclerview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        assertEquals(2, DeviceHelper.getInstance().getConfigSnap().type);
        assertEquals(ActivityConfigHintUseQRcode.class.getName(), nextStarted(screen).getComponent().getClassName());
    }

    @Test
    public void registFailClosesOtherScreensAndLeadsToLogin() {
        ActivityRegistFail earlier = Robolectric.buildActivity(ActivityRegistFail.class).setup().get();
        ActivityRegistFail screen = Robolectric.buildActivity(ActivityRegistFail.class).setup().get();
        assertTrue(earlier.isFinishing());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.activityRegistFailBtRegist).performClick();
        assertEquals(ActivityLogin.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
