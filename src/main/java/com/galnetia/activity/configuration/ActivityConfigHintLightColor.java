/*
 * Shows a setup step under a title bar with a back arrow and two choices. Back finishes the
 * screen, and the red choice opens ActivityConfigHintConnectSnap.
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

public class ActivityConfigHintLightColor extends BaseActivity {

    private TitleBarLayout mTitleBar;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityConfigHintLightColor.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        // ActivityConfig binds this same layout, so both screens show the same content.
        return R.layout.activity_config_hint_light_color;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // The click is taken on the title bar's left layout, the id onWidgetClick matches, rather
        // than on the image.
        view.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        view.findViewById(R.id.red).setOnClickListener(this);
        view.findViewById(R.id.blue).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                finish();
                break;
            // This screen stays below the connect step, so back from there returns here.
            case R.id.red:
                ActivityConfigHintConnectSnap.actionStart(mActivity);
                break;

            default:
                break;
        }
    }

}
