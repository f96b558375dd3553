/*
 * Opens a URL passed as an extra inside the BaseWebViewActivity shell. It uses the base class's
 * chrome and view clients and its history-based back handling.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.R;

public class ActivityWebViewPage extends BaseWebViewActivity {


    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebViewPage.class);
        // The extra key is the same literal that initData reads back.
        intent.putExtra("FILED_WEBVIEW_URL", url);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_page;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key uses the base onBack history walk instead of the default close.
            onBack();
            return true;
        }
        return false;
    }


    @Override
    public void initData() {
        // Base onCreate calls this after initView, so mWebview and mErrorLayout are already found.
        super.initData();
        String webUrl = null;
        webUrl = getIntent().getStringExtra("FILED_WEBVIEW_URL");
        LogUtils.e(webUrl);
        mWebview.setWebChromeClient(mWebChromeClient);
        mWebview.setWebViewClient(mWebViewClient);
        // A null or empty URL shows the error layout and loads nothing.
        if (TextUtils.isEmpty(webUrl)) {
            mWebview.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);

        } else {
            mWebview.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mWebview.loadUrl(webUrl);
        }
    }
}
