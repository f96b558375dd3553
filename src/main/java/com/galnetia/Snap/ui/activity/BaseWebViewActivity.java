/*
 * Abstract activity that builds a web page screen from a subclass layout: onCreate sets the
 * content from getLayoutId, initView finds the title bar, progress bar, WebView and error layout
 * and sets WebView options, then initData lets subclasses load. It provides a chrome client that
 * shows the page title and progress and replaces JavaScript alert, confirm and prompt with
 * EditDialog. It also provides a view client that handles errors, mailto and tel links and SSL
 * errors, and records each finished URL. The base never attaches these clients, so subclasses set
 * them on mWebview. historyUrl drives onBack and the close icon.
 */
package com.galnetia.Snap.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.braravel.utils.BarUtils;
import cn.braravel.utils.LogUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.dialog.EditDialog;
import com.galnetia.Snap.ui.widget.MarqueeTextView;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;

public abstract class BaseWebViewActivity extends Activity implements View.OnClickListener {

    /**
     * The layout must contain the ids that initView looks up and then uses.
     */
    public abstract int getLayoutId();

    public Activity mActivity;
    public WebView mWebview;
    /**
     * Distinct URLs in the order their pages first finished; onPageFinished appends and onBack
     * removes from the end.
     */
    public ArrayList<String> historyUrl = new ArrayList<String>();
    public MarqueeTextView mTitleLayoutCenterText;
    public RelativeLayout mTitleLayout;
    public ImageView mTitleLayoutLeftImg;
    public ImageView mTitleLayoutLeftImg2;
    public ProgressBar mProgressBar;
    public RelativeLayout mErrorLayout;


