/*
 * Registration screen: collects an email and a password, each entered twice, plus a consent
 * checkbox. The create button is enabled only while all four trimmed fields are non-empty and the
 * box is ticked. Any edit or checkbox toggle clears the shared error hint and rechecks that state.
 * On click, regist validates the input in a fixed order, then sends the register request off the
 * main thread. onRegistFinish either opens email verification and closes this screen, or shows the
 * failure under the form. The consent text holds three clickable phrases, each of which opens its
 * own statement page.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.RegisterRequestEntity;
import com.galnetia.Snap.data.entity.res.user.RegisterResponseEntity;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.CameraStringUtils;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityRegist extends BaseActivity {

	private TitleBarLayout mTitleBar;

	private EditText mEditEmail;// 邮箱

	private EditText mEditEmailConfirm;// 邮箱确认

	private EditText mEditPassword;// 密码

	private EditText mEditPasswordConfirm;// 密码确认

	/**
	 * Shared by local validation and server failures; every edit hides it again, using INVISIBLE
	 * so the form layout keeps its space.
	 */
	private TextView mErrorHint;// 错误提示文字

	private Button mButtonCreat;// 创建按钮

	/**
	 * Its selected state is set to match its checked state in mCheckedChange, and checkBotton
	 * reads isSelected rather than isChecked.
	 */
	private CheckBox mCheckBoxPrivacyStatement;
	private TextView mTVPrivacyStatement;

	/**
	 * Container views of the four inputs; CameraStringUtils.setBg switches one to its error look
	 * (false) or back (true).
	 */
	private View mEditEmailLayout, mEditEmailConfirmLayout, mEditPasswordLayout, mEditPasswordConfirmLayout;

	/**
	 * Kept across calls so onRegistFinish can dismiss the same dialog that regist showed.
	 */
	private LoadingProgressDialog loadingProgressDialog;

	/**
	 * setSelected must run before checkBotton, because checkBotton reads the selected flag to
	 * decide whether the button is enabled.
	 */
	private CompoundButton.OnCheckedChangeListener mCheckedChange = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			mErrorHint.setText("");
			mErrorHint.setVisibility(View.INVISIBLE);
			mCheckBoxPrivacyStatement.setSelected(isChecked);
			checkBotton();
		}
	};

	/**
	 * Consumes only the Done action, by hiding the keyboard and returning true; returning false
	 * for other actions leaves them to the default editor handling.
	 */
	private TextView.OnEditorActionListener mEditorAction = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Hides the keyboard only when an input method is active for the current view.
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				return true;
			}
			return false;
		}
	};

	@Override
	public int bindLayout() {
		return R.layout.activity_regist;
	}

	@Override
	public void initView(Bundle savedInstanceState, View contentView) {
		mTitleBar = (TitleBarLayout) contentView.findViewById(R.id.title_bar);
		mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityRegist_title));
		mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_back);
		contentView.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
		mTitleBar.getRightTxt().setText(UIUtils.getString(R.string.ActivityRegist_title_Login));
		mTitleBar.getRightTxt().setVisibility(View.VISIBLE);
		mTitleBar.getRightImage().setVisibility(View.GONE);
		mTitleBar.getCellLine().setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.titleBar_right_layout).setOnClickListener(this);

		mEditEmailLayout = contentView.findViewById(R.id.ActivityRegist_Email);
		mEditEmail = (EditText) contentView.findViewById(R.id.ActivityRegist_Email_EditText);
		// Each watcher is bound to its own field's container, so typing resets only that field's
		// error background.
		mEditEmail.addTextChangedListener(new MyTextWatcher(mEditEmailLayout));
		mEditEmail.setOnEditorActionListener(mEditorAction);

		mEditEmailConfirmLayout = contentView.findViewById(R.id.ActivityRegist_Email_Confirm);
		mEditEmailConfirm = (EditText) contentView.findViewById(R.id.ActivityRegist_Email_Confirm_EditText);
		mEditEmailConfirm.addTextChangedListener(new MyTextWatcher(mEditEmailConfirmLayout));
		mEditEmailConfirm.setOnEditorActionListener(mEditorAction);

		mEditPasswordLayout = contentView.findViewById(R.id.ActivityRegist_PWD);
		mEditPassword = (EditText) contentView.findViewById(R.id.ActivityRegist_PWD_EditText);
		mEditPassword.addTextChangedListener(new MyTextWatcher(mEditPasswordLayout));
		mEditPassword.setOnEditorActionListener(mEditorAction);
		mEditPasswordConfirmLayout = contentView.findViewById(R.id.ActivityRegist_PWD_Confirm);
		mEditPasswordConfirm = (EditText) contentView.findViewById(R.id.ActivityLogin_PWD_Confirm_EditText);
		mEditPasswordConfirm.addTextChangedListener(new MyTextWatcher(mEditPasswordConfirmLayout));
		mEditPasswordConfirm.setOnEditorActionListener(mEditorAction);

		mErrorHint = (TextView) contentView.findViewById(R.id.ActivityRegist_Error_Hint);

		mButtonCreat = (Button) contentView.findViewById(R.id.ActivityRegist_Creat);
		mButtonCreat.setOnClickListener(this);

		mCheckBoxPrivacyStatement = (CheckBox) contentView.findViewById(R.id.ActivityRegist_CheckBox);
		mCheckBoxPrivacyStatement.setOnCheckedChangeListener(mCheckedChange);
		mTVPrivacyStatement = (TextView) contentView.findViewById(R.id.ActivityRegist_Privacy_Statement);
		final String allStr = Utils.getContext().getResources().getString(R.string.ActivityRegist_Privacy_ALL);

		// Without LinkMovementMethod, the ClickableSpans added by addClickablePart would not
		// receive taps.
		mTVPrivacyStatement.setMovementMethod(LinkMovementMethod.getInstance());
		mTVPrivacyStatement.setText(addClickablePart(allStr), TextView.BufferType.SPANNABLE);

	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void doBusiness() {
		// Starts with the hint hidden; the closing checkBotton call sets the button's initial
		// state from whatever the fields hold.
		mErrorHint.setText("");
		mErrorHint.setVisibility(View.INVISIBLE);
		UIHelper.stillPaste(mEditEmail);
		UIHelper.stillPaste(mEditEmailConfirm);
		UIHelper.stillPaste(mEditPassword);
		UIHelper.stillPaste(mEditPasswordConfirm);
		checkBotton();
	}

	/**
	 * Checks only presence; because of the trim, whitespace-only input counts as empty. Matching,
	 * format and length are left to regist.
	 */
	private void checkBotton() {
		String email = mEditEmail.getText().toString().trim();
		String emailCon = mEditEmailConfirm.getText().toString().trim();
		String password = mEditPassword.getText().toString().trim();
		String passwordCon = mEditPasswordConfirm.getText().toString().trim();
		if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(emailCon) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordCon)
				&& mCheckBoxPrivacyStatement.isSelected()) {
			mButtonCreat.setEnabled(true);
		} else {
			mButtonCreat.setEnabled(false);
		}
	}

	/**
	 * Back closes the screen, the right title action swaps to login, and the create button starts
	 * validation.
	 */
	@Override
	public void onWidgetClick(View view) {
		int id = view.getId();
		if (id == R.id.titleBar_left_layut) {
			finish();
		} else if (id == R.id.titleBar_right_layout) {
			ActivityLogin.actionStart(mActivity);
			finish();
		} else if (id == R.id.ActivityRegist_Creat) {
			regist();
		}
	}

	/**
	 * The first failing check wins, so mismatched emails are reported before a bad format. Only
	 * the format, length and content failures also mark a field's background. A request is sent
	 * only when all checks pass and the network is reported as connected.
	 */
	private void regist() {
		final String mTextEmail = mEditEmail.getText().toString().trim();
		final String mTextEmailConf = mEditEmailConfirm.getText().toString().trim();
		final String mTextPWD = mEditPassword.getText().toString().trim();
		String mTextPWDConf = mEditPasswordConfirm.getText().toString().trim();
		if (!mTextEmail.equals(mTextEmailConf)) {
			CameraStringUtils.setResultHint(mErrorHint, R.string.Email_Emails_match);
		} else if (!mTextPWD.equals(mTextPWDConf)) {
			CameraStringUtils.setResultHint(mErrorHint, R.string.Passwords_do_not_match);
		} else if (!StringUtils.isEmailValid(mTextEmail)) {
			CameraStringUtils.setResultHint(mErrorHint, R.string.Email_Invalid_email);
			CameraStringUtils.setBg(mEditEmailLayout, false);
		} else if (!StringUtils.isCheckPasswordSize(mTextPWD, 8, 50)) {
			CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
			CameraStringUtils.setBg(mEditPasswordLayout, false);
		} else if (!StringUtils.isContainAll(mTextPWD)) {
			CameraStringUtils.setResultHint(mErrorHint, R.string.password_Invalid);
			CameraStringUtils.setBg(mEditPasswordLayout, false);
		} else {
			if (ActivityUIUtils.isNetConnected(true)) {
				// The dialog is shown before subscribing and is dismissed in onRegistFinish,
				// whatever the outcome.
				loadingProgressDialog = UIHelper.showLoading(this, true, loadingProgressDialog);
				// The register call runs on a new thread and its return value is emitted once.
				// observeOn moves delivery to the main thread, where UIObserver passes a success
				// flag and the entity to the callback.
				Observable.create(new Observable.OnSubscribe<RegisterResponseEntity>() {
					@Override
					public void call(Subscriber<? super RegisterResponseEntity> subscriber) {
						RegisterRequestEntity registerRequest = new RegisterRequestEntity();
						registerRequest.setUser(mTextEmail);
						registerRequest.setPwd(mTextPWD);
						subscriber.onNext(DataManager.getInstance().register(registerRequest));

					}
				}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UIObserver(new UIGetDataCallBack<RegisterResponseEntity>() {

					@Override
					public void getDataFinish(boolean sucess, RegisterResponseEntity data) {
						onRegistFinish(sucess, data);
					}
				}));
			}
		}

	}

	/**
	 * Runs on the main thread through UIObserver.
	 */
	public void onRegistFinish(boolean sucess, RegisterResponseEntity data) {
		UIHelper.dismissLoading(loadingProgressDialog);
		if (sucess) {
			// The confirm field is read here, but regist only sends after it matched the email
			// field, so it holds the same address.
			String mTextEmail = mEditEmailConfirm.getText().toString().trim();
			ActivityVerifyEmail.actionStart(mActivity, mTextEmail, true);
			finish();
		} else {
			if (data != null) {
				mErrorHint.setVisibility(View.VISIBLE);
				// The message is taken from msg, then info, then description, whichever is first
				// non-empty; if all three are empty the hint is shown blank.
				String msg = "";
				if (!TextUtils.isEmpty(data.msg)) {
					msg = data.msg;
				} else if (!TextUtils.isEmpty(data.info)) {
					msg = data.info;
				} else if (!TextUtils.isEmpty(data.description)) {
					msg = data.description;
				}
				// Return code 2 replaces any server text with the local account-exists string.
				if (2 == data.getRet()) {
					msg = UIUtils.getString(R.string.Account_already_exist);
				}
				mErrorHint.setText(msg);
				// Every server-side failure marks the email field, even when the message concerns
				// something else.
				CameraStringUtils.setBg(mEditEmailLayout, false);
			} else {
				// With no entity at all, only a short toast appears and the hint stays hidden.
				ToastUtils.showShort(R.string.activityRegistFail_tv1);
			}
		}
	}

	/**
	 * Resets the error display of one field on every edit and re-evaluates the create button.
	 */
	class MyTextWatcher implements TextWatcher {
		private View layout;

		public MyTextWatcher(View layout) {
			this.layout = layout;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			CameraStringUtils.setBg(layout, true);
			mErrorHint.setText("");
			mErrorHint.setVisibility(View.INVISIBLE);
			checkBotton();
		}
	}

	public static void actionStart(Context context) {
		Intent intent = new Intent(context, ActivityRegist.class);
		context.startActivity(intent);
	}

	/**
	 * Applies one ClickableSpan per phrase found in str and returns the builder that initView sets
	 * as spannable text.
	 */
	private SpannableStringBuilder addClickablePart(String str) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(str);
		String Terms_of_Service = Utils.getContext().getResources().getString(R.string.Terms_of_Service);
		String Privacy_Policy = Utils.getContext().getResources().getString(R.string.Privacy_Policy);
		String Privacy_Statement = Utils.getContext().getResources().getString(R.string.ActivityRegist_Privacy_Statement);

		updateTextState(str, Terms_of_Service, ssb);
		updateTextState(str, Privacy_Policy, ssb);
		updateTextState(str, Privacy_Statement, ssb);
		return ssb;

	}

	/**
	 * The span covers the first occurrence of keyword in str. For example, a keyword of length 5
	 * found at index 10 spans 10 to 15. setSpan needs a valid range, so keyword must occur in str.
	 * onClick matches keyword against the same resource strings again to pick which page to open.
	 */
	private void updateTextState(String str, final String keyword, final SpannableStringBuilder ssb) {
		int i = str.indexOf(keyword);
		ClickableSpan clickspan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				if (keyword.equals(Utils.getContext().getResources().getString(R.string.Terms_of_Service))) {
					ActivityStatement.actionStart(mActivity, "https://portal.vendor.example/app/note/TermsOfService.html", "Server", true);
				} else if (keyword.equals(Utils.getContext().getResources().getString(R.string.Privacy_Policy))) {
					ActivityStatement.actionStart(mActivity, "https://portal.vendor.example/app/note/privacy-policy.html", "Privacy", true);
				} else if (keyword.equals(Utils.getContext().getResources().getString(R.string.ActivityRegist_Privacy_Statement))) {
					ActivityStatement.actionStart(mActivity, "https://portal.vendor.example/app/note/privacy-statement.html", "Statement", true);
				}

			}

			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Keeps the link colour applied by super but removes the underline.
				ds.setUnderlineText(false);
			}
		};
		ssb.setSpan(clickspan, i, i + keyword.length(), 0);
	}

}
