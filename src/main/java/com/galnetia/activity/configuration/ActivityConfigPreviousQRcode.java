/*
 * Shows the previous-QR-code layout under a title bar whose left slot carries a close icon.
 * Tapping that slot finishes the screen and returns to the one below.
 */
package com.galnetia.activity.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

public class ActivityConfigPreviousQRcode extends BaseActivity {

    private TitleBarLayout mTitleBar;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityConfigPreviousQRcode.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_config_previous_qrcode;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        // The close icon sits in the left slot, where the other steps put a back arrow, and its
        // click is taken on the layout id titleBar_left_layut.
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_close);
        view.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        // The left title-bar area is the only view given a listener in initView, so it is the only
        // id handled.
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                finish();
                break;

            default:
                break;
        }
    }

}