    /**
     * Not attached here; a subclass sets it on mWebview.
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Empty titles are ignored, so the last title stays.
            if (!TextUtils.isEmpty(title)) {
                mTitleLayoutCenterText.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; any lower value makes it visible and updates it.
            if (newProgress == 100) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }


        // Returning true tells the WebView that the app shows the dialog; the script waits until
        // the Done button calls result.confirm().
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            final EditDialog.Builder builder = new EditDialog.Builder(BaseWebViewActivity.this);
            builder.setTitle(url);
            builder.setMsg(message);
            // The alert has an empty edit field, with the page URL as its title and the script
            // message as its text.
            builder.setEdit("");
            builder.setRightButton("Done",
                    (new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            result.confirm();
                        }
                    }));

            builder.create().show();
            return true;
        }

        ;

        // 覆盖默认的window.confirm显示
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            final EditDialog.Builder builder = new EditDialog.Builder(BaseWebViewActivity.this);
            builder.setTitle(url);
            builder.setMsg(message);
            builder.setEdit("");
            builder.setLeftButton("cancel",
                    (new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            result.cancel();
                        }
                    }));
            builder.setRightButton("Done",
                    (new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            result.confirm();
                        }
                    }));
            builder.create().show();
            return true;
        }

        ;

        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
            final EditDialog.Builder builder = new EditDialog.Builder(BaseWebViewActivity.this);
            builder.setTitle(url);
            builder.setMsg(message);
            // The edit field starts with the script's default value; Done returns whatever text it
            // then holds, and cancel makes the prompt return null to the script.
            builder.setEdit(defaultValue);
            builder.setLeftButton("cancel",
                    (new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            result.cancel();
                        }
                    }));
            builder.setRightButton("Done",
                    (new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            String val = builder.getEdit().getEditableText().toString();
                            result.confirm(val);
                        }
                    }));
            builder.create().show();
            return true;
        }


    };

    /**
     * Also not attached here; ActivityWebViewPage sets it in initData.
     */
    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            LogUtils.e(failingUrl);
            // Swaps the WebView for the error layout; onBack makes the WebView visible again
            // before loading an earlier URL.
            mErrorLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(url);
            // mailto: and tel: links open the system compose or dialer screen; if starting the
            // intent throws, the exception is swallowed and the link is still consumed. Any other
            // URL returns false, so the WebView loads it itself.
            if (url.startsWith("mailto:")) {
                try {
                    Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    startActivity(email);
                } catch (Exception e) {

                }
                return true;
            } else if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {

                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onReceivedSslError(final WebView v, final SslErrorHandler handler,
                                       SslError error) {
            // UIHelper returns -1 when it has no message for the error, and the default handling
            // then applies; any other value is a string resource id.
            int messageResId = UIHelper.getSSLError(error);
            if (messageResId == -1) {
                super.onReceivedSslError(v, handler, error);
                return;
            }
            String dialogMessage = UIUtils.getString(messageResId) + UIUtils.getString(R.string.whether_or_not_to_continue);
            // mActivity is set in onCreate, before any page can load, so the dialog always has a
            // context.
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
            mDialog.setDialogMessage(dialogMessage);
            mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
            mDialog.setBtnConfirmText(R.string.OK);
            mDialog.setDialogMode(DialogConfirmCancle.DialogMode.CONFIRM_OR_CANCEL);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e(url);
            mProgressBar.setVisibility(View.GONE);
            // Each URL is added only once, so reloading a page or returning to it does not grow
            // the list. Example: loading A, then B, then A again leaves [A, B].
            if (!historyUrl.contains(url))
                historyUrl.add(url);
            // The close icon appears once more than one distinct page has finished.
            if (historyUrl.size() > 1) {
                mTitleLayoutLeftImg2.setVisibility(View.VISIBLE);
            } else {
                mTitleLayoutLeftImg2.setVisibility(View.GONE);
            }

        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Order matters: initView needs the content view in place, and initData loads into the
        // WebView that initView has configured.
        setContentView(getLayoutId());
        initView();
        initData();
        BarUtils.setStatusBarLightMode(this, true);
    }


    public void initView() {
        mTitleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        mTitleLayoutLeftImg = (ImageView) findViewById(R.id.titleBar_leftFrame_btn);
        mTitleLayoutLeftImg.setImageResource(R.drawable.selector_btn_back);
        mTitleLayoutLeftImg.setOnClickListener(this);

        mTitleLayoutLeftImg2 = (ImageView) findViewById(R.id.titleBar_leftFrame_img);
        mTitleLayoutLeftImg2.setImageResource(R.drawable.selector_btn_close);
        mTitleLayoutLeftImg2.setVisibility(View.GONE);
        mTitleLayoutLeftImg2.setOnClickListener(this);

        mTitleLayoutCenterText = (MarqueeTextView) findViewById(R.id.titleBar_txtCenterInTitleBar);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setMax(100);

        mWebview = (WebView) findViewById(R.id.webview);
        // JavaScript, file access, DOM storage and database storage are turned on for every
        // subclass page.
        WebSettings sezhi = mWebview.getSettings();
        sezhi.setJavaScriptEnabled(true);// 设置支持javascript脚本
        sezhi.setCacheMode(WebSettings.LOAD_NO_CACHE);
        sezhi.setAllowFileAccess(true);
        sezhi.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置缓存的使用
        sezhi.setDomStorageEnabled(true);
        sezhi.setDatabaseEnabled(true);// 启用数据库

        mErrorLayout = (RelativeLayout) findViewById(R.id.error_layout);
    }

    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.titleBar_leftFrame_btn:
                // The back icon walks history like the back key, while the close icon finishes at
                // once.
                onBack();
                break;
            //关闭
            case R.id.titleBar_leftFrame_img:
                finish();
                break;
        }

    }

    /**
     * Drops the current page and loads the one before it, also dropping that earlier entry if its
     * URL contains "Login". Example: with [A, Login, C], the Login entry is removed to give [A,
     * C], then C is removed and A loads. With one entry or none the activity finishes. If the skip
     * leaves the list empty, get(-1) throws and the catch finishes the activity.
     */
    public void onBack() {
        try {
            if ((historyUrl.size() - 1) > 0) {
                String string = historyUrl.get(historyUrl.size() - 2);
                if (string.contains("Login")) {
                    historyUrl.remove(historyUrl.get(historyUrl.size() - 2));
                }
                historyUrl.remove(historyUrl.get(historyUrl.size() - 1));
                String link = historyUrl.get(historyUrl.size() - 1);
                // Clears any error layout from a failed load before loading the earlier page.
                mErrorLayout.setVisibility(View.GONE);
                mWebview.setVisibility(View.VISIBLE);
                mWebview.loadUrl(link);
            } else {
                finish();
            }

        } catch (Exception err) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clients are detached before destroy so no later callback reaches this activity's views.
        mWebview.setWebChromeClient(null);
        mWebview.setWebViewClient(null);
        mWebview.destroy();
    }
}
