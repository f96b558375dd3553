/*
 * Shows a screen saying a verification email was sent to the address given in the launching
 * intent, sends that email once on start and lets the user send it again. actionStart puts the
 * address and a create flag into extras, and doBusiness reads them, picks one of two hint strings
 * and calls resend. resend runs the request off the main thread and reports back on it. On success
 * the resend view is disabled, and LoopRunnable counts Time down once a second on the main handler
 * until the view is enabled again. onDestroy removes any tick still queued.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.user.SendVerifyEmailRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivityVerifyEmail extends BaseActivity {

    private TextView mTitleHint;
    private String   mEmail;
    private boolean isCreate;

    /**
     * The extra keys "Email" and "isCreate" must match the ones doBusiness reads, or the screen
     * gets a null address and the default flag.
     */
    public static void actionStart(Context context, String email, boolean isCreate) {
        Intent intent = new Intent(context, ActivityVerifyEmail.class);
        intent.putExtra("Email", email);
        intent.putExtra("isCreate", isCreate);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_verify_email;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        view.findViewById(R.id.ActivityVerifyEmail_back).setOnClickListener(this);
        mTitleHint = (TextView) view.findViewById(R.id.ActivityVerifyEmail_title_hint);
        view.findViewById(R.id.ActivityVerifyEmail_CONTINUE).setOnClickListener(this);
        mTvRESEND = (TextView) view.findViewById(R.id.ActivityVerifyEmail_RESEND);
        mTvRESEND.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        Intent intent = getIntent();
        mEmail = intent.getStringExtra("Email");
        // The default is true, so a launch without the extra takes the account-creation path: the
        // create hint, and the login screen on leaving.
        isCreate = intent.getBooleanExtra("isCreate", true);
        if (isCreate) {
            String hint = UIUtils.getString(R.string.ActivityVerifyEmail_title_hint_create, mEmail);
            mTitleHint.setText(hint);
        } else {
            String hint = UIUtils.getString(R.string.ActivityVerifyEmail_title_hint, mEmail);
            mTitleHint.setText(hint);
        }
        // A request goes out as soon as the screen opens, before any tap.
        resend();
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            // Back and continue act the same: with isCreate set, the login screen is started
            // before this one finishes; otherwise it just closes.
            case R.id.ActivityVerifyEmail_back:
                if (isCreate) {
                    ActivityLogin.actionStart(mActivity);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.ActivityVerifyEmail_CONTINUE:
                if (isCreate) {
                    ActivityLogin.actionStart(mActivity);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.ActivityVerifyEmail_RESEND:
                resend();
                break;

            default:
                break;
        }
    }

    private LoadingProgressDialog loadingProgressDialog;

    /**
     * Shows a loading dialog, builds a request whose account is mEmail and calls getHttpData on a
     * new thread. The result is delivered on the main thread through UIObserver to getDataFinish.
     */
    private void resend() {
        // The dialog stored from an earlier call is passed in and the returned one is stored back,
        // so dismissLoading closes the latest one.
        loadingProgressDialog = UIHelper.showLoading(mActivity, true, loadingProgressDialog);
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                SendVerifyEmailRequestEntity reqEntity = new SendVerifyEmailRequestEntity();
                reqEntity.setAccount(mEmail);
                subscriber.onNext(DataManager.getInstance().getHttpData(reqEntity, BaseResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean success, BaseResponseEntity data) {
                        UIHelper.dismissLoading(loadingProgressDialog);
                        if (success) {
                            mTvRESEND.setEnabled(false);
                            // The runnable decrements before it shows anything, so the first text
                            // is "59S". When Time goes from 1 to 0, about 59 seconds later, the
                            // view is enabled again with the resend text.
                            Time = 60;
                            Utils.getMainHandler().post(LoopRunnable);
                        } else {
                            // Return code 3 gets the account-not-found message. Any other failure,
                            // including null data, gets the generic error.
                            if (data != null && data.getRet() == 3) {
                                ToastUtils.showShort(R.string.Account_does_not_exist);
                            } else {
                                ToastUtils.showShort(R.string.pull_to_refresh_default_footer_error);
                            }

                        }

                    }
                }));

    }

    @Override
    public void onDestroy() {
        // Removing queued ticks stops the countdown from touching mTvRESEND after the activity is
        // destroyed.
        Utils.getMainHandler().removeCallbacks(LoopRunnable);
        super.onDestroy();
    }

    // Counts down the resend button once per second until it can be used again
    Runnable LoopRunnable = new Runnable() {
        @Override
        public void run() {
            Time--;
            if (Time > 0) {
                mTvRESEND.setEnabled(false);
                mTvRESEND.setText(String.valueOf(Time) + "S");
                // Clearing any queued tick before posting the next leaves at most one pending, so
                // the count drops by one per second even if the runnable was posted twice.
                Utils.getMainHandler().removeCallbacks(LoopRunnable);
                Utils.getMainHandler().postDelayed(LoopRunnable, 1000L);

            } else {
                Utils.getMainHandler().removeCallbacks(LoopRunnable);
                mTvRESEND.setEnabled(true);
                mTvRESEND.setText(Utils.getContext().getResources().getString(R.string.ActivityVerifyEmail_RESEND_EMAIL));
            }
        }
    };
    /**
     * Seconds left before resending is allowed. It is written only on the main thread, by
     * getDataFinish and by LoopRunnable.
     */
    private int Time;
    private TextView mTvRESEND;

}
