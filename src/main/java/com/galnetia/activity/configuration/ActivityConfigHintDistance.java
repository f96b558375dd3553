/*
 * Shows a setup step whose title names the SSID that DeviceHelper holds for the device being
 * configured, with a back arrow and a next button. Next opens ActivityConfigHintLightColor and
 * keeps this screen below it.
 */
package com.galnetia.activity.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.braravel.utils.encrypt.base.TextUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

public class ActivityConfigHintDistance extends BaseActivity {

    private TitleBarLayout mTitleBar;
    private TextView mTitle;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityConfigHintDistance.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_config_hint_distance;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        view.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mTitle = (TextView) view.findViewById(R.id.title);
        view.findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // The title is set once in doBusiness, not on resume, so a change to the SSID while this
        // screen is covered shows only if the screen is created again. With an empty SSID the
        // title is hidden instead of formatted.
        if (TextUtils.isEmpty(DeviceHelper.getInstance().getConfigSnap().ssid)) {
            mTitle.setVisibility(View.GONE);
        } else {
            mTitle.setText(UIUtils.getString(R.string.ActivityConfigHintDistance_title,DeviceHelper.getInstance().getConfigSnap().ssid));
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                finish();
                break;
            // No finish follows, so back from the light-color step returns here.
            case R.id.next:
                ActivityConfigHintLightColor.actionStart(mActivity);
                break;

            default:
                break;
        }
    }

}
