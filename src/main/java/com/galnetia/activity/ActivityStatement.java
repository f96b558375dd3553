/*
 * Shows a web page in a WebView that actionStart opens with a URL, a title and a title-bar flag
 * passed as intent extras. doBusiness reads the extras back, attaches the chrome and view clients,
 * and then either loads the page or shows the error layout when the URL is empty. The chrome
 * client drives the progress bar and turns page alert, confirm and prompt calls into app dialogs.
 * The view client handles load errors, mailto and tel links and SSL errors, and records each
 * finished URL in historyUrl, which onBack walks backwards. When the title is the privacy policy
 * string and the user's status is 1, a withdraw action sends a request setting the status to 0 and
 * then leads to login.
 */
package com.galnetia.activity;

import android.content.Context;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.SetAccountPrivacyPolicyStatusRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.dialog.EditDialog;
import com.galnetia.Snap.ui.dialog.HeadUpDialogH;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * doBusiness dereferences the title bar, web view and error layout found in initView, so it must
 * run after initView has been called.
 */
public class ActivityStatement extends BaseActivity {

    private TitleBarLayout mTitleBar;
    /**
     * These views are public fields because the anonymous chrome and view clients below read and
     * change them.
     */
    public ProgressBar mProgressBar;
    public WebView mWebview ;
    public RelativeLayout mErrorLayout;
    private boolean isShowTitle;
    /**
     * Kept after doBusiness so the error layout's click handler can retry the same URL.
     */
    private String mWebViewUrl;
    private String mTitle;
    public static final String Intent_title = "Intent_title";
    public static final String Intent_isShowTitle= "Intent_isShowTitle";
    private LoadingProgressDialog loadingProgressDialog;
    /**
     * Each distinct URL whose load finished, in order of its first finish; onBack trims it from
     * the end to go back one page.
     */
    public ArrayList<String> historyUrl = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The URL is stored under the literal key "FILED_WEBVIEW_URL", so doBusiness must read it with
     * exactly that string.
     */
    public static void actionStart(Context context, String url, String title, boolean isShowTitle){
        Intent intent = new Intent(context, ActivityStatement.class);
        intent.putExtra("FILED_WEBVIEW_URL", url);
        intent.putExtra(Intent_title, title);
        intent.putExtra(Intent_isShowTitle, isShowTitle);
        context.startActivity(intent);
    }

