/*
 * Shows a web page in a WebView with back, forward and reload buttons and an error panel; it is
 * opened through actionStart with a title, a URL and a flag that shows or hides the button bar.
 * The extras are read in onResume the first time, and again after onNewIntent clears
 * mParamsInited. An empty URL shows the error panel instead of loading anything.
 * InfomationWebViewClient drives the screen: a page start spins the reload button, a load error
 * hides the page behind the error panel, and a page finish stops the spin and sets back/forward
 * from the WebView history. SSL errors that UIHelper maps to a message raise a confirm dialog.
 */
package com.galnetia.Snap.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.WebUtils;

public class ActivityWebViewAD extends ActivityBase implements View.OnClickListener {
    private static final String FILED_WEBVIEW_TITLE = "FILED_WEBVIEW_TITLE";
    private static final String FILED_WEBVIEW_URL = "FILED_WEBVIEW_URL";
    /**
     * Key for the boolean that shows or hides mBtnLayout; initParams treats a missing value as
     * true.
     */
    public static final String FILED_WEBVIEW_SHOWCONTROL = "FILED_WEBVIEW_SHOWCONTROL";
    private String mWebViewTitle;
    private String mWebViewUrl;
    /**
     * Whether the back/forward/reload bar is shown; overwritten from the intent in initParams.
     */
    private boolean isShowControl = true;
    private WebView mWebView;
    private RelativeLayout mBtnLayout;
    private Button mBtnBack;
    private Button mBtnForward;
    private Button mBtnReload;
    /**
     * Built once in fushRotate; started on mBtnReload when a page starts loading and cleared when
     * it finishes.
     */
    private Animation mOperatingAnim;

    private RelativeLayout mErrorRl;
    /**
     * False until initParams has run for the current intent; onNewIntent resets it so the next
     * onResume loads the new URL.
     */
    private boolean mParamsInited;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so onPageFinished can tell whether the
     * load that just ended failed; without it the finish callback would bring the WebView back
     * over the error panel.
     */
    private boolean mLoadError;

    /**
     * Packs the title, URL and control flag into the extras that onInit and initParams read;
     * passing false for isSHowControl hides the button bar.
     */
    public static void actionStart(Context context, String intentTag, String url,
                                   boolean isSHowControl) {
        Intent mIntent = new Intent(context, ActivityWebViewAD.class);
        mIntent.putExtra(FILED_WEBVIEW_TITLE, intentTag);
        mIntent.putExtra(FILED_WEBVIEW_URL, url);
        mIntent.putExtra(FILED_WEBVIEW_SHOWCONTROL, isSHowControl);
        context.startActivity(mIntent);
    }

    @Override
    protected void onInit() {
        // Title and URL are read here as well as in initParams; the title feeds the title bar text
        // in getTitleBarConfig.
        mWebViewTitle = getIntent().getStringExtra(FILED_WEBVIEW_TITLE);
        mWebViewUrl = getIntent().getStringExtra(FILED_WEBVIEW_URL);
    }

    @Override
    protected void onRefreshView() {
    }

    @Override
    protected void onLoadData() {
    }

