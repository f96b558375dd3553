/*
 * Shows a static help screen about improving the Wi-Fi signal. It fills a shared layout with an
 * animated GIF, a bold title and a hint text. The only action is the left title-bar button, which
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

import pl.droidsonroids.gif.GifImageView;

public class ActivitySnap2Setup_WifiSignal extends ActivityBase {

    /**
     * Starts the screen with a plain explicit intent that carries no extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivitySnap2Setup_WifiSignal.class);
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
        // The back-style left button simply closes this screen and asks nothing, unlike the setup
        // wizard.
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
        // The same layout is inflated by the red-light screen, so the view ids gifView, title and
        // hint must stay in that layout.
        View view = UIUtils.inflate(R.layout.activity_snap2_setup_wifi_signal);

        gifView = (GifImageView) view.findViewById(R.id.gifView);
        title = (TextView) view.findViewById(R.id.title);
        hint = (TextView) view.findViewById(R.id.hint);
        // The GIF comes from a drawable resource and plays with its own loop settings.
        gifView.setImageResource(R.drawable.improve_wifi);

        title.setText(UIUtils.getString(R.string.ActivitySnap2Setup_WifiSignal_title));
        // Bold is applied by setting fake-bold on the text paint, not by choosing a bold typeface.
        title.getPaint().setFakeBoldText(true);

        hint.setText(UIUtils.getString(R.string.ActivitySnap2Setup_WifiSignal_hint));

        return view;
    }

    @Override
    protected void onLowMemoryInit() {

    }

    @Override
    protected void onLowMemoryClear() {

    }
}
