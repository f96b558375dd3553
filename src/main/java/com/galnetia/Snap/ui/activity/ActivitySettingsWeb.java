/*
 * Shows a device's settings web page in a WebView borrowed from a shared WebViewHelper, and links
 * that page to native code. actionStart parks the helper on the application object. initData picks
 * it up, moves its WebView into this layout, and either reloads the URL or shows the result of an
 * earlier load. The Chrome and WebView clients share the isLoadError flag and switch between the
 * progress bar, the web view and the error layout. The page calls back through the JavaScript
 * interface to update cached device data, open links or close the screen.
 */
package com.galnetia.Snap.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.braravel.utils.BarUtils;
import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.google.gson.Gson;
import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Key;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.entity.CameraOnOFFEntity;
import com.galnetia.Snap.data.entity.JSCommandEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.SettingsJsInterface;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.dialog.EditDialog;
import com.galnetia.Snap.ui.widget.MarqueeTextView;
import com.galnetia.Snap.utils.WebViewHelper;
import com.galnetia.activity.ActivityLogin;
import com.galnetia.activity.ActivityMain;
import com.galnetia.activity.ActivityVerifyEmail;
import com.galnetia.common.manager.NetManager;
import com.galnetia.common.utils.UIUtils;

public class ActivitySettingsWeb extends Activity implements View.OnClickListener {

	/**
	 * Intent extra key under which actionStart passes the page URL to initData.
	 */
	private static final String KEY_URL = "KEY_URL";

	private Context mContext;
	private String url;
	private RelativeLayout mTitleLayout;
	private MarqueeTextView mTitleLayoutCenterText;

	private ProgressBar mProgressBar;
	private FrameLayout mWebviewLayout;
	/**
	 * Helper that owns the WebView; it may arrive from the caller through the application object,
	 * and initData creates a fresh one when none was handed over.
	 */
	private WebViewHelper mWebViewHelper;
	// 网络错误
	private RelativeLayout mErrorLayout;
	private TextView mErrorText;

	/**
	 * Id of the device whose settings are shown, read from the Intent and -1 when the extra is
	 * absent; it is used to look up the cached device bean when the page reports new state.
	 */
	private int device_id;

