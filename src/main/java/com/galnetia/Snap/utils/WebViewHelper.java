/*
 * Wraps one WebView built for the given Activity. It enables JavaScript, DOM storage and
 * databases, and adds a "JsInterface" bridge that forwards page calls to whichever
 * SettingsJsInterface is registered. preloadLoadUrl records the target URL, attaches the chrome
 * and page clients and starts the load. Those clients update the progress and error state that
 * callers poll through isWebViewLoadisFinished and isWebViewLoadisError. Failing titles, load
 * errors and HTTP errors on the matching session URL set the error flag and stop the page through
 * loadError, while SSL problems open a confirm/cancel dialog on the owning Activity.
 */
package com.galnetia.Snap.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.ui.SettingsJsInterface;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.common.utils.PackageUtils;
import com.galnetia.common.utils.UIUtils;

/**
 * webView
 */
public class WebViewHelper {
    private WebView mWebView;
    private Activity mActivity;
    /**
     * URL of the latest preloadLoadUrl call, which the clients compare incoming URLs against; it
     * starts empty so equals and contains never meet null before the first load.
     */
    private String mUrl = "";
    /**
     * Set by any error callback and cleared only when onPageStarted reports mUrl again, so it
     * describes the latest load of the main URL.
     */
    private boolean WebViewLoadisError = false;
    /**
     * Last value from onProgressChanged, from 0 to 100; preloadLoadUrl resets it so an earlier
     * page's 100 is not read as finished.
     */
    private int mProgress = 0;
    /**
     * Receiver of the bridge calls; while it is null, calls from the page are dropped.
     */
    private SettingsJsInterface mCallBack;

    public WebViewHelper(Activity activity) {
        mActivity = activity;
        initWebView(activity);
    }

    private void initWebView(Activity activity) {
        mWebView = new WebView(activity);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        Log.e("SnapVersion ", PackageUtils.getVersionName());
        // The bridge is added before any URL is loaded, so scripts on the first page can already
        // reach it as "JsInterface".
        mWebView.addJavascriptInterface(new MySettingsJsInterface(activity), "JsInterface");
        // Remote debugging of web contents is on only when the stored flag is true and off by
        // default; the setting is static and so covers every WebView in the process.
        boolean isOpenLogOut = SPUtils.getInstance().getBoolean("IS_OPEN_LOG1", false);
        WebView.setWebContentsDebuggingEnabled(isOpenLogOut);
    }

    /**
     * 对象使用WebViewClient进行加载
     *
     * @param url
     */
    public void preloadLoadUrl(String url) {
        mProgress = 0;
        this.mUrl = url;
        // The clients are attached at load time rather than in initWebView, so progress and error
        // tracking start only once a URL is requested.
        mWebView.setWebViewClient(mWebViewClient);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.loadUrl(url);
    }

