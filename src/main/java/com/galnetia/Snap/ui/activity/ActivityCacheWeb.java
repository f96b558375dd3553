/*
 * Shows a web page in a caching WebView whose address comes from the launching Intent, with a
 * JavaScript bridge and in-app dialogs in place of the browser's alert, confirm and prompt.
 * initView looks up the views and configures caching and scripting. initData reads the Intent
 * extras, shows or hides the title bar, attaches the clients and then either loads the URL or
 * shows the error layout, so initView must have run first. The Chrome client drives the progress
 * bar and title text and settles each JavaScript dialog through the EditDialog buttons.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.ui.dialog.EditDialog;
import com.galnetia.activity.ActivityAccount;

import ren.yale.android.cachewebviewlib.CacheWebView;
import ren.yale.android.cachewebviewlib.WebViewCache;

public class ActivityCacheWeb extends BaseWebViewActivity {
    /**
     * Extra key for the page address; only actionStart in this class writes it, and initData reads
     * it back.
     */
    private static final String KEY_URL = "KEY_URL";
    /**
     * Public so callers building their own Intent can ask for the title bar; actionStart never
     * sets it, so screens started that way keep the default false and hide the bar.
     */
    public static final String Intent_isShowTitle = "Intent_isShowTitle";
    public static final String Intent_title = "Intent_title";
    private static String mWebViewUrl = "https://discover.example/sui-moblie/";
    private CacheWebView mCacheWebview;
    private boolean isShowTitle;
    private String mTitle;
    private String url;
    /**
     * Puts only the URL into the Intent, so neither the title flag nor the title text is passed.
     */
    public static void actionStart(Context mContext, String url) {
        Intent intent = new Intent(mContext, ActivityCacheWeb.class);
        intent.putExtra(KEY_URL, url);
        mContext.startActivity(intent);
    }

    /*
     * 默认界面
     * */
    @Override
    public int getLayoutId() {
        return R.layout.webview_site_cache;
    }

    @Override
    public void initView() {
        mTitleLayout = findViewById(R.id.titleLayout);

        mTitleLayoutLeftImg = findViewById(R.id.titleBar_leftFrame_btn);
        mTitleLayoutLeftImg.setImageResource(R.drawable.selector_btn_close);
        mTitleLayoutLeftImg.setOnClickListener(this);

        mTitleLayoutLeftImg2 = findViewById(R.id.titleBar_leftFrame_img);
        mTitleLayoutCenterText = findViewById(R.id.titleBar_txtCenterInTitleBar);

        mProgressBar = findViewById(R.id.progressBar);
        mProgressBar.setMax(100);

        mCacheWebview = findViewById(R.id.webview);
        // Caching is set on the library's own cache layer here, separately from the WebSettings
        // below.
        mCacheWebview.setCacheStrategy(WebViewCache.CacheStrategy.FORCE);
        mCacheWebview.setEnableCache(true);
        // Pages reach the bridge as window.JsInterface; only methods marked @JavascriptInterface
        // are callable from script.
        mCacheWebview
                .addJavascriptInterface(new DiscoverJsInterface(this), "JsInterface");
        WebSettings webSettings = mCacheWebview.getSettings();
        // The starting quota is 8 * 1024 * 1024 = 8,388,608 bytes; when a page needs more,
        // onReachedMaxAppCacheSize raises it.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // getDir returns a private directory named app_cache under the app's data folder, creating
        // it if needed.
        String appCachePath = getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The error layout also serves as the retry button through onClick.
        mErrorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // May be null when the extra is absent; the empty check below covers both null and "".
        url = getIntent().getStringExtra(KEY_URL);
        isShowTitle = getIntent().getBooleanExtra(Intent_isShowTitle, false);
        mTitle = getIntent().getStringExtra(Intent_title);

        if (isShowTitle) {
            mTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mTitleLayout.setVisibility(View.GONE);
        }
        LogUtils.e(url);
        // The clients are attached before loadUrl so the first page's progress and title callbacks
        // reach this activity.
        mCacheWebview.setWebChromeClient(mWebChromeClient);
        mCacheWebview.setWebViewClient(mWebViewClient);

        // With no address nothing is loaded: the WebView is hidden, the error layout is shown and
        // the title falls back to the Intent title, which may be null.
        if (TextUtils.isEmpty(url)) {
            mCacheWebview.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mTitleLayoutCenterText.setText(mTitle);
        } else {
            mCacheWebview.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mCacheWebview.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button ends the screen; a tap on the error layout reloads the same url read in
        // initData.
        switch (v.getId()) {
            case R.id.titleBar_leftFrame_btn:
                finish();
                break;
            case R.id.error_layout://加载错误重新进行加载
                mCacheWebview.loadUrl(url);
                break;
        }
    }

    /**
     * Joins the base address with the session and host from DataManager, appended as returned; for
     * example, cookie "abc" and host "h" give base + "?sessionid=abc&url_host=h".
     */
    public String getUrl() {
        StringBuffer sb = new StringBuffer(mWebViewUrl);
        sb.append("?sessionid=").append(DataManager.getInstance().getCookie());
        sb.append("&url_host=").append(DataManager.getInstance().getHost());
        return sb.toString();

    }

    /*
     * 与js交互类
     */
    public class DiscoverJsInterface {
        /**
         * The activity passed in initView, used as the Context to open the account screen.
         */
        private Context mContext;

        public DiscoverJsInterface(Context c) {
            mContext = c;
        }

        /**
         * 弹出信息
         */
        @JavascriptInterface
        public void showInfoFromJs(String name) {
            // Shows whatever text the page passes as a long toast.
            ToastUtils.showLong(name);
        }


        /**
         *   跳转到个人中心
         */
        @JavascriptInterface
        public void onclickUesrIcon() {
            // Shows a fixed toast, then opens the account screen from the activity context.
            ToastUtils.showLong("onclickUesrIcon");
            ActivityAccount.actionStart(mContext);
        }
    }

    /**
     * 与web端进行交互操作
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the requested size each time the limit is hit; a request for 10 MB sets
            // the quota to 20 MB, leaving room before the next callback.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are skipped so the text already in the title bar stays.
            if (!TextUtils.isEmpty(title)) {
                mTitleLayoutCenterText.setText(title);
            }
        }
        // 获取web页面的进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar stays visible while progress is below 100; at 100 the progress is set before
            // hiding so it ends full.
            if (newProgress != 100) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            } else {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Returning true tells the WebView this dialog handles the alert; the page's script
            // stays blocked until result.confirm runs from the single Done button.
            EditDialog.Builder builder = new EditDialog.Builder(ActivityCacheWeb.this);
            builder.setTitle(url);
            builder.setMsg(message);
            builder.setEdit("");
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    result.confirm();
                }
            });
            EditDialog create = builder.create();
            create.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // Cancel makes the page's confirm() return false and Done makes it return true.
            EditDialog.Builder builder = new EditDialog.Builder(ActivityCacheWeb.this);
            builder.setTitle(url);
            builder.setMsg(message);
            builder.setEdit("");
            builder.setLeftButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    result.cancel();
                }
            });
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    result.confirm();
                }
            });
            EditDialog create = builder.create();
            create.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            EditDialog.Builder builder = new EditDialog.Builder(ActivityCacheWeb.this);
            builder.setTitle(url);
            builder.setMsg(message);
            // The edit field starts with the page's default value; cancel makes prompt() return
            // null.
            builder.setEdit(defaultValue);
            builder.setLeftButton("cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    result.cancel();
                }
            });
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Reads the field when Done is tapped, so the page receives the user's edited
                    // text, not the default.
                    String string = builder.getEdit().getEditableText().toString();
                    result.confirm(string);

                }
            });
            EditDialog create = builder.create();
            create.show();
            return true;
        }
    };
}
