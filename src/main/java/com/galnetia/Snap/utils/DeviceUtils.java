/*
 * Checks the shape of the configured device's QR code to decide whether it is a Snap, and if so
 * derives the device's ssid from that code. The class also holds three parallel resource tables.
 */
package com.galnetia.Snap.utils;

import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.DeviceHelper;

import java.util.regex.Pattern;

public class DeviceUtils {

    public static boolean isSnap(){
        if (DeviceHelper.getInstance().getConfigSnap() == null || TextUtils.isEmpty(DeviceHelper.getInstance().getConfigSnap().qr_code)){
            return false;
        }
        String qr_code = DeviceHelper.getInstance().getConfigSnap().qr_code;
        // The code must be 10 to 13 letters or digits, a dash, then exactly six more.
        // "ABCDEFGHIJ-a1b2c3" matches and sets ssid to "SNAP_a1b2c3". A missing or empty code
        // returns false and leaves ssid untouched.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{10,13}-[a-zA-Z0-9]{6}$");
        if (pattern.matcher(qr_code).matches()){
            DeviceHelper.getInstance().getConfigSnap().ssid = "SNAP_" + qr_code.split("-")[1];
            return true;
        }
        return false;
    }
    /**
     * Index i of snapRes, snapName and snapHint describes the same model, so the three arrays must
     * keep the same order and length.
     */
    public static int[] snapRes = new int[]{R.drawable.img_snap_1, R.drawable.img_snap_2, R.drawable.img_snap_3, R.drawable.img_snap_pro};
    public static int[] snapName = new int[]{R.string.snap1, R.string.snap2, R.string.snap3, R.string.snap3_pro};
    public static int[] snapHint = new int[]{R.string.snap1_hint, R.string.snap2_hint, R.string.snap3_hint,R.string.snap3_pro_hint};
}