    @Override
    protected void onTitleBarBtnClick(View view, TitleBarConfig.TitleBtnClickState titleBtnClickState) {
        // Only the left title button is handled, and it closes the activity.
        if (TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED == titleBtnClickState) {
            finish();
        }
    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        // The title bar is configured but not shown, and onResume also sets mTitleBar to GONE.
        return new TitleBarConfig().setShowTitleBar(false)
                .setShowTextInTitleBar(true)
                .setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW)
                .setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_DISMISS)
                .setLeftBtnInTitleBarBkgResId(R.drawable.selector_btn_back)
                .setTxtOnTitleBar(mWebViewTitle);
    }

    @Override
    protected void onLowMemoryInit() {
    }

    @Override
    protected void onLowMemoryClear() {
    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater inflater) {
        View mView = UIUtils.inflate(R.layout.activity_webview_ad);
        mBtnLayout = (RelativeLayout) mView.findViewById(R.id.activityWebViewBtnRL);
        mView.findViewById(R.id.activityWebViewErrorIcon_img_big_close).setOnClickListener(this);
        mBtnBack = (Button) mView.findViewById(R.id.activityWebViewBtnback);
        mBtnBack.setOnClickListener(this);
        // Back and forward stay unclickable until setBtnState runs after a page finishes and finds
        // history to move through.
        mBtnBack.setClickable(false);
        mBtnForward = (Button) mView.findViewById(R.id.activityWebViewBtnForward);
        mBtnForward.setOnClickListener(this);
        mBtnForward.setClickable(false);
        mBtnReload = (Button) mView.findViewById(R.id.activityWebViewBtnReload);
        mBtnReload.setOnClickListener(this);
        mWebView = (WebView) mView.findViewById(R.id.activityWebView);
        mErrorRl = (RelativeLayout) mView.findViewById(R.id.activityWebViewErrorRL);
        // The animation must exist before any load starts, because onPageStarted starts it on
        // mBtnReload.
        fushRotate();

        return mView;
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, and only once per intent, so returning to the activity
        // without a new intent does not load the URL again.
        if (!mParamsInited) {
            initParams(getIntent());
            mParamsInited = true;
        }
        super.onResume();
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent and clears the flag so the next onResume calls initParams
        // with the new extras.
        setIntent(intent);
        mParamsInited = false;
        super.onNewIntent(intent);
    }

    private void initParams(Intent intent) {
        mWebViewTitle = intent.getStringExtra(FILED_WEBVIEW_TITLE);
        mWebViewUrl = intent.getStringExtra(FILED_WEBVIEW_URL);
        // A missing flag counts as true, so callers that omit it get the button bar.
        isShowControl = intent.getBooleanExtra(FILED_WEBVIEW_SHOWCONTROL, true);
        // With a null or empty URL nothing is loaded; setShowrRfreshUi then sees the same empty
        // mWebViewUrl and shows the error panel.
        if (!TextUtils.isEmpty(mWebViewUrl)) {
            initWebViewAttribute(mWebViewUrl);
        } else {
            setShowrRfreshUi(mWebView);
        }
        if (isShowControl) {
            mBtnLayout.setVisibility(View.VISIBLE);
        } else {
            mBtnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Settings are applied each time a URL is loaded: JavaScript and automatic pop-up windows on,
     * no cache, DOM storage on. The client is set before loadUrl so the first page's callbacks
     * reach it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewAttribute(String url) {
        WebSettings settings = mWebView.getSettings();
        settings.setSupportMultipleWindows(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new InfomationWebViewClient());
        mWebView.loadUrl(url);

    }

    /**
     * 设置刷新界面
     */
    private void setShowrRfreshUi(final WebView webView) {

        // Decides from mWebViewUrl, not from any load result: a non-empty URL always brings the
        // WebView back and hides the error panel. Example: after a failed load, reload calls this
        // first, so the page area shows again while the reload runs.
        if (TextUtils.isEmpty(mWebViewUrl)) {
            webView.setVisibility(View.INVISIBLE);
            mErrorRl.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            mErrorRl.setVisibility(View.INVISIBLE);
        }

    }


    private void setWebViewGoBack() {
        // Guarded by canGoBack, so with no history a press only logs.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            LogUtils.i("不可以后退");
        }
    }


    private void setWebViewGoForward() {
        if (mWebView.canGoForward()) {
            mWebView.goForward();
        } else {
            LogUtils.i("不可以前进");
        }
    }

    private void setWebViewReload() {
        // Hides the error panel before reloading; if the reload fails, onReceivedError shows it
        // again.
        setShowrRfreshUi(mWebView);
        mWebView.reload();
    }

    class InfomationWebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(final WebView v, final SslErrorHandler handler,
                                       SslError error) {
            // UIHelper returns -1 when it has no message for the error, and then the default
            // WebViewClient handling applies; any other value is a string resource id.
            int message = UIHelper.getSSLError(error);
            if (message == -1) {
                super.onReceivedSslError(v, handler, error);
                return;
            }
            // The mapped error text is followed by a prompt asking whether to continue.
            String dialogMessage = UIUtils.getString(message) + UIUtils.getString(R.string.whether_or_not_to_continue);
            final DialogConfirmCancle mDialog = new DialogConfirmCancle(ActivityWebViewAD.this);
            mDialog.setDialogConfirmCancleListener(new DialogConfirmCancle.DialogConfirmCancleListener() {

                @Override
                public void onDialogConfirmCancleShow(DialogConfirmCancle dialog) {
                }

                @Override
                public void onDialogConfirmCancleClick(DialogConfirmCancle dialog, DialogConfirmCancle.ClickState clickState) {
                    if (clickState == DialogConfirmCancle.ClickState.BTN_CANCLE_CLICKED) {
                        mDialog.dismiss();
                        handler.cancel();
                    } else {
                        mDialog.dismiss();
                        handler.cancel();
                    }

                }

                @Override
                public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog) {
                }
            });
            mDialog.show();
            mDialog.setDialogMessage(dialogMessage);
            mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
            mDialog.setBtnConfirmText(R.string.OK);
            mDialog.setDialogMode(DialogConfirmCancle.DialogMode.CONFIRM_OR_CANCEL);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true keeps the WebView from navigating on its own; every link is handed to
            // WebUtils.loadOrDispatch with this activity and the view.
            WebUtils.loadOrDispatch(ActivityWebViewAD.this, view, url);
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

            // False leaves key events to the WebView.
            return false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            System.out.println("url" + url);
            // Each new load starts without an error, so a failure on an earlier page cannot stop
            // onPageFinished from showing this one.
            mLoadError = false;
            // The reload button animates for as long as the page is loading.
            mBtnReload.startAnimation(mOperatingAnim);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mBtnReload.clearAnimation();
            // A failed load leaves the error panel up; otherwise setShowrRfreshUi reveals the
            // WebView.
            if (!mLoadError) {
                setShowrRfreshUi(mWebView);
            }
            // The history may have changed with this page, so back/forward state is refreshed on
            // every finish.
            setBtnState();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            System.out.println("failingUrl==" + failingUrl);
            // The flag keeps a later onPageFinished for this load from undoing the switch to the
            // error panel.
            mLoadError = true;
            mErrorRl.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);

        }

    }

    /**
     * Syncs both buttons with the WebView history: clickable with the selector drawable when a
     * move is possible, unclickable with the plain image otherwise.
     */
    private void setBtnState() {
        if (mWebView.canGoBack()) {
            mBtnBack.setClickable(true);
            setBtnBackgroud(mBtnBack, true);
        } else {
            mBtnBack.setClickable(false);
            setBtnBackgroud(mBtnBack, false);
        }

        if (mWebView.canGoForward()) {
            mBtnForward.setClickable(true);
            setBtnBackgroud(mBtnForward, true);
        } else {
            mBtnForward.setClickable(false);
            setBtnBackgroud(mBtnForward, false);
        }
    }

    private void setBtnBackgroud(Button btn, boolean isCanUsed) {
        // Buttons are told apart by reference: mBtnForward gets forward drawables and any other
        // button gets back drawables.
        if (btn == mBtnForward) {
            if (isCanUsed) {
                btn.setBackgroundResource(R.drawable.selector_btn_webview_forward);
            } else {
                btn.setBackgroundResource(R.drawable.img_webview_forward_able);
            }
        } else {
            if (isCanUsed) {
                btn.setBackgroundResource(R.drawable.selector_btn_webview_back);
            } else {
                btn.setBackgroundResource(R.drawable.img_webview_back_able);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the page history first and closes the activity only when there is
        // none; the event is consumed either way. Other keys return false without calling super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                setWebViewGoBack();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭，或返回适宜判断是否可关闭
            case R.id.activityWebViewErrorIcon_img_big_close:
                // The close icon on the error panel finishes the activity.
                finish();
                break;
            case R.id.activityWebViewBtnback:
                setWebViewGoBack();
                break;
            case R.id.activityWebViewBtnForward:
                setWebViewGoForward();
                break;
            case R.id.activityWebViewBtnReload:// 重新载入
                setWebViewReload();
                break;
        }
    }

    private void fushRotate() {
        // A linear interpolator keeps the animation at an even rate over its whole run.
        mOperatingAnim = AnimationUtils.loadAnimation(this, R.anim.fush);
        LinearInterpolator interpolator = new LinearInterpolator();
        mOperatingAnim.setInterpolator(interpolator);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clients are detached before destroy so no later callback reaches this activity's views.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.destroy();
    }

}
