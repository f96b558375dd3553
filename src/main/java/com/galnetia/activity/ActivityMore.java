/*
 * Settings screen with four rows that open the add-device, feedback, about and firmware-update
 * screens, plus a back button in the title bar. Every resume asks DeviceHelper for firmware
 * versions and shows a styled "New" tag on the firmware row when any device needs an update, or
 * hides it when none does.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.activity.NewActivityFeedBack;
import com.galnetia.Snap.ui.widget.common.LeftImageTextRightTextImageLayout;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

/**
 * Description: 设置界面
 */
public class ActivityMore extends BaseActivity {
    private LeftImageTextRightTextImageLayout feedback;
    private LeftImageTextRightTextImageLayout aboutUs;
    private LeftImageTextRightTextImageLayout addSnap;
    private TitleBarLayout mTitleBar;
    private LeftImageTextRightTextImageLayout firmwareUpgrade;

    private String mReleaseNote;

    private int mUpdataLight = 0;
    /**
     * Starts without flags, so it stacks on the caller; ActivityMain's upgrade dialog opens it
     * this way.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityMore.class));
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_more;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWidgetClick(View view) {
        // Handles the ids of the views that initView registers with this activity as click
        // listener; the title bar's left area finishes the screen.
        switch (view.getId()){
            case R.id.titleBar_left_layut:
                finish();
                break;
            case R.id.add_snap:
                ActivitySetupSnap.actionStart(mActivity);
                break;
            case R.id.Feedback:
                NewActivityFeedBack.actionStart(mActivity);
                break;
            case R.id.AboutUs:
                ActivityAboutGalnetia.actionStart(mActivity);
                break;
            case R.id.FirmwareUpgrade:
                ActivityDeviceUpdate.actionStart(mActivity);
                break;
        }
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityMore_title));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // The back area is looked up by id directly, not through mTitleBar, and shares the click
        // handling with the rows.
        findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        addSnap = contentView.findViewById(R.id.add_snap);
        addSnap.setLeftText(UIUtils.getString(R.string.ActivityMore_add_Snap));
        addSnap.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        addSnap.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        addSnap.setBottomCellLineVisible(true);
        addSnap.setTopCellLineVisible(true);
        addSnap.setOnClickListener(this);

        feedback = contentView.findViewById(R.id.Feedback);
        feedback.setLeftText(UIUtils.getString(R.string.ActivityMore_Feedback));
        feedback.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        feedback.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        feedback.setTopCellLineVisible(true);
        feedback.setOnClickListener(this);

        aboutUs = contentView.findViewById(R.id.AboutUs);
        aboutUs.setLeftText(UIUtils.getString(R.string.ActivityMore_AboutUs));
        aboutUs.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        aboutUs.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        aboutUs.setTopCellLineVisible(true);
        aboutUs.setBottomCellLineVisible(true);
        aboutUs.setOnClickListener(this);

        firmwareUpgrade = contentView.findViewById(R.id.FirmwareUpgrade);
        firmwareUpgrade.setLeftText(UIUtils.getString(R.string.ActivityMore_Firmware_Upgrade));
        firmwareUpgrade.getLeftText().setTextColor(UIUtils.getColor(R.color.black));
        firmwareUpgrade.setBackgroundColor(UIUtils.getColor(R.color.color_white));
        firmwareUpgrade.setTopCellLineVisible(true);
        firmwareUpgrade.setBottomCellLineVisible(true);
        firmwareUpgrade.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Re-queried on every resume, so returning from ActivityDeviceUpdate refreshes the tag.
        super.onResume();
        getDeviceInfo();
    }

    public void getDeviceInfo(){
        DeviceHelper.getInstance().updateDeviceFirmwareVersion(new DeviceHelper.IUpdateDevices() {
            @Override
            public void onFinsh(boolean status) {
                // A failed query changes nothing, leaving the tag as it was from the last
                // successful check.
                if(status){
                    // For example, a needUpdateCount of 2 shows the white 14 dip tag on its
                    // rounded background, and 0 hides it with GONE so it takes no space in the
                    // row.
                    if(DeviceHelper.getInstance().getUpdate_Devices().getData().getNeedUpdateCount() > 0){
                        firmwareUpgrade.getRightText().setVisibility(View.VISIBLE);
                        firmwareUpgrade.getRightText().setText(Utils.getContext().getText(R.string.ActivityMore_New));
                        firmwareUpgrade.getRightText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_white));
                        // COMPLEX_UNIT_DIP keeps the tag size independent of the user's font
                        // scale.
                        firmwareUpgrade.getRightText().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        firmwareUpgrade.getRightText().setBackgroundResource(R.drawable.radius_bg_upgrade);
                    }else{
                        firmwareUpgrade.getRightText().setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
