package com.galnetia.host;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.slsijk.player.SLSResourceManager;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.ResponseEntity.SendCommandResponseEntity;
import com.galnetia.Snap.data.entity.req.mp.QueryAllRequestEntity;
import com.galnetia.Snap.data.entity.req.mp.SendCommandRequestEntity;
import com.galnetia.Snap.data.entity.req.ops.MarkPopupReqEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.activity.ActivityMain;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * The live view's and device settings' start: signed in as the demo account (its notice already
 * seen), the main screen's camera list loaded with the live addresses cached, and the cloud's view
 * of a camera, read and commanded as the app does.
 */
public abstract class LiveHost extends AppHost {

    @Before
    public void signedIn() {
        signIn("demo@example.com", "Demo1234");
        MarkPopupReqEntity seen = new MarkPopupReqEntity();
        seen.setProductCode(Common.appCode);
        seen.setId(3);
        DataManager.getInstance().markPopup(seen);
    }

    /** The main screen once its camera list shows and the list's live addresses are cached. */
    protected ActivityMain list() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        String cached = ":" + cloud.port() + "/";
        waitFor("camera list", () -> row(main, "Garden") != null && String.valueOf(SLSResourceManager
                .getInstance(DataManager.getInstance().getHost()).getLiveAddrByDeviceID("101")).contains(cached));
        return main;
    }

    /** The camera's row in the main screen's list. */
    protected static View row(ActivityMain main, String name) {
        RecyclerView list = main.findViewById(R.id.recycler_view_test_rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_itemView_mysnap_titlebar_devicename);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A command to the camera as the app sends it. */
    protected static void command(int device, String command, int value) {
        SendCommandRequestEntity request = new SendCommandRequestEntity();
        request.setDeviceId(String.valueOf(device));
        request.setCommand(command);
        request.setValue(value);
        DataManager.getInstance().getHttpData(request, SendCommandResponseEntity.class);
    }

    /** The camera as the cloud now reports it, or null. */
    protected static QueryAllResponseEntity.DeviceBean camera(int id) {
        QueryAllRequestEntity request = new QueryAllRequestEntity();
        request.setRequestType("GET");
        QueryAllResponseEntity reply = (QueryAllResponseEntity) DataManager.getInstance()
                .getHttpData(request, QueryAllResponseEntity.class);
        for (QueryAllResponseEntity.DeviceBean device : reply.getData()) {
            if (device.getId() == id) {
                return device;
            }
        }
        return null;
    }
}
