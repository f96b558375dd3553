/*
 * Shows a setup step under a title bar with a back arrow and two choices, using the same
 * light-color layout that ActivityConfigHintLightColor binds. Back finishes the screen, and the
 * red choice opens ActivityConfigHintConnectSnap.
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

public class ActivityConfig extends BaseActivity {

    private TitleBarLayout mTitleBar;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, ActivityConfig.class));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_config_hint_light_color;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        mTitleBar = (TitleBarLayout) view.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        // The listener goes on the layout with id titleBar_left_layut, not on the image, so
        // onWidgetClick must match that id.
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
        // The red choice starts the next step without calling finish, so this screen stays below
        // it and back returns here.
        switch (view.getId()) {
            case R.id.titleBar_left_layut:
                finish();
                break;
            case R.id.red:
                ActivityConfigHintConnectSnap.actionStart(mActivity);
                break;

            default:
                break;
        }
    }

}