    /**
     * 设置WebChromeClient
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            LogUtils.e(" onProgressChanged " + newProgress);
            mProgress = newProgress;
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.e(" onReceivedTitle " + title);
            if (title != null) {
                // Error pages are recognised by title text, even when no error callback fires:
                // "404 Not Found" matches, as does any title that contains "500" or "Error".
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("Web page not available")) {
                    WebViewLoadisError = true;
                    loadError(view);
                }
            }
        }
    };

    /**
     * 设置WebViewClient
     */
    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            LogUtils.e(" onPageStarted " + url);
            // Only the start of the main URL clears the flag; starts for other URLs leave an
            // earlier failure in place.
            if (mUrl.equals(url)) {
                WebViewLoadisError = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Any failure reported on this callback marks the load as failed and stops it,
            // whatever URL failed.
            WebViewLoadisError = true;
            loadError(view);
            LogUtils.e("onReceivedError" + errorCode + description + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e(" onPageFinished " + url);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            LogUtils.e("onReceivedHttpError");
            int statusCode = errorResponse.getStatusCode();
            String failingUrl = request.getUrl().toString();
            LogUtils.e(failingUrl);
            // HTTP errors count only for the session URL. Both URLs must contain
            // UIHelper.URL_SETTINGS_JSESSION, and their tails from its last occurrence must be
            // equal. With K as that constant, "a/K1" and "b/K1" both reduce to "K1" and raise the
            // error, while "a/K1" and "a/K2" do not; errors for any other resource are only
            // logged.
            if (mUrl.contains(UIHelper.URL_SETTINGS_JSESSION) && failingUrl.contains(UIHelper.URL_SETTINGS_JSESSION)) {
                String url = mUrl.substring(mUrl.lastIndexOf(UIHelper.URL_SETTINGS_JSESSION));
                String fURL = failingUrl.substring(failingUrl.lastIndexOf(UIHelper.URL_SETTINGS_JSESSION));
                if (url.equals(fURL)) {
                    WebViewLoadisError = true;
                    loadError(view);
                }
            }
            LogUtils.e(" statusCode " + statusCode);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // getSSLError returns a string resource id, or -1 when it has no hint; in that case
            // the default WebViewClient handling runs, which cancels the request.
            int errorString = UIHelper.getSSLError(error);
            if (errorString == -1) {
                super.onReceivedSslError(view, handler, error);
                return;
            }
            // The message joins the specific SSL hint with the shared "continue?" question.
            String message = UIUtils.getString(errorString);
            message += UIUtils.getString(R.string.whether_or_not_to_continue);
            // The dialog is bound to the Activity given to the constructor, so it appears on that
            // screen even if another is in front.
            final DialogConfirmCancle mDialog = new DialogConfirmCancle(mActivity);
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
            mDialog.setDialogMessage(message);
            mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
            mDialog.setBtnConfirmText(R.string.OK);
            mDialog.setDialogMode(DialogConfirmCancle.DialogMode.CONFIRM_OR_CANCEL);
        }
    };

    /**
     * Stops the current load and blanks the view. Each step has its own try, so an exception in
     * stopLoading still lets clearView run, and exceptions are only logged.
     */
    public void loadError(WebView mFragmentWebView) {
        try {
            mFragmentWebView.stopLoading();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }

        try {
            mFragmentWebView.clearView();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * 获取Web视图
     */
    public WebView getWebView() {
        return this.mWebView;
    }

    public boolean isWebViewLoadisError() {
        return WebViewLoadisError;
    }

    /**
     * 获取Web视图是否加载完成
     */
    public boolean isWebViewLoadisFinished() {
        // Finished means exactly 100; any lower value, including the 0 set by each preloadLoadUrl,
        // reads as not finished.
        if (mProgress == 100)
            return true;
        else
            return false;
    }

    /**
     * Only one callback is held, so registering a new one replaces the previous one.
     */
    public void registerCallBack(SettingsJsInterface callBack) {
        mCallBack = callBack;
    }

    /**
     * After this call, bridge calls from the page do nothing until a callback is registered again.
     */
    public void unregisterCallBack() {
        mCallBack = null;
    }

    /**
     * 设置的js接口
     */
    public class MySettingsJsInterface extends SettingsJsInterface {
        private Context mContext;

        public MySettingsJsInterface(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        @JavascriptInterface
        public void jsFinishPage(String extraString) {
            // Each bridge method reads mCallBack when it is called, so it reaches whatever is
            // registered at that moment. These methods run on a WebView background thread, so
            // receivers must switch to the UI thread before touching views.
            if (mCallBack != null) {
                mCallBack.jsFinishPage(extraString);
            }
        }

        @Override
        @JavascriptInterface
        public void jsFinishPage() {
            if (mCallBack != null) {
                mCallBack.jsFinishPage();
            }
        }

        @Override
        @JavascriptInterface
        public void jsJumpPlay(String url) {
            if (mCallBack != null) {
                mCallBack.jsJumpPlay(url);
            }
        }

        @Override
        @JavascriptInterface
        public void sendCommand(String JsonCommand) {
            if (mCallBack != null) {
                mCallBack.sendCommand(JsonCommand);
            }
        }
    }
}
