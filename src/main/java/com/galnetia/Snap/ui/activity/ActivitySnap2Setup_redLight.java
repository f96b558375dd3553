/*
 * Shows a static help screen for the indicator light. It reuses the Wi-Fi-signal layout, loads a
 * GIF from the app assets, and sets the red-light title and hint. The left title-bar button
 * finishes the activity.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ActivitySnap2Setup_redLight extends ActivityBase {

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivitySnap2Setup_redLight.class);
        context.startActivity(intent);
    }

    private GifImageView gifView;
    private TextView title;
    private TextView hint;

    @Override
    protected void onRefreshView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onTitleBarBtnClick(View clickedView, TitleBarConfig.TitleBtnClickState titleBarClickState) {
        // Closes only this screen; no state is reset here.
        if (titleBarClickState == TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED) {
            finish();
        }
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        TitleBarConfig titleBarConfig = new TitleBarConfig();
        titleBarConfig.setShowTitleBar(true);
        titleBarConfig.setShowTextInTitleBar(true);

        titleBarConfig
                .setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW);
        titleBarConfig
                .setLeftBtnInTitleBarBkgResId(R.drawable.selector_btn_back);

        titleBarConfig
                .setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_DISMISS);

        titleBarConfig.setTxtOnTitleBar(getString(R.string.ActivitySetupSnap_title));
        return titleBarConfig;
    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater mInflater) {
        // The layout is shared with the Wi-Fi-signal screen; only the image source and the strings
        // differ.
        View view = UIUtils.inflate(R.layout.activity_snap2_setup_wifi_signal);

        gifView = (GifImageView) view.findViewById(R.id.gifView);
        title = (TextView) view.findViewById(R.id.title);
        hint = (TextView) view.findViewById(R.id.hint);
        try {
            // The GIF is decoded from the named asset file. If it is missing or unreadable, the
            // IOException is only printed, the image stays empty, and the title and hint are still
            // set.
            GifDrawable gifFromAssets = new GifDrawable(UIUtils.getContext().getAssets(), "snap_indicator_blue_light.gif");
            // Playback is limited to 100 loops, overriding the loop count stored in the file.
            gifFromAssets.setLoopCount(100);
            gifView.setImageDrawable(gifFromAssets);
        } catch (IOException e) {
            e.printStackTrace();
        }

        title.setText(UIUtils.getString(R.string.ActivitySnap2Setup_redLight_title));
        // The title is made bold through the paint's fake-bold flag.
        title.getPaint().setFakeBoldText(true);

        hint.setText(UIUtils.getString(R.string.ActivitySnap2Setup_redLight_hint));

        return view;
    }

    @Override
    protected void onLowMemoryInit() {

    }

    @Override
    protected void onLowMemoryClear() {

    }
}