	/**
	 * The helper is parked on the application object, where initData reads it back, while the URL
	 * and device id travel as Intent extras.
	 */
	public static void actionStart(Context context, String url, WebViewHelper mWebViewHelper, int device_id) {
		SnapApplication.getApplication().setWebViewHelper(mWebViewHelper);
		Intent intent = new Intent(context, ActivitySettingsWeb.class);
		intent.putExtra(KEY_URL, url);
		intent.putExtra(Key.KEY_DEVICE_ID, device_id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Utils.init(this);
		LayoutInflater inflate = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflate.inflate(R.layout.webview_site_settings, null);
		// initView must run before initData, which relies on the container, progress bar and error
		// views it looks up.
		initView(contentView);
		setContentView(contentView);
		initData();
		BarUtils.setStatusBarLightMode(this, true);
	}

	/**
	 * Looks up the title bar, progress bar, web view container and error layout, and routes both
	 * the back button and the retry button to onClick.
	 */
	public void initView(View contentView) {
		mTitleLayout = (RelativeLayout) contentView.findViewById(R.id.titleLayout);
		ImageView mLeftTitleButton = (ImageView) contentView.findViewById(R.id.titleBar_leftFrame_btn);
		mLeftTitleButton.setImageResource(R.drawable.selector_btn_back);
		mLeftTitleButton.setOnClickListener(this);

		mProgressBar = ((ProgressBar) contentView.findViewById(R.id.progressBar));
		mTitleLayoutCenterText = ((MarqueeTextView) contentView.findViewById(R.id.titleBar_txtCenterInTitleBar));
		mTitleLayoutCenterText.setText(Utils.getContext().getResources().getString(R.string.Settings));
		mWebviewLayout = (FrameLayout) contentView.findViewById(R.id.webview_layout);
		mErrorLayout = (RelativeLayout) contentView.findViewById(R.id.error_layout);
		mErrorText = (TextView) contentView.findViewById(R.id.error_context);

		View error_try = contentView.findViewById(R.id.button_try);
		error_try.setOnClickListener(this);
	}

	/**
	 * If the helper reports the load as finished, the screen shows that result directly without
	 * reloading: the error layout with a silent hint, or the web view. Otherwise any pending load
	 * is stopped and the URL is loaded with the progress bar shown.
	 */
	public void initData() {
		Intent intent = getIntent();
		url = intent.getStringExtra(KEY_URL);
		device_id = intent.getIntExtra(Key.KEY_DEVICE_ID, -1);
		mWebViewHelper = SnapApplication.getApplication().getWebViewHelper();
		if (mWebViewHelper == null) {
			mWebViewHelper = new WebViewHelper(ActivitySettingsWeb.this);
		}

		// Registers the JavaScript interface callbacks with the helper so that calls from the page
		// reach this activity.
		mWebViewHelper.registerCallBack(mSettingsJsInterface);
		addWebView(mWebviewLayout);

		if (mWebViewHelper.isWebViewLoadisFinished()) {
			if (mWebViewHelper.isWebViewLoadisError()) {
				mProgressBar.setVisibility(View.GONE);
				mWebviewLayout.setVisibility(View.GONE);
				mErrorLayout.setVisibility(View.VISIBLE);
				setHint(false);
			} else {
				mWebviewLayout.setVisibility(View.VISIBLE);
				mErrorLayout.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
			}
		} else {
			mWebviewLayout.setVisibility(View.VISIBLE);
			mErrorLayout.setVisibility(View.GONE);
			mWebViewHelper.getWebView().stopLoading();
			mProgressBar.setVisibility(View.VISIBLE);
			mWebViewHelper.getWebView().loadUrl(url);
		}

		// These clients replace whatever clients the shared WebView had, so later progress, title
		// and error events drive this screen's views.
		mWebViewHelper.getWebView().setWebChromeClient(mWebChromeClient);
		mWebViewHelper.getWebView().setWebViewClient(mWebViewClient);
		LogUtils.e(" URL " + url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleBar_leftFrame_btn: {
			// When both the progress bar and the error layout are gone, the page loaded without
			// error, so back is handed to the page's androidBack function; during loading or on
			// error the screen just closes.
			if (mProgressBar.getVisibility() == View.GONE && mErrorLayout.getVisibility() == View.GONE) {
				mWebViewHelper.getWebView().loadUrl("javascript:androidBack()");
			} else {
				finish();
			}
			break;
		}
		case R.id.button_try: {
			// Retry stops any running load before loading the same URL again; onPageStarted clears
			// isLoadError when this URL starts.
			mWebViewHelper.getWebView().stopLoading();
			mWebViewHelper.getWebView().loadUrl(url);
			break;
		}
		default: {
			break;
		}
		}
	}

	/**
	 * Time in milliseconds of the last back press that was forwarded to the page.
	 */
	private long firstTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (mProgressBar.getVisibility() == View.GONE && mErrorLayout.getVisibility() == View.GONE) {
				long secondTime = System.currentTimeMillis();
				// A second back press within 600 ms of a forwarded one closes the screen. For
				// example, presses at 1000 and 1400 ms differ by 400, so the second one finishes;
				// a press at 1700 ms differs by 700 and is forwarded to the page again.
				if (secondTime - firstTime > 600) {
					mWebViewHelper.getWebView().loadUrl("javascript:androidBack()");
					firstTime = secondTime;// 更新firstTime
					return true;
				} else {
					finish();
					return true;
				}
			} else {
				// While loading or showing the error, back finishes the screen and still falls
				// through to the default key handling below.
				finish();

			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A view can have only one parent, so the shared WebView is detached from any earlier
	 * container before it is added. Index 0 puts it first among the container's children, so later
	 * children draw above it.
	 */
	public void addWebView(ViewGroup mViewGroup) {
		View view = mWebViewHelper.getWebView();
		ViewParent mViewParent = view.getParent();
		if (mViewParent != null) {
			((ViewGroup) mViewParent).removeView(view);
		}
		mViewGroup.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			LogUtils.e(" onReceivedTitle " + title);
			if (title != null) {
				// Error pages are recognised by their title: a title containing any of these
				// markers sets isLoadError and swaps the web view for the error layout, without a
				// toast.
				if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("Web page not available") || title.contains("网页无法打开")) {
					isLoadError = true;
					mErrorLayout.setVisibility(View.VISIBLE);
					setHint(false);
					mWebviewLayout.setVisibility(View.GONE);
				}
			}

		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			LogUtils.e(" onProgressChanged " + newProgress);
			// At 100 the load is complete: the progress bar hides, and isLoadError decides between
			// the error layout with a toast hint and the web view.
			if (newProgress == 100) {
				// 网页加载完成
				mProgressBar.setVisibility(View.GONE);
				mProgressBar.setProgress(newProgress);
				if (isLoadError) {
					mWebviewLayout.setVisibility(View.GONE);
					mErrorLayout.setVisibility(View.VISIBLE);
					setHint(true);
				} else {
					mWebviewLayout.setVisibility(View.VISIBLE);
					mErrorLayout.setVisibility(View.GONE);
				}
			} else {
				// 加载中
				if (!isLoadError) {
					mProgressBar.setVisibility(View.VISIBLE);
					mProgressBar.setProgress(newProgress);
				}
			}
		}

		// Returning true means the app handles the alert, so the page's script waits until the
		// Done button calls result.confirm; this dialog has no cancel button.
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			final EditDialog.Builder builder = new EditDialog.Builder(ActivitySettingsWeb.this);
			builder.setTitle(url);
			builder.setMsg(message);
			builder.setEdit("");
			builder.setRightButton("Done", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					result.confirm();
				}
			});

			builder.create().show();
			return true;
		}

		// The cancel and Done buttons call result.cancel and result.confirm, which the page's
		// confirm() receives as false and true.
		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			final EditDialog.Builder builder = new EditDialog.Builder(ActivitySettingsWeb.this);
			builder.setTitle(url);
			builder.setMsg(message);
			builder.setEdit("");
			builder.setLeftButton("cancel", new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					result.cancel();
				}
			});
			builder.setRightButton("Done", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					result.confirm();

				}
			});
			builder.create().show();
			return true;
		}

		// The edit field starts with the page's default value, and Done returns whatever text it
		// then holds; cancel makes the page's prompt() return null.
		@Override
		public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
			final EditDialog.Builder builder = new EditDialog.Builder(ActivitySettingsWeb.this);
			builder.setTitle(url);
			builder.setMsg(message);
			builder.setEdit(defaultValue);// set content
			builder.setLeftButton("cancel", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					result.cancel();
				}
			});
			builder.setRightButton("Done", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					String editStr = builder.getEdit().getEditableText().toString();
					result.confirm(editStr);
				}
			});
			builder.create().show();
			return true;
		}
	};

	/**
	 * Shared by both clients: title, network and HTTP errors set it, only a restart of the
	 * activity's own URL clears it, and onProgressChanged reads it at 100.
	 */
	private boolean isLoadError = false;
	public WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			LogUtils.e(" onReceivedError " + failingUrl);
			isLoadError = true;
			mProgressBar.setVisibility(View.GONE);
			mErrorLayout.setVisibility(View.VISIBLE);
			setHint(false);
			mWebviewLayout.setVisibility(View.GONE);
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LogUtils.e(" onPageStarted " + url);
			// Pages with other URLs starting do not clear an error that was already detected.
			if (ActivitySettingsWeb.this.url.equals(url)) {
				isLoadError = false;
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			LogUtils.e(url);
			// mailto and tel links go to other apps. Any exception is swallowed, for example when
			// no app handles the Intent, and true is returned either way so the WebView never
			// loads these schemes itself. All other URLs return false and load in the WebView.
			if (url.startsWith("mailto:")) {
				try {
					startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
				} catch (Exception e) {
				}
				return true;
			} else if (url.startsWith("tel:")) {
				try {
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
				} catch (Exception e) {
				}
				return true;
			}

			return false;
		}

		@Override
		public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
			// UIHelper maps the SSL error to a code. -1 cancels the load at once; any other value
			// is used as a string resource id for the dialog message.
			int errorCode = UIHelper.getSSLError(error);

			if (errorCode == -1) {
				handler.cancel();
			} else {
				String startFront = UIUtils.getString(errorCode);
				String msg = startFront + UIUtils.getString(R.string.whether_or_not_to_continue);
				final DialogConfirmCancle mDialog = new DialogConfirmCancle(ActivitySettingsWeb.this);
				mDialog.setDialogConfirmCancleListener(new DialogConfirmCancle.DialogConfirmCancleListener() {
					@Override
					public void onDialogConfirmCancleShow(DialogConfirmCancle dialogConfirmCancle) {
					}

					@Override
					public void onDialogConfirmCancleClick(DialogConfirmCancle dialogConfirmCancle, DialogConfirmCancle.ClickState clickState) {
						// Either button dismisses the dialog and cancels the handler, so the load
						// does not proceed past the certificate error.
						if (clickState == DialogConfirmCancle.ClickState.BTN_CANCLE_CLICKED) {
							mDialog.dismiss();
							handler.cancel();
						} else {
							mDialog.dismiss();
							handler.cancel();
						}
					}

					@Override
					public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialogConfirmCancle) {

					}
				});
				mDialog.show();
				mDialog.setDialogMessage(msg);
				mDialog.setBtnCancleText(R.string.result_dialog_btn_cancel);
				mDialog.setBtnConfirmText(R.string.OK);
				mDialog.setDialogMode(DialogConfirmCancle.DialogMode.CONFIRM_OR_CANCEL);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			LogUtils.e(url);
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			int statusCode = errorResponse.getStatusCode();
			String urlName = request.getUrl().toString();
			LogUtils.e(urlName.toString());

			// Only an HTTP error for the page itself counts as a load failure. Both URLs must
			// contain URL_SETTINGS_JSESSION, and their tails from its last occurrence must match,
			// so two URLs that differ only before the marker count as the same page. Errors on
			// other resources are only logged.
			if (url.contains(UIHelper.URL_SETTINGS_JSESSION) && urlName.contains(UIHelper.URL_SETTINGS_JSESSION)) {
				String url_1 = url.substring(url.lastIndexOf(UIHelper.URL_SETTINGS_JSESSION));
				String url_2 = urlName.substring(urlName.lastIndexOf(UIHelper.URL_SETTINGS_JSESSION));
				if (url_1.equals(url_2)) {
					LogUtils.e(" statusCode " + statusCode);
					isLoadError = true;
					mProgressBar.setVisibility(View.GONE);
					mErrorLayout.setVisibility(View.VISIBLE);
					setHint(false);
					mWebviewLayout.setVisibility(View.GONE);
				}
			}

			// A 403 on any request sends the user to the login screen. NEW_TASK with CLEAR_TASK
			// empties the task, and finish closes this screen as well.
			if (403 == statusCode) {
				Intent intent = new Intent(mContext, ActivityLogin.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				ActivitySettingsWeb.this.finish();
			}
			LogUtils.e(urlName.toString());
		}
	};

	/**
	 * The message depends on connectivity: a timeout text when the network is connected, a
	 * lost-connection text otherwise. isToast is true only when the error is found at progress
	 * 100, so the other error paths update the text silently.
	 */
	public void setHint(boolean isToast) {
		if (NetManager.getInstance().isNetConnected()) {
			String tips_websit_timeout = UIUtils.getString(R.string.Settings_web_load_error_timeout);
			mErrorText.setText(tips_websit_timeout);
			if (isToast) {
				ToastUtils.showLong(tips_websit_timeout);
			}
		} else {
			mErrorText.setText(UIUtils.getString(R.string.Settings_web_load_error_lost_connection));
			if (isToast) {
				ToastUtils.showLong(R.string.Settings_web_load_error_lost_connection_toast);
			}
		}

	}

	/**
	 * The WebView calls these methods on a background thread, so each one posts its work to the
	 * main thread before touching views or finishing.
	 */
	private SettingsJsInterface mSettingsJsInterface = new SettingsJsInterface() {
		@JavascriptInterface
		@Override
		public void jsFinishPage(String cameraOnOff) {
			LogUtils.e(cameraOnOff);
			Gson gson = new Gson();
			// Gson returns null for a null or empty string; in that case no device is updated and
			// the page still closes.
			final CameraOnOFFEntity value = gson.fromJson(cameraOnOff, CameraOnOFFEntity.class);
			Utils.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if (value != null) {
						// The cached bean for device_id gets the page's camera and keep-alive
						// states, and gets a new name only when a non-empty one was sent. It is
						// then stored back in the snap list under its id.
						QueryAllResponseEntity.DeviceBean deviceBean = DeviceHelper.getInstance().getDevice(device_id);
						if (deviceBean != null) {
							deviceBean.getStates().setMediaOnline(value.getCameraOnOff());
							deviceBean.getStates().setIotOnline(value.getKeppAlive());
							if (!TextUtils.isEmpty(value.getSnapName())) {
								deviceBean.setName(value.getSnapName());
							}
							DeviceHelper.getInstance().getSnapList().append(deviceBean.getId(), deviceBean);
						}
					}
					ActivitySettingsWeb.this.finish();
				}
			});

		}

		@JavascriptInterface
		@Override
		public void jsFinishPage() {
			Utils.getMainHandler().post(new Runnable() {

				@Override
				public void run() {
					ActivitySettingsWeb.this.finish();
				}
			});

		}

		@JavascriptInterface
		@Override
		public void jsJumpPlay(final String url) {
			Utils.getMainHandler().post(new Runnable() {

				@Override
				public void run() {
					// Opens the given URL with a generic VIEW Intent and leaves the choice of app
					// to the system.
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					mContext.startActivity(intent);
				}
			});
		}

		@Override
		@JavascriptInterface
		public void sendCommand(String command) {
			super.sendCommand(command);
			LogUtils.e(command);
			Gson gson = new Gson();

			final JSCommandEntity entity = gson.fromJson(command, JSCommandEntity.class);
			UIUtils.getMainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					String commandIntent = entity.getCommand();
					// Dispatches on the command name; unknown names are ignored.
					switch (commandIntent) {
					case "verifyEmail":
						ActivityVerifyEmail.actionStart(mContext, UserHelper.getInstance().getUser().account, false);
						break;
					case "deleteSnap":
						// CLEAR_TOP brings an existing main activity in the task to the front and
						// removes the activities above it, this one included.
						Intent intent = new Intent(mContext, ActivityMain.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						Bundle bundle = new Bundle();
						intent.putExtras(bundle);
						mContext.startActivity(intent);
						break;
					case "updateTitle":
						if (mTitleLayoutCenterText != null) {
							mTitleLayoutCenterText.setText(entity.getValue());
						}
						break;
					case "openBrowser":
						Intent intent_2 = new Intent("android.intent.action.VIEW", Uri.parse(entity.getValue()));
						mContext.startActivity(intent_2);
						break;
					case "exitSettings":
						// Same update as jsFinishPage(String), except that states are written only
						// when the bean has a states object. The screen closes even when the
						// command carries no save data.
						if (entity.getSave() != null) {
							QueryAllResponseEntity.DeviceBean deviceBean = DeviceHelper.getInstance().getDevice(device_id);
							if (deviceBean != null) {
								if (deviceBean.getStates() != null) {
									deviceBean.getStates().setMediaOnline(entity.getSave().getCameraOnline());
									deviceBean.getStates().setIotOnline(entity.getSave().getKeppAlive());
								}
								if (!TextUtils.isEmpty(entity.getSave().getSnapName())) {
									deviceBean.setName(entity.getSave().getSnapName());
								}
								DeviceHelper.getInstance().getSnapList().append(deviceBean.getId(), deviceBean);
							}
						}
						ActivitySettingsWeb.this.finish();
						break;
					default:
						break;
					}
				}
			});
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("", "onDestroy");
		mWebChromeClient = null;
		mSettingsJsInterface = null;
		mWebViewHelper.getWebView().setWebChromeClient(null);
		mWebViewHelper.getWebView().setWebViewClient(null);
		mWebViewClient = null;
		mWebViewHelper = null;
	}
}
