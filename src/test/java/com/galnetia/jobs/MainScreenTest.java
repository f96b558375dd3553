package com.galnetia.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.mp.SendCommandRequestEntity;
import com.galnetia.Snap.data.entity.req.user.RegisterRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.activity.ActivityMain;
import com.galnetia.host.MainScreenHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera list of the first tab and the actions of its rows. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenHost {

    private static String text(View row, int id) {
        return String.valueOf(((TextView) row.findViewById(id)).getText());
    }

    private static void command(String deviceId, String command, int value) {
        SendCommandRequestEntity request = new SendCommandRequestEntity();
        request.setDeviceId(deviceId);
        request.setCommand(command);
        request.setValue(value);
        assertTrue(DataManager.getInstance().getHttpData(request, BaseResponseEntity.class).isSuccess());
    }

    @Test
    public void cameraListShowsStatesAndRefreshesOnPull() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        View door = row(main, 0), garden = row(main, 1), garage = row(main, 2);
        assertEquals("Front Door", text(door, R.id.tv_itemView_mysnap_titlebar_devicename));
        assertEquals("OFF", text(door, R.id.tv_itemView_mysnap_titlebar_lightcontrol));
        assertEquals(View.VISIBLE, door.findViewById(R.id.im_mysnap_rec).getVisibility());
        assertEquals("80%", text(garden, R.id.tv_itemView_mysnap_titlebar_lightcontrol));
        assertEquals("Camera offline: check its power and Wi-Fi", text(garage, R.id.mysnap_context_hint_tv));
        assertEquals(View.GONE, garage.findViewById(R.id.itemView_newMySnap_bottomFrameLayout_imgPreview).getVisibility());

        command("102", "lampOnOff", 0);
        main.<com.andview.refreshview.XRefreshView>findViewById(R.id.xrefreshview).startRefresh();
        waitFor("refreshed row", () -> "OFF".equals(text(row(main, 1), R.id.tv_itemView_mysnap_titlebar_lightcontrol)));
    }

    @Test
    public void accountWithoutCamerasGetsTheAddHint() {
        RegisterRequestEntity register = new RegisterRequestEntity();
        register.setUser("new@example.com");
        register.setPwd("New12345");
        assertTrue(DataManager.getInstance().getHttpData(register, BaseResponseEntity.class).isSuccess());
        signIn("new@example.com", "New12345");
        ActivityMain main = startMain();
        assertEquals("Hi new@example.com, add a Snap to get started.",
                ((TextView) main.findViewById(R.id.empty_hint_home_text)).getText().toString());
        main.findViewById(R.id.empty_hint_add).performClick();
        assertEquals(com.galnetia.Snap.ui.activity.ActivitySetupSnap.class.getName(),
                nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void lampTurnsOnAndOff() {
        signIn("demo@example.com", "Demo1234");
        ActivityMain main = startMain();
        TextView lamp = row(main, 0).findViewById(R.id.tv_itemView_mysnap_titlebar_lightcontrol);
        lamp.performClick();
        waitFor("lamp on", () -> "60%".equals(lamp.getText().toString()) && com.galnetia.Snap.manager.DeviceHelper
                .getInstance().getDevice(101).getLampOnoff() == 1);
        lamp.performClick();
        waitFor("lamp off", () -> com.galnetia.Snap.manager.DeviceHelper.getInstance().getDevice(101).getLampOnoff() == 0);
        assertEquals("OFF", lamp.getText().toString());
    }

    @Test
    public void cameraTurnsOnAndSharedCameraShowsItsOwner() {
        signIn("second@example.com", "Second1234");
        command("201", "cameraOnOff", 0);
        ActivityMain main = startMain();
        View hallway = row(main, 1);
        View onoff = hallway.findViewById(R.id.itemView_MySnap_camera_onoff);
        assertEquals(View.VISIBLE, onoff.getVisibility());
        assertEquals("The camera is turned off", text(hallway, R.id.camera_onoff_hint));
        hallway.findViewById(R.id.camera_onoff_button).performClick();
        waitFor("camera on", () -> onoff.getVisibility() == View.GONE);
        assertEquals(1, com.galnetia.Snap.manager.DeviceHelper.getInstance().getDevice(201).getStates().getMediaOnline());

        View garage = row(main, 0);
        assertEquals("Garage", text(garage, R.id.tv_itemView_mysnap_titlebar_devicename));
        assertEquals(View.GONE, garage.findViewById(R.id.tv_itemView_mysnap_titlebar_lightcontrol).getVisibility());
        garage.findViewById(R.id.itemView_mysnap_context).performClick();
        assertEquals("This Snap is already used by demo@xxx.com.", dialogText(R.id.dialogConfirmOrCancel_txtMsg));
    }
}
