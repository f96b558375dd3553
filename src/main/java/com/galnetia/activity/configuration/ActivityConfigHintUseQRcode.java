/*
 * Offers two ways to continue the setup: scanning a code, or opening ActivityConfigPreviousQRcode.
 * Scanning first checks the camera permission through EasyPermissions, using request code 1000.
 * When the permission is already held, or is granted later, control reaches scanCode. The error
 * hint starts hidden.
 */
package com.galnetia.activity.configuration;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.WifiAdminUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ActivityConfigHintUseQRcode extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    private TitleBarLayout mTitleBar;
    private WifiAdminUtils mWifiAdmin;
    private View           mErrorHint;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityConfigHintUseQRcode.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_config_hint_use_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        view.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mErrorHint = view.findViewById(R.id.error_hint);
        // INVISIBLE rather than GONE keeps the hint's space in the layout, so showing it later
        // does not shift the other views.
        mErrorHint.setVisibility(View.INVISIBLE);
        view.findViewById(R.id.ActivityConfigHintUseQRcode_SCAN_CODE).setOnClickListener(this);
        view.findViewById(R.id.ActivityConfigHintUseQRcode_PREVIOUS_QR_CODE).setOnClickListener(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        mWifiAdmin = new WifiAdminUtils(mActivity);

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                finish();
                break;
            case R.id.ActivityConfigHintUseQRcode_SCAN_CODE:
                requeCameraPermission();
                break;
            case R.id.ActivityConfigHintUseQRcode_PREVIOUS_QR_CODE:
                // The screen opens on top of this one, so closing it returns here.
                ActivityConfigPreviousQRcode.actionStart(mActivity);
                break;

            default:
                break;
        }
    }

    /**
     * EasyPermissions calls a method carrying this annotation again once the permissions asked for
     * under code 1000 are granted. The code must match the one passed to requestPermissions below.
     * This path and onPermissionsGranted both lead to scanCode.
     */
    @AfterPermissionGranted(1000)
    private void requeCameraPermission() {
        if (EasyPermissions.hasPermissions(mActivity, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            scanCode();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rationale_camera),
                    1000, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode and perms are not checked; the camera request is the only one this screen
        // makes.
        scanCode();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    private void scanCode() {

    }

}
