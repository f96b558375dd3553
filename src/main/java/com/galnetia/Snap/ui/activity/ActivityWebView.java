/*
 * Shows a titled web page in a WebView with optional back, forward and reload controls, launched
 * through actionStart with a title, URL and control flag packed into intent extras. On each resume
 * with a new intent, initParams reads those extras and either configures the WebView and loads the
 * URL, or shows the error layout when the URL is empty. The inner InfomationWebViewClient tracks
 * each page load: it spins the reload button while loading, records failures in mLoadError, and
 * after each finish refreshes which layout is visible and which history buttons are enabled. The
 * back key and the back button both walk WebView history before the activity finishes.
 */
package com.galnetia.Snap.ui.activity;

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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle.ClickState;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle.DialogConfirmCancleListener;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle.DialogMode;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.utils.WebUtils;

public class ActivityWebView extends ActivityBase implements View.OnClickListener
{
    /**
     * Extra key for the control-bar flag; the title and URL travel under literal keys that onInit
     * and initParams must spell identically.
     */
    public static final String FILED_WEBVIEW_SHOWCONTROL = "FILED_WEBVIEW_SHOWCONTROL";
    private FrameLayout mVideoViewlayout;
    private RelativeLayout mBtnLayout;
    private WebView mWebView;
    private RelativeLayout mErrorRl;
    private Button mBtnBack;
    private Button mBtnForward;
    private Button mBtnReload;
    private Animation mOperatingAnim;

    private String mWebViewTitle;
    private String mWebViewUrl;
    private boolean isShowControl = true;
    /**
     * The last intent whose extras were applied, compared by identity in onResume so a plain
     * resume does not reload the page.
     */
    private Intent mLoadedIntent;
    /**
     * Set by onReceivedError and cleared at each page start, so onPageFinished can tell whether
     * the load that just ended failed.
     */
    private boolean mLoadError;

    /**
     * Packs the three launch values into extras; isShowControl false hides the bottom button bar
     * once initParams runs.
     */
    public static void actionStart(Context context, String title, String url, boolean isShowControl)
    {
        Intent intent = new Intent(context, ActivityWebView.class);
        intent.putExtra("FILED_WEBVIEW_TITLE", title);
        intent.putExtra("FILED_WEBVIEW_URL", url);
        intent.putExtra(FILED_WEBVIEW_SHOWCONTROL, isShowControl);
        context.startActivity(intent);
    }

    @Override
    protected void onInit()
    {
        // Reads only title and URL; the control flag is read later in initParams, which also
        // re-reads these two from whatever intent is current.
        mWebViewTitle = getIntent().getStringExtra("FILED_WEBVIEW_TITLE");
        mWebViewUrl = getIntent().getStringExtra("FILED_WEBVIEW_URL");
    }

    @Override
    protected void onLoadData()
    {

    }

    @Override
    protected void onRefreshView()
    {

    }

    @Override
    protected void onTitleBarBtnClick(View v, TitleBarConfig.TitleBtnClickState state)
    {
        if (TitleBarConfig.TitleBtnClickState.LEFT_BTN_CLICKED == state)
        {
            finish();
        }
    }

