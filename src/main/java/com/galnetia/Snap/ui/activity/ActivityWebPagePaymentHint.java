/*
 * Shows a payment-notice web page full screen and closes itself as soon as the page cannot be
 * shown or the page answers. actionStart passes the URL as an extra, and initData installs both
 * clients and the JsInterfacePayment bridge, then loads the URL or finishes. The WebViewClient
 * finishes on a main-frame load error or an HTTP error for the current page, asks the user about
 * SSL errors, hands mailto and tel links to other apps and records visited URLs in historyUrl. The
 * chrome client shows progress and the title and turns JavaScript dialogs into EditDialogs. The
 * page ends the screen by calling sendCommand with LearnMore or NotNow.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.Utils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.entity.JSCommandEntity;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle.ClickState;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle.DialogConfirmCancleListener;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle.DialogMode;
import com.galnetia.Snap.ui.dialog.EditDialog;
import com.galnetia.Snap.ui.dialog.EditDialog.Builder;
import com.galnetia.common.utils.UIUtils;

public class ActivityWebPagePaymentHint extends BaseWebViewActivity implements View.OnClickListener{

    /**
     * The extra key must match the one initData reads. A null or empty URL makes the screen close
     * at once.
     */
    public static void actionStart(Context context, String url) {
        Intent localIntent = new Intent(context, ActivityWebPagePaymentHint.class);
        localIntent.putExtra("FILED_WEBVIEW_URL", url);
        context.startActivity(localIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.webview_payment_hint;
    }

    @Override
    public void initData() {
        // The views used below are fields inherited from BaseWebViewActivity.
        super.initData();
        mTitleLayout.setVisibility(View.GONE);
        String url = getIntent().getStringExtra("FILED_WEBVIEW_URL");
        LogUtils.e(url);

        // Both clients and the bridge are installed before loadUrl, so the first load's callbacks
        // reach them and the page's script finds JsInterfacePayment, for example as
        // JsInterfacePayment.sendCommand(json).
        mWebview.setWebChromeClient(mWebChromeClient);
        mWebview.setWebViewClient(mWebViewClient);
        mWebview.addJavascriptInterface(new PaymentJsInterface(), "JsInterfacePayment");
        WebView.setWebContentsDebuggingEnabled(true);
        // With no URL the error layout and title are set, but finish follows at once.
        if (TextUtils.isEmpty(url)) {
            mWebview.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mTitleLayoutCenterText.setText(UIUtils.getString(R.string.ActivityAccount_Coupons));
            finish();
        } else {
            mWebview.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mWebview.loadUrl(url);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed to onBack. Any other key returns false
        // without going through the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return false;
    }

    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.e(failingUrl);
            mErrorLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
            finish();
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            // Only an HTTP error on the page being shown closes the screen. For example, a 404 on
            // an image or script of that page is ignored.
            if (request.getUrl().toString().equals(view.getUrl())) {
                mErrorLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                mTitleLayoutCenterText.setText(Utils.getContext().getResources().getString(R.string.ActivityAccount_Coupons));
                finish();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // WebViewClient's own version forwards main-frame errors to the four-argument
            // onReceivedError above, so only those close the screen.
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(url);
            // Returning true keeps the WebView from loading mailto and tel links itself. Any
            // exception from startActivity, such as no app able to handle the link, is swallowed.
            // Other URLs return false and load in place.
            if (url.startsWith("mailto:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            } else if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            }
            return false;
        }

        // This overrides WebViewClient's method without the annotation, since the signature
        // matches. The load stays paused until the handler gets cancel or proceed.
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            int errorMsgResId = UIHelper.getSSLError(error);
            // A result of -1 from UIHelper.getSSLError cancels the load without asking.
            if (errorMsgResId == -1) {
                handler.cancel();
                return;
            }
            String msg = UIUtils.getString(errorMsgResId)
                    + UIUtils.getString(com.galnetia.Snap.R.string.whether_or_not_to_continue);
            final DialogConfirmCancle mDialog = new DialogConfirmCancle(mActivity);
            mDialog.setDialogConfirmCancleListener(new DialogConfirmCancleListener() {
                @Override
                public void onDialogConfirmCancleShow(DialogConfirmCancle dialog) {
                }

                @Override
                public void onDialogConfirmCancleClick(DialogConfirmCancle dialog, ClickState resultPasswordDialogState) {
                    // Cancel aborts the load. Any other click, here the confirm button, lets it
                    // continue despite the error.
                    if (resultPasswordDialogState == ClickState.BTN_CANCLE_CLICKED) {
                        mDialog.dismiss();
                        handler.cancel();
                    } else {
                        mDialog.dismiss();
                        handler.proceed();
                    }
                }

                @Override
                public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog) {
                }
            });
            mDialog.show();
            mDialog.setDialogMessage(msg);
            mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
            mDialog.setBtnConfirmText(R.string.OK);
            mDialog.setDialogMode(DialogMode.CONFIRM_OR_CANCEL);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e(url);
            mProgressBar.setVisibility(View.GONE);
            // The check runs before the current URL is added, so it counts earlier pages. For
            // example, the first page sees size 0 and the second sees 1, so the arrow stays hidden
            // for both. The third sees 2 and shows it.
            if (historyUrl.size() > 1) {
                mTitleLayoutLeftImg2.setVisibility(View.VISIBLE);
            } else {
                mTitleLayoutLeftImg2.setVisibility(View.GONE);
            }
            // A revisited URL is not added again, so going back does not grow the list.
            if (!historyUrl.contains(url)) {
                historyUrl.add(url);
            }
        }

    };

    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (!TextUtils.isEmpty(title)) {
                // Titles containing 404, 502, error or Error are not shown, and the previous title
                // text stays.
                if (title.contains("404") || title.contains("502") || title.contains("error")
                        || title.contains("Error")) {
                } else {
                    mTitleLayoutCenterText.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, final int newProgress) {
            // The bar shows while loading and hides at 100.
            if (newProgress != 100) {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            } else {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, final String url, String message, final JsResult result) {

            // Returning true keeps the WebView's own alert from showing. The page's script waits
            // until result.confirm is called from the Done button. The dialog title is the page
            // URL.
            Builder builder = new EditDialog.Builder(mActivity);
            builder.setTitle(url);
            builder.setMsg(message);
            builder.setEdit("");
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    result.confirm();
                }
            });
            builder.create().show();

            return true;

        }

        @Override
        public boolean onJsConfirm(WebView view, final String url, String message, final JsResult result) {
            // Cancel makes JavaScript confirm() return false, and Done makes it return true.
            Builder builder = new EditDialog.Builder(mActivity);
            builder.setTitle(url).setMsg(message).setEdit("");
            builder.setLeftButton("cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    result.cancel();
                }
            });
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    result.confirm();
                }
            });
            builder.create().show();

            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {

            Builder builder = new EditDialog.Builder(mActivity);
            builder.setTitle(url).setMsg(message).setEdit(defaultValue);
            builder.setLeftButton("cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    result.cancel();
                }
            });
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                    // The text typed into the field, prefilled with defaultValue, becomes the
                    // return value of JavaScript prompt().
                    String value = builder.getEdit().getEditableText().toString();
                    result.confirm(value);
                }
            });
            builder.create().show();

            return true;
        }
    };

    /**
     * JavaScript calls these methods on a WebView thread, not on the main thread.
     */
    public class PaymentJsInterface {

        @JavascriptInterface
        public void sendCommand(String json) {
            Log.e("sendCommand", json);
            // Gson returns null for a null or empty string, and the null check below handles that.
            JSCommandEntity jsLogoutCmd = new Gson().fromJson(json, JSCommandEntity.class);
            // Primitives.wrap returns a non-primitive class unchanged, so this is a plain cast and
            // null stays null.
            JSCommandEntity cmdEntity = Primitives.wrap(JSCommandEntity.class).cast(jsLogoutCmd);
            if (cmdEntity == null) {
                return;
            }
            // LearnMore opens the value URL in ActivityWebViewPage and closes this screen. An
            // empty value is ignored and the screen stays. NotNow only closes it, and any other
            // command is ignored.
            if ("LearnMore".equals(cmdEntity.getCommand())) {
                String msgValue = cmdEntity.getValue();
                if (TextUtils.isEmpty(msgValue)) {
                    return;
                }
                ActivityWebViewPage.actionStart(mActivity, msgValue);
                finish();
            } else if ("NotNow".equals(cmdEntity.getCommand())) {
                finish();
            }
        }

        @JavascriptInterface
        public void jsFinishPage(String msg) {

        }

        @JavascriptInterface
        public void jsJumpPlay(String msg) {

        }

        @JavascriptInterface
        public void jsFinishPage() {

        }

    }
}
