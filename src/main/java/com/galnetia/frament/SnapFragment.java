/*
 * Shows the user's snap devices in a pull-to-refresh list, under a title bar whose right-hand text
 * opens a "more" screen and can carry a dot badge. initView wires the views, the adapter, the item
 * clicks and the refresh listeners. doBusiness, doLazyBusiness, show and onResume each call
 * startRefresh, whose onRefresh callback runs getData(false). getData asks DeviceHelper to update
 * its snap list. When that finishes, it redraws the adapter, hides the hint when the list is
 * empty, stops the matching refresh indicator and hides the loading view. The isShoweHint flag is
 * shared by onClick, doBusiness and onStop to decide whether the hint banner appears.
 */
package com.galnetia.frament;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.badgeview.BGABadgeViewHelper;
import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.andview.refreshview.XRefreshView;
import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.MySnapRecyclerAdapter;
import com.galnetia.Snap.adapter.OnItemClickListener;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.ops.GetUnreadAmountReqEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QueryAllResponseEntity;
import com.galnetia.Snap.data.entity.res.ops.GetUnreadAmountResEntity;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.manager.UserHelper;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.dialog.DialogConfirmCancle;
import com.galnetia.Snap.ui.widget.RefreshViewHeader;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.activity.ActivityMore;
import com.galnetia.activity.ActivitySnapLive;
import com.galnetia.base.BaseLazyFragment;
import com.galnetia.common.utils.StringUtils;
import com.galnetia.common.utils.UIUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的snap
 */
public class SnapFragment extends BaseLazyFragment {
    public TitleBarLayout titleLayout;
    private XRefreshView xRefreshView;
    /**
     * Read by doBusiness to show or hide the hint banner. onClick clears it when the hint image is
     * tapped, and onStop sets it back to true, so the banner returns after the fragment stops.
     */
    private boolean isShoweHint = true;
    /**
     * onLoadMore calls getData(true) only while this is true; otherwise it just stops the
     * load-more indicator.
     */
    private boolean hasMoreData = false;
    private RecyclerView mRecyclerView;
    private MySnapRecyclerAdapter mAdapter;
    private RelativeLayout mHintLayout;
    /**
     * Hidden in the getData callback whether the update succeeded or failed, so it disappears
     * after the first completed load.
     */
    private View mSnapLoading;