    @Override
    protected TitleBarConfig getTitleBarConfig()
    {
        // The left title-bar button is the only one shown, and onTitleBarBtnClick finishes the
        // activity when it is pressed.
        return new TitleBarConfig().setShowTitleBar(true)
                .setShowTextInTitleBar(true)
                .setLeftFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.LEFT_FRAME_BUTTON_SHOW)
                .setRightFrameDisplayOption(TitleBarConfig.TitleBarFrameDisplayOptions.RIGHT_FRAME_DISMISS)
                .setLeftBtnInTitleBarBkgResId(R.drawable.selector_btn_back)
                .setTxtOnTitleBar(mWebViewTitle);
    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater layoutInflater)
    {
        View view = UIUtils.inflate(R.layout.activity_webview);
        mBtnLayout = (RelativeLayout) view.findViewById(R.id.activityWebViewBtnRL);
        mBtnBack = (Button) view.findViewById(R.id.activityWebViewBtnback);
        mBtnBack.setOnClickListener(this);
        // Back and forward start unclickable; setBtnState enables them after a page finishes, once
        // WebView history allows it.
        mBtnBack.setClickable(false);
        mBtnForward = (Button) view.findViewById(R.id.activityWebViewBtnForward);
        mBtnForward.setOnClickListener(this);
        mBtnForward.setClickable(false);
        mBtnReload = (Button) view.findViewById(R.id.activityWebViewBtnReload);
        mBtnReload.setOnClickListener(this);
        mWebView = (WebView) view.findViewById(R.id.activityWebView);

        mErrorRl = (RelativeLayout) view.findViewById(R.id.activityWebViewErrorRL);
        // Prepares the reload-button animation here so it already exists when onPageStarted starts
        // it.
        fushRotate();
        return view;
    }

    @Override
    protected void onLowMemoryClear()
    {

    }

    @Override
    protected void onLowMemoryInit()
    {

    }

    @Override
    protected void onResume()
    {
        // A fresh launch or onNewIntent changes getIntent(), so only then are extras re-applied
        // and the page loaded; returning from the background keeps the current page.
        if (getIntent() != mLoadedIntent)
        {
            mLoadedIntent = getIntent();
            initParams(mLoadedIntent);
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so the identity check in onResume sees a new one and reloads
        // with its extras.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    private void initParams(Intent intent)
    {
        mWebViewTitle = intent.getStringExtra("FILED_WEBVIEW_TITLE");
        mWebViewUrl = intent.getStringExtra("FILED_WEBVIEW_URL");
        // Defaults to true, so an intent built without this extra still shows the controls.
        isShowControl = intent.getBooleanExtra(FILED_WEBVIEW_SHOWCONTROL, true);
        // An empty or missing URL skips WebView setup entirely and goes straight to the error
        // layout.
        if (!TextUtils.isEmpty(mWebViewUrl))
        {
            initWebViewAttribute(mWebViewUrl);
        }
        else
        {
            setShowrRfreshUi(mWebView);
        }
        if (isShowControl)
        {
            mBtnLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            mBtnLayout.setVisibility(View.GONE);
        }
    }

    private void initWebViewAttribute(String url)
    {
        WebSettings webSettings = mWebView.getSettings();
        // Multiple-window support plus automatic JS window opening let scripts request new
        // windows; loading always bypasses the cache.
        webSettings.setSupportMultipleWindows(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置缓冲的模式
        webSettings.setJavaScriptEnabled(true); // 设置运行JS脚本
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        // A new client is attached on every initParams call, replacing any earlier one before the
        // load starts.
        mWebView.setWebViewClient(new InfomationWebViewClient());
        mWebView.loadUrl(url);
    }

    /**
     * Chooses between WebView and error layout from whether mWebViewUrl is empty, not from the
     * result of the last load; callers only invoke it when no error was recorded or before a
     * retry.
     */
    private void setShowrRfreshUi(WebView view)
    {
        if (TextUtils.isEmpty(mWebViewUrl))
        {
            view.setVisibility(View.INVISIBLE);
            mErrorRl.setVisibility(View.VISIBLE);
        }
        else
        {
            view.setVisibility(View.VISIBLE);
            mErrorRl.setVisibility(View.INVISIBLE);
        }
    }

    private void setWebViewGoBack()
    {
        if (mWebView.canGoBack())
        {
            mWebView.goBack();
        }
        else
        {
            LogUtils.i("不可以后退");
        }
    }

    private void setWebViewGoForward()
    {
        if (mWebView.canGoForward())
        {
            mWebView.goForward();
        }
        else
        {
            LogUtils.i("不可以前进");
        }
    }

    private void setWebViewReload()
    {
        // Restoring the WebView's visibility first undoes the error layout that onReceivedError
        // may have shown, so a successful reload is visible.
        setShowrRfreshUi(mWebView);
        mWebView.reload();
    }

    class InfomationWebViewClient extends WebViewClient
    {

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
        {
            // When UIHelper.getSSLError returns -1 the handler is cancelled at once and no dialog
            // is shown.
            int errorMsgResId = UIHelper.getSSLError(error);
            if (errorMsgResId == -1)
            {
                handler.cancel();
                return;
            }
            // The message joins the specific error text with a continue prompt.
            String msg = UIUtils.getString(errorMsgResId)
                    + UIUtils.getString(com.galnetia.Snap.R.string.whether_or_not_to_continue);
            final DialogConfirmCancle mDialog = new DialogConfirmCancle(ActivityWebView.this);
            mDialog.setDialogConfirmCancleListener(new DialogConfirmCancleListener()
            {
                @Override
                public void onDialogConfirmCancleShow(DialogConfirmCancle dialog)
                {
                }

                @Override
                public void onDialogConfirmCancleClick(DialogConfirmCancle dialog,
                        ClickState resultPasswordDialogState)
                {
                    // Each button path dismisses the dialog and calls handler.cancel.
                    if (resultPasswordDialogState == ClickState.BTN_CANCLE_CLICKED)
                    {
                        mDialog.dismiss();
                        handler.cancel();
                    }
                    else
                    {
                        mDialog.dismiss();
                        handler.cancel();
                    }
                }

                @Override
                public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog)
                {
                }
            });
            mDialog.show();
            // Message, button labels and mode are set after show(), so the dialog is already on
            // screen when they are applied.
            mDialog.setDialogMessage(msg);
            mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
            mDialog.setBtnConfirmText(R.string.OK);
            mDialog.setDialogMode(DialogMode.CONFIRM_OR_CANCEL);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Returning true stops the WebView from navigating by itself; WebUtils.loadOrDispatch
            // decides what happens to the URL.
            WebUtils.loadOrDispatch(ActivityWebView.this, view, url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url)
        {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            System.out.println("url" + url);
            // Resets the failure flag so an error from an earlier load does not carry over to this
            // one.
            mLoadError = false;
            mBtnReload.startAnimation(mOperatingAnim);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Example of a failed load: onPageStarted clears the flag, onReceivedError sets it and
            // shows the error layout, then here the refresh is skipped so that layout stays
            // visible.
            mBtnReload.clearAnimation();
            if (!mLoadError)
            {
                setShowrRfreshUi(mWebView);
            }
            // Runs after every finish, failed or not, so the buttons always match the current
            // history.
            setBtnState();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            System.out.println("failingUrl==" + failingUrl);
            mLoadError = true;
            // Hides the WebView and shows the error layout directly, bypassing setShowrRfreshUi,
            // which would pick the WebView for a non-empty URL.
            mErrorRl.setVisibility(View.VISIBLE);
            view.setVisibility(View.INVISIBLE);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
        {
            // Returning false leaves every key event to the WebView's normal handling.
            return false;
        }

    }

    /**
     * Clickability and background change together, so a disabled button also looks disabled.
     */
    private void setBtnState()
    {
        if (mWebView.canGoBack())
        {
            mBtnBack.setClickable(true);
            setBtnBackgroud(mBtnBack, true);
        }
        else
        {
            mBtnBack.setClickable(false);
            setBtnBackgroud(mBtnBack, false);
        }
        if (mWebView.canGoForward())
        {
            mBtnForward.setClickable(true);
            setBtnBackgroud(mBtnForward, true);
        }
        else
        {
            mBtnForward.setClickable(false);
            setBtnBackgroud(mBtnForward, false);
        }
    }

    private void setBtnBackgroud(Button button, boolean state)
    {
        // Picks drawables by identity: mBtnForward gets the forward images and any other button
        // gets the back images.
        if (button == mBtnForward)
        {
            if (state)
            {
                button.setBackgroundResource(R.drawable.selector_btn_webview_forward);
            }
            else
            {
                button.setBackgroundResource(R.drawable.img_webview_forward_able);
            }
        }
        else
        {
            if (state)
            {
                button.setBackgroundResource(R.drawable.selector_btn_webview_back);
            }
            else
            {
                button.setBackgroundResource(R.drawable.img_webview_back_able);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // The back key is always consumed: it steps back in page history when possible, otherwise
        // closes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
        {
            if (mWebView.canGoBack())
            {
                setWebViewGoBack();
            }
            else
            {
                finish();
            }
            return true;
        }
        // Other keys return false without calling the superclass handler.
        return false;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.activityWebViewBtnback:
            setWebViewGoBack();
            break;
        case R.id.activityWebViewBtnForward:
            setWebViewGoForward();
            break;
        case R.id.activityWebViewBtnReload:
            setWebViewReload();
            break;
        default:
            break;
        }
    }

    private void fushRotate()
    {
        // A linear interpolator keeps the animation at a constant rate for as long as a page is
        // loading.
        mOperatingAnim = AnimationUtils.loadAnimation(this, R.anim.fush);
        LinearInterpolator lin = new LinearInterpolator();
        mOperatingAnim.setInterpolator(lin);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Detaching both clients before destroy keeps later callbacks from reaching views that
        // belong to this activity.
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.destroy();
    }

}
