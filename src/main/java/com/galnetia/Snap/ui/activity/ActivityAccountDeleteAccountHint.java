/*
 * Confirmation shown after an account is deleted. The title bar hides its left frame and shows
 * only a close button, which finishes the page. The body text is filled with the current user's
 * account name when the view is created. The loading and low-memory hooks have empty bodies.
 */
package com.galnetia.Snap.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.common.utils.UIUtils;

/**
 * <p>
 *  删除账户后提示
 *
 */
public class ActivityAccountDeleteAccountHint extends ActivityBase {
    private TextView mTvHint;

    @Override
    protected void onInit() {

    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        // This configuration shows the title text with the account deletion title, hides the left
        // frame and uses a close drawable for the right button.
        TitleBarConfig config = new TitleBarConfig();
        config.setShowTitleBar(true);
        config.setShowTextInTitleBar(true);
        config.setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_DISMISS);
        config.setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_BUTTON_SHOW);
        config.setRightBtnInTitleBarBkgResId(R.drawable.selector_btn_close);
        config.setTxtOnTitleBar(UIUtils.getString(R.string.ActivityAccountDeleteAccount_TitleBarName));
        return config;
    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater Inflater) {
        ViewGroup vg = (ViewGroup) UIUtils.inflate(R.layout.activity_account_delete_account_hint);
        mTvHint = (TextView) vg.findViewById(R.id.ActivityAccountDeleteAccountHint_hint);
        // The account is substituted into the hint string resource with String.format. It is read
        // from UserHelper here, so the user record must still be available when this screen is
        // built.
        String text = String.format(UIUtils.getString(R.string.ActivityAccountDeleteAccountHint_hint), UserHelper.getInstance().getUser().account);
        mTvHint.setText(text);
        return vg;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected void onRefreshView() {

    }

    @Override
    protected void onLowMemoryInit() {

    }

    @Override
    protected void onLowMemoryClear() {

    }

    @Override
    protected void onTitleBarBtnClick(View v, TitleBarConfig.TitleBtnClickState clickSource) {
        // Only a right-button click is handled; any other click source is ignored.
        if (TitleBarConfig.TitleBtnClickState.RIGHT_BTN_CLICKED == clickSource) {//关闭
            finish();
        }
    }

}
