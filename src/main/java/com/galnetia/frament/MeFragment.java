/*
 * Shows the signed-in account's name and a badge with the number of unread messages. Both are
 * refreshed when the tab is created, lazily loaded, shown or resumed. Each refresh reads the
 * current user from UserHelper, then fetches the unread amount on a new thread and applies it on
 * the main thread. Clicks on the two rows go through onWidgetClick, which opens the account screen
 * or the message list. The views exist only after initView, so both the refresh and the network
 * callback check for null before touching them.
 */
package com.galnetia.frament;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.ops.GetUnreadAmountReqEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.ops.GetUnreadAmountResEntity;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.manager.user.IUserManager;
import com.galnetia.Snap.ui.activity.ActivityMessageList;
import com.galnetia.activity.ActivityAccount;
import com.galnetia.base.BaseLazyFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * "Me" tab: the signed-in account, which opens the account screen, and the messages entry with
 * the unread count, which opens the message list.
 */
public class MeFragment extends BaseLazyFragment {
    /**
     * Filled with the account name on each refresh; stays null until initView runs.
     */
    private TextView mAccount;
    /**
     * Badge for the unread count; it is shown only while the server reports a non-zero amount.
     */
    private TextView mUnread;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_me;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        mAccount = findViewById(R.id.fragment_me_account);
        mUnread = findViewById(R.id.fragment_me_unread);
        // Hidden until the first successful reply, so a stale or empty badge never shows while the
        // count is loading.
        mUnread.setVisibility(View.GONE);
        // The fragment itself is the listener; both rows end up in onWidgetClick.
        findViewById(R.id.fragment_me_account_layout).setOnClickListener(this);
        findViewById(R.id.fragment_me_message_layout).setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        // The first load and each later trigger all use the same refresh, which repeats the unread
        // request every time.
        refresh();
    }

    @Override
    public void doLazyBusiness() {
        refresh();
    }

    @Override
    public void show() {
        super.show();
        refresh();
    }

    /**
     * ActivityMain also calls this directly, possibly before the view exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_me_account_layout:
                ActivityAccount.actionStart(getActivity());
                break;
            case R.id.fragment_me_message_layout:
                ActivityMessageList.actionStart(getActivity());
                break;
            default:
                break;
        }
    }

    private void refresh() {
        // Any trigger that fires before initView has built the views is ignored here.
        if (mAccount == null) {
            return;
        }
        // Accounts of this platform are shown by email, the others by their nickname.
        IUserManager user = UserHelper.getInstance().getUser();
        mAccount.setText("Galnetia".equals(user.loginPlatform) ? user.account : user.nickName);
        // The name is set at once from local state, while the count arrives later from the
        // network.
        getUnreadAmount();
    }

    private void getUnreadAmount() {
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                GetUnreadAmountReqEntity entity = new GetUnreadAmountReqEntity();
                // Tells the server which app's messages to count.
                entity.setProductCode(Common.appCode);
                // Blocking HTTP call, made on the new thread chosen by subscribeOn.
                subscriber.onNext(DataManager.getInstance().getHttpData(entity, GetUnreadAmountResEntity.class));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<GetUnreadAmountResEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, GetUnreadAmountResEntity data) {
                        // A failed request or an empty reply leaves the badge as it was.
                        if (mUnread == null || !isSuccess || data == null) {
                            return;
                        }
                        // A count of 0 hides the badge, and any other value shows it as text; for
                        // example, 3 shows "3".
                        if (data.getAmount() == 0) {
                            mUnread.setVisibility(View.GONE);
                        } else {
                            mUnread.setText(String.valueOf(data.getAmount()));
                            mUnread.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }
}