    @Override
    public void initView(final Bundle savedInstanceState, View contentView) {
        mTitleBar = (TitleBarLayout) contentView.findViewById(R.id.title_bar);
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_close);
        contentView.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);

        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mProgressBar.setMax(100);
        mWebview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = mWebview.getSettings();
        // JavaScript must be on for page scripts to run and reach the alert, confirm and prompt
        // handlers; DOM storage and databases let pages keep local data.
        webSettings.setJavaScriptEnabled(true);
        //不使用缓存加载web资源
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        mErrorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        mErrorLayout.setOnClickListener(this);

    }

    @Override
    public void doBusiness() {
        Intent intent = getIntent();
        mWebViewUrl = intent.getStringExtra("FILED_WEBVIEW_URL");
        mTitle = intent.getStringExtra(Intent_title);
        // The default of true only applies when the extra is missing, which shows the title bar.
        isShowTitle = intent.getBooleanExtra(Intent_isShowTitle, true);

        // Both conditions must hold: the title equals the privacy policy string and the user's
        // status is 1. Only then does the right layout get its click listener and the withdraw
        // text.
        if(UIUtils.getString(R.string.Privacy_Policy).equals(mTitle)
                && 1 == UserHelper.getInstance().privacyPolicyStatus){
            mTitleBar.getRightTxt().setText(UIUtils.getString(R.string.ActivityStatement_Withdraw));
            mTitleBar.getRightTxt().setVisibility(View.VISIBLE);
            mTitleBar.getRightImage().setVisibility(View.GONE);
            mTitleBar.findViewById(R.id.titleBar_right_layout).setOnClickListener(this);
        }
        if(isShowTitle){
            mTitleBar.setVisibility(View.VISIBLE);
        }else{
            mTitleBar.setVisibility(View.GONE);
        }

        LogUtils.e(mWebViewUrl);

        // The clients are attached before loadUrl so the first load already reports progress,
        // errors and finished URLs.
        mWebview.setWebChromeClient(mWebChromeClient);
        mWebview.setWebViewClient(mWebViewClient);

        // A null or empty URL never reaches loadUrl; the title is written here directly because no
        // page title will arrive.
        if (TextUtils.isEmpty(mWebViewUrl)) {
            mWebview.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            mTitleBar.getMiddleUpTxt().setText(mTitle);

        } else {
            mWebview.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            mWebview.loadUrl(mWebViewUrl);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()){
            case R.id.titleBar_left_layut:
                finish();
                break;
            // Retry: the error layout is hidden and the stored URL reloaded, and onReceivedError
            // shows the layout again if the load fails once more.
            case R.id.error_layout:
                mWebview.setVisibility(View.VISIBLE);
                mErrorLayout.setVisibility(View.GONE);
                mWebview.loadUrl(mWebViewUrl);
                break;
            case R.id.titleBar_right_layout:
                hintDialogWithDraw();
                break;
            default:break;
        }
    }


    /**
     * Asks the user to confirm the withdrawal: the first button only dismisses, and the second
     * dismisses and then calls sendwithDraw.
     */
    private void hintDialogWithDraw() {
        HeadUpDialogH.Builder builder = new HeadUpDialogH.Builder(mActivity);
        builder.setTitleHint(UIUtils.getString(R.string.ActivityStatement_Withdraw_hint));
        builder.setShowEdit(false);
        builder.setOneButton(UIUtils.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setTwoButton(Utils.getContext().getResources().getString(R.string.AGREE), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendwithDraw();
            }
        });
        // Button colours and backgrounds are applied after show, once create has built the dialog
        // and its button views.
        builder.create().show();
        builder.getOneButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_theme_orange));
        builder.getOneButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.radius_button_white_orange_bg));
        builder.getTwoButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_white));
        builder.getTwoButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_orange_shadow));

    }

    private void sendwithDraw() {
        // Without a connection the method returns before showing the loading dialog, so nothing
        // needs to be dismissed.
        if(!ActivityUIUtils.isNetConnected(true)){
            return;
        }
        // The returned dialog is kept in the field so getDataFinish can dismiss the same instance.
        loadingProgressDialog = UIHelper.showLoading(ActivityStatement.this, true, loadingProgressDialog);

        // The blocking HTTP call runs on a new thread and its result is delivered on the main
        // thread, where the dialogs and toasts are shown.
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
            SetAccountPrivacyPolicyStatusRequestEntity requestEntity = new SetAccountPrivacyPolicyStatusRequestEntity();
                // Status 0 is sent, the opposite of the status 1 that made the withdraw button
                // appear.
                requestEntity.setPrivacyPolicyStatus(0);

                BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(requestEntity,BaseResponseEntity.class);
                subscriber.onNext(responseEntity);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {

                    @Override
                    public void getDataFinish(boolean isSuccess, BaseResponseEntity result) {
                        UIHelper.dismissLoading(loadingProgressDialog);
                        if (isSuccess) {
                            hintDialog();
                        } else {
                            if(result == null){
                                ToastUtils.showShort(R.string.try_again_later);
                            }else{
                                String result_content ="";
                                if(!TextUtils.isEmpty(result.msg)){
                                    result_content = result.msg;
                                }else if(!TextUtils.isEmpty(result.info)){
                                    result_content = result.info;
                                }else if(!TextUtils.isEmpty(result.description)){
                                    result_content = result.description;
                                }
                                if(!TextUtils.isEmpty(result_content)) {
                                    ToastUtils.showShort(result_content);
                                }else{
                                    ToastUtils.showShort(R.string.try_again_later);
                                }

                            }
                        }
                    }

                }));
    }

    private void hintDialog() {
        // The account is formatted into the confirmation text; an empty account is replaced by a
        // fixed string so the message always has a value to show.
        String account = UserHelper.getInstance().getUser().account;
        if(TextUtils.isEmpty(account)){
            account = "XXXX@XXXX.com";
        }
        String input = UIUtils.getString(R.string.ActivityStatement_Withdraw_hint_email,account);

        HeadUpDialogH.Builder builder = new HeadUpDialogH.Builder(mActivity);
        builder.setTitleHint(input);
        builder.setShowEdit(false);
        // This dialog has a single button: confirming dismisses it and opens the login screen.
        builder.setTwoButton(Utils.getContext().getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityLogin.actionStart(mActivity);
            }
        });
        builder.create().show();
        builder.getTwoButtonText().setTextColor(Utils.getContext().getResources().getColor(R.color.color_white));
        builder.getTwoButtonText().setBackgroundDrawable(UIUtils.getDrawable(R.drawable.btn_bg_orange_shadow));


    }

    /***
     * 用自定义对话框显示网页的alert、confirm和prompt
     */
    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        // The page title only acts as a trigger; when it is non-empty the bar shows mTitle from
        // the intent, not the page's own title.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(! TextUtils.isEmpty(title)){
                mTitleBar.getMiddleUpTxt().setText(mTitle);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and hidden, and any lower value shows it again, so a new
            // load brings the bar back; onPageFinished hides it as well.
            if (newProgress == 100) {
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String title, String message, final JsResult result) {
            EditDialog.Builder builder = new EditDialog.Builder(ActivityStatement.this);
            builder.setTitle(title);
            builder.setMsg(message);
            builder.setEdit("");
            builder.setRightButton("Done", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    result.confirm();
                }
            });
            builder.create().show();
            return true;
        }


        @Override
        public boolean onJsConfirm(WebView view, String title, String message, final JsResult result) {
            EditDialog.Builder builder = new EditDialog.Builder(ActivityStatement.this);
            builder.setTitle(title);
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
            builder.create().show();
            return true;
        }


        @Override
        public boolean onJsPrompt(WebView view, String title, String message, String defaultValue, final JsPromptResult result) {
            final EditDialog.Builder builder = new EditDialog.Builder(ActivityStatement.this);
            builder.setTitle(title);
            builder.setMsg(message);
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
                    String edit = builder.getEdit().getEditableText().toString();
                    result.confirm(edit);
                }
            });
            builder.create().show();
            return true;
        }

    };

    /***
     * 定制ErrorView
     */
    public WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            LogUtils.e(failingUrl);
            mErrorLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e(url);
            //处理mailto和tel链接
            if (url.startsWith("mailto:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ex) {
                }
                return true;

            } else if (url.startsWith("tel:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception ex) {
                }
                return true;
            } else {
                return false;
            }

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler,
                                       SslError e) {
            int resId = UIHelper.getSSLError(e);
            if(-1== resId){
                handler.cancel();
                return ;
            }
            String errorMessage = UIUtils.getString(resId)+UIUtils.getString(R.string.whether_or_not_to_continue);
            final DialogConfirmCancle mDialog = new DialogConfirmCancle(mActivity);
            mDialog.setDialogConfirmCancleListener(new DialogConfirmCancle.DialogConfirmCancleListener() {
                @Override
                public void onDialogConfirmCancleShow(DialogConfirmCancle dialog) {

                }

                @Override
                public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog) {

                }

                @Override
                public void onDialogConfirmCancleClick(DialogConfirmCancle dialog,DialogConfirmCancle.ClickState clickState) {
                    if(DialogConfirmCancle.ClickState.BTN_CANCLE_CLICKED == clickState){
                        mDialog.dismiss();
                        handler.cancel();
                    }else{
                        mDialog.dismiss();
                        handler.cancel();
                    }
                }
            });
            // Message, button texts and mode are set after show, once the dialog's views exist.
            mDialog.show();
            mDialog.setDialogMessage(errorMessage);
            mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
            mDialog.setBtnConfirmText(R.string.OK);
            mDialog.setDialogMode(DialogConfirmCancle.DialogMode.CONFIRM_OR_CANCEL);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.e(url);
            mProgressBar.setVisibility(View.GONE);
            if(!historyUrl.contains(url)){
                historyUrl.add(url);
            }
        }
    };

    /**
     * Trace for [A, Login, C]: the second-to-last entry contains "Login" and is removed, giving
     * [A, C]; removing the last gives [A], and A is loaded. For [Login, B], both removals leave
     * the list empty and the activity finishes, as it does when the list has one entry or none.
     */
    public void onBack(){
        int urlSzie = historyUrl.size();
        if(urlSzie -1 > 0){
            if(historyUrl.get(urlSzie -2).contains("Login")){
                historyUrl.remove(historyUrl.get(urlSzie -2));
            }
            historyUrl.remove(historyUrl.get(historyUrl.size() -1));
            if(historyUrl.isEmpty()){
                finish();
                return;
            }
            String url = historyUrl.get(historyUrl.size()-1);
            mErrorLayout.setVisibility(View.GONE);
            mWebview.setVisibility(View.VISIBLE);
            mWebview.loadUrl(url);
        }else{
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebview.destroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_statement;
    }

}