    public static SnapFragment newInstance() {
        SnapFragment snapFragment = new SnapFragment();
        return snapFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_my_snap1;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        titleLayout = findViewById(R.id.titleLayout);
        titleLayout.getMiddleUpTxt().setText(UIUtils.getString(R.string.My_snap));
        titleLayout.setBackgroundColor(Utils.getContext().getResources().getColor(R.color.color_titleBar_bkg));
        titleLayout.getRightTxt().setText(Utils.getContext().getResources().getString(R.string.ActivityMore_title));
        titleLayout.getRightTxt().setTextColor(Utils.getContext().getResources().getColor(R.color.brackground_color_5));
        // The badge on the right-hand title text sits at the top right with no horizontal margin.
        // show and onResume toggle it from DeviceHelper.isNeedUpdataDevice.
        titleLayout.getRightTxt().getBadgeViewHelper().setBadgeHorizontalMarginDp(0);
        titleLayout.getRightTxt().getBadgeViewHelper().setBadgeBgColorInt(Utils.getContext().getResources().getColor(R.color.dot_color));
        titleLayout.getRightTxt().getBadgeViewHelper().setBadgeGravity(BGABadgeViewHelper.BadgeGravity.RightTop);
        titleLayout.getRightImage().setVisibility(View.GONE);
        mSnapLoading = findViewById(R.id.snap_loading);
        // This fragment is the click listener for the title bar's right layout, the hint image and
        // the empty view's add button; onClick dispatches on the view id.
        findViewById(R.id.titleBar_right_layout).setOnClickListener(this);
        mHintLayout = findViewById(R.id.fragmentMySnap_hint_Layout);
        ImageView hint_image = findViewById(R.id.fragmentMySnap_hint_img);
        hint_image.setOnClickListener(this);
        xRefreshView = findViewById(R.id.xrefreshview);
        mRecyclerView = findViewById(R.id.recycler_view_test_rv);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new MySnapRecyclerAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down refresh and pull-up load-more are both enabled, including automatic load-more,
        // and the header stays pinned for 1000 ms.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        RefreshViewHeader refreshViewHeader = new RefreshViewHeader(mActivity);
        xRefreshView.setCustomHeaderView(refreshViewHeader);
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        // XRefreshView shows this empty view when the list has no items. Its greeting uses the
        // account for the "Galnetia" login platform and the nick name for any other platform.
        View layout = UIUtils.inflate(R.layout.view_empty_device);
        TextView empty_hint_home_text = layout.findViewById(R.id.empty_hint_home_text);
        if ("Galnetia".equals(UserHelper.getInstance().getUser().loginPlatform)) {
            empty_hint_home_text.setText(UIUtils.getString(R.string.Add_device_hint, UserHelper.getInstance().getUser().account));
        } else {
            empty_hint_home_text.setText(UIUtils.getString(R.string.Add_device_hint, UserHelper.getInstance().getUser().nickName));
        }
        layout.findViewById(R.id.empty_hint_add).setOnClickListener(this);
        xRefreshView.setEmptyView(layout);

        // A null owner means the device is the user's own, so its id opens the live screen. A
        // non-null owner means the device was shared by someone else, which shows a notice naming
        // the owner's masked account.
        mAdapter.setmOnItemClickListener(new OnItemClickListener<QueryAllResponseEntity.DeviceBean>() {
            @Override
            public void onItemClick(View itemView, int position, QueryAllResponseEntity.DeviceBean o) {
                if (o != null) {
                    if (o.getOwner() == null) {
                        // 自己的snap
                        ActivitySnapLive.actionStart(getActivity(), o.getId());
                    } else {
                        //别人分享的snap弹窗提示
                        DialogConfirmCancle dialogConfirmCancle = new DialogConfirmCancle(getActivity());
                        if (dialogConfirmCancle.isShowing()) return;
                        String account = o.getOwner().getAccount();
                        // An empty account, or one that StringUtils rejects as an email, ends the
                        // click with no dialog.
                        if (TextUtils.isEmpty(account) || !StringUtils.isEmailValid(account))
                            return;
                        CharSequence sequence = account.subSequence(account.indexOf("@") + 1, account.lastIndexOf("."));
                        String s2 = "xxx";
                        // Only the masked part after the '@' is swapped, not other matches of it.
                        int maskStart = account.indexOf("@") + 1;
                        account = account.substring(0, maskStart) + s2 + account.substring(maskStart + sequence.length());
                        dialogConfirmCancle.show();
                        String message = UIUtils.getString(R.string.Can_not_use_this_snap, account);
                        // The highlight covers the masked account's first occurrence in the
                        // formatted message, from its start index up to start plus its length, in
                        // the theme orange color.
                        CharSequence highLightText = StringUtils.getHighLightText(message, Utils.getContext().getResources().getColor(R.color.color_theme_orange), message.indexOf(account), message.indexOf(account) + account.length());
                        // In DONE mode any click state only dismisses the dialog; the dismiss and
                        // show callbacks do nothing.
                        dialogConfirmCancle.setDialogMode(DialogConfirmCancle.DialogMode.DONE);
                        dialogConfirmCancle.setDialogMessage(highLightText);
                        dialogConfirmCancle.setDialogConfirmCancleListener(new DialogConfirmCancle.DialogConfirmCancleListener() {
                            @Override
                            public void onDialogConfirmCancleClick(DialogConfirmCancle dialog, DialogConfirmCancle.ClickState state) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onDialogConfirmCancelDismiss(DialogConfirmCancle dialog) {

                            }

                            @Override
                            public void onDialogConfirmCancleShow(DialogConfirmCancle dialog) {

                            }

                        });
                    }
                }
            }
        });

        xRefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull-down always reloads the whole list through getData(false), while a pull-up goes
        // through the hasMoreData gate.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) { // 下拉刷新
                getData(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) { // 上拉加载
                if (!hasMoreData) {
                    xRefreshView.stopLoadMore();
                } else {
                    getData(true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness() {
        // Applies the hint flag first, then redraws the adapter from DeviceHelper's cached snap
        // list before the network refresh. When the cache is null or empty, the hint is hidden
        // whatever the flag says.
        mHintLayout.setVisibility(isShoweHint ? View.VISIBLE : View.GONE);
        LongSparseArray<QueryAllResponseEntity.DeviceBean> data = DeviceHelper.getInstance().getSnapList();
        mAdapter.update();
        if (data == null || data.size() == 0) {
            mHintLayout.setVisibility(View.GONE);
        }
        // xRefreshView is assigned only in initView, so this check skips the refresh when that has
        // not run yet.
        if (xRefreshView != null)
            xRefreshView.startRefresh();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void doLazyBusiness() {
        LogUtils.d("doLazyBusiness() called");
        // Lazy loading also starts a refresh, which runs getData(false) through the onRefresh
        // callback.
        if (xRefreshView != null)
            xRefreshView.startRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_right_layout:
                ActivityMore.actionStart(getActivity());
                break;
            case R.id.fragmentMySnap_hint_img:
                // Hides the hint only until onStop sets the flag back to true.
                isShoweHint = false;
                mHintLayout.setVisibility(View.GONE);
                break;
            case R.id.empty_hint_add:
                ActivitySetupSnap.actionStart(getActivity());
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Each time the fragment is shown it reloads the list and sets the title badge from
        // DeviceHelper: a circle dot when devices need an update, otherwise no badge.
        if (xRefreshView != null)
            xRefreshView.startRefresh();
        if (DeviceHelper.getInstance().isNeedUpdataDevice()) {
            titleLayout.getRightTxt().showCirclePointBadge();
        } else {
            titleLayout.getRightTxt().hiddenBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the same refresh and badge logic as show, with titleLayout also null-checked.
        if (xRefreshView != null)
            xRefreshView.startRefresh();
        if (DeviceHelper.getInstance().isNeedUpdataDevice()) {
            if (titleLayout != null)
                titleLayout.getRightTxt().showCirclePointBadge();
        } else {
            if (titleLayout != null)
                titleLayout.getRightTxt().hiddenBadge();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isShoweHint = true;
    }

    /**
     * Builds a request carrying Common.appCode and calls DataManager.getHttpData on a new thread,
     * emitting the response once through onNext. UIObserver hands it to the callback on the main
     * thread. The callback reads the amount only when the data was fetched and is not null.
     */
    private void getUnreadAmount() {
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                GetUnreadAmountReqEntity entity = new GetUnreadAmountReqEntity();
                entity.setProductCode(Common.appCode);
                subscriber.onNext(DataManager.getInstance().getHttpData(entity, GetUnreadAmountResEntity.class));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<GetUnreadAmountResEntity>() {
                    @Override
                    public void getDataFinish(boolean isDataGeted, GetUnreadAmountResEntity data) {

                        if (isDataGeted && data != null) {
                            data.getAmount();
                        }
                    }
                }));
    }

    private void getData(final boolean loadMore) {
        // When offline, it shows a toast and stops whichever indicator matches loadMore. It then
        // returns without contacting DeviceHelper, so the adapter keeps its current items.
        if (!ActivityUIUtils.isNetConnected()) {
            ToastUtils.showLong(R.string.network);
            if (loadMore)
                xRefreshView.stopLoadMore();
            else
                xRefreshView.stopRefresh();
            return;
        }
        // The list lives in DeviceHelper; this fragment only redraws from it once updateSnapList
        // reports back through onFinsh.
        DeviceHelper.getInstance().updateSnapList(new DeviceHelper.IUpdateDevices() {
            @Override
            public void onFinsh(boolean isSuc) {
                // On success, the adapter reloads and the hint is hidden if the updated list is
                // null or empty. On failure, a toast is shown and the adapter is not updated, so
                // it keeps the previous items.
                if (isSuc) {
                    mAdapter.update();
                    if (DeviceHelper.getInstance().getSnapList() == null || DeviceHelper.getInstance().getSnapList().size() == 0) {
                        mHintLayout.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showLong(R.string.activityRegistFail_tv2);
                }
                // Runs for both outcomes so the pull-down or pull-up indicator never stays stuck;
                // loadMore picks which one to stop.
                if (loadMore) {
                    xRefreshView.stopLoadMore();
                } else {
                    xRefreshView.stopRefresh();
                }
                mSnapLoading.setVisibility(View.GONE);
            }
        });
    }
}
