/*
 * Shows security motion events for one selected day and lets the user play, delete or download
 * each event. querySecurity fetches a per-day summary for the current filter, stores it in
 * motionList keyed by yyyy-MM-dd day strings, and fills the date strip. Choosing a day in the
 * strip shows that day's cached items, or starts a refresh that runs getData and pages through the
 * day's moreItemsUrl. getZones loads the devices and zones for the filter dialog, and the dialog's
 * choice becomes the filter used by the next querySecurity. Each request builds its entity on a
 * new thread, and UIObserver callbacks apply the result on the main thread, where the shared
 * fields are read and written.
 */
package com.galnetia.frament;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.ToastUtils;
import cn.braravel.utils.Utils;

import com.andview.refreshview.XRefreshView;
import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.SecurityRecyclerAdapter;
import com.galnetia.Snap.common.Key;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.mp.QuerySecurityMoreRequestEntity;
import com.galnetia.Snap.data.entity.req.mp.QuerySecurityRequestEntity;
import com.galnetia.Snap.data.entity.req.mp.QuerySecurityZonesEntity;
import com.galnetia.Snap.data.entity.req.mp.SecurityRemoveRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.MotionBean;
import com.galnetia.Snap.data.entity.res.mp.QuerySecurityMoreResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QuerySecurityResponseEntity;
import com.galnetia.Snap.data.entity.res.mp.QuerySecurityZonesResponseEntity;
import com.galnetia.Snap.manager.SnapApplication;
import com.galnetia.Snap.ui.dialog.DialogTwoButton;
import com.galnetia.Snap.ui.dialog.LoadingProgressDialog;
import com.galnetia.Snap.ui.widget.DateSelectView.DateSelectViewLayout;
import com.galnetia.Snap.ui.widget.DateSelectView.DayView;
import com.galnetia.Snap.ui.widget.DateSelectView.WeekView;
import com.galnetia.Snap.ui.widget.JyCustomFilterDialog;
import com.galnetia.Snap.ui.widget.NoMoreDataFooterView;
import com.galnetia.Snap.ui.widget.RefreshViewHeader;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.Snap.utils.download.DownLoadCallback;
import com.galnetia.activity.ActivityMotionPlay;
import com.galnetia.base.BaseLazyFragment;
import com.galnetia.common.utils.SystemUtils;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.view.RecycleViewDivider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Also acts as the EasyPermissions callback target, so permission results can be routed back to
 * requestExternalStorage.
 */
public class SecurityFragment extends BaseLazyFragment implements EasyPermissions.PermissionCallbacks {

    // 申请权限返回的requestcode
    private static final int RC_EXTERNAL_STORAGE = 0x4;

    private TitleBarLayout titleLayout;
    public DateSelectViewLayout mDateSelectViewLayout;
    private XRefreshView xRefreshView;
    private RecyclerView mRecyclerView;
    private SecurityRecyclerAdapter mAdapter;
    private LoadingProgressDialog mLoadingDialog;

    /**
     * Request code passed when starting the play screen; onActivityResult handles a result only
     * when both this code and DELETE_RESULTCODE match.
     */
    public static final int REQUESTCODE = 1;
    public static final int DELETE_RESULTCODE = 2;

    /**
     * Its item list is the first data handed to the adapter in initView, before any day has been
     * loaded.
     */
    private QuerySecurityResponseEntity.DataBean list = new QuerySecurityResponseEntity.DataBean();

    /**
     * Cache of each day's motion data, keyed by a yyyy-MM-dd string. querySecurity replaces the
     * whole map on success, and getData updates or adds single entries as pages arrive.
     */
    private HashMap<String, QuerySecurityResponseEntity.DataBean> motionList = new HashMap<>();

    /**
     * onLoadMore only fetches while this is true; otherwise it just stops the load-more spinner.
     */
    boolean hasLoadMore = true;

    /**
     * Day, in yyyy-MM-dd, on which querySecurity last succeeded. It starts empty, so the first
     * onResume or show always reloads.
     */
    private String querySecurityTime = "";

    /**
     * Day in yyyy-MM-dd that querySecurity falls back to when a response has no days, and that a
     * filter change queries again. It starts as today and then follows the user's choice in the
     * strip.
     */
    private String selectDay;

    private NoMoreDataFooterView mNoMoreDataFooterView;

    /**
     * Motion chosen for download, kept here because the download may only start after the
     * permission dialog returns.
     */
    private MotionBean mDownloadEntity;

    /**
     * Devices with their zones and selection flags, shown in the filter dialog. Empty until
     * getZones succeeds.
     */
    private ArrayList<QuerySecurityZonesResponseEntity.DataBean> deviceList = new ArrayList<>();

    /**
     * Day cell currently highlighted in the strip. getData and the delete handlers read its time
     * to pick the motionList entry, and getData does nothing while it is null.
     */
    private DayView selectDayView;
    /**
     * When true, a pull-down refresh adds reload=true to the request URL. selectDay sets it to
     * false before an automatic refresh, so that one refresh skips the parameter; getData then
     * sets it back to true.
     */
    private boolean isReload = true;

    public static SecurityFragment newInstance() {
        SecurityFragment fragment = new SecurityFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.sercurity_motion_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState, View mView) {
        titleLayout = (TitleBarLayout) findViewById(R.id.titleLayout);
        // 标题
        titleLayout.getMiddleUpTxt().setText(UIUtils.getString(R.string.Security));
        titleLayout.setBackgroundColor(Utils.getContext().getResources().getColor(R.color.color_titleBar_bkg));
        titleLayout.getRightTxt().setText(Utils.getContext().getResources().getText(R.string.Filter));
        titleLayout.getRightTxt().setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_11));
        titleLayout.getRightImage().setVisibility(View.GONE);
        titleLayout.getRightTxt().setOnClickListener(this);

        mDateSelectViewLayout = (DateSelectViewLayout) findViewById(R.id.date_select_layout);
        // The strip shows today and the 30 days before it, with no future days.
        mDateSelectViewLayout.setVisiblefutureDay(0);
        mDateSelectViewLayout.setVisiblePastDay(30);
        // mSelectDay is a field initializer, so it is already set when initView runs, even though
        // it is declared further down.
        mDateSelectViewLayout.setSelectDay(mSelectDay);



        xRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_test_rv);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, R.drawable.divider_mileage));
        // The adapter gets real data later through setData, from selectDay, getData or the delete
        // paths.
        mAdapter = new SecurityRecyclerAdapter(list.getItems(),mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        // Pull-up paging is enabled with auto load. onLoadMore below decides whether a fetch
        // really happens.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(true);
        mNoMoreDataFooterView = new NoMoreDataFooterView(mActivity);
        mAdapter.setCustomLoadMoreView(mNoMoreDataFooterView);
        xRefreshView.setCustomHeaderView(new RefreshViewHeader(mActivity));
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        // Shown by the refresh view when the list has no items.
        View emptyView = UIUtils.inflate(R.layout.view_empty_motion);
        xRefreshView.setEmptyView(emptyView);
        mAdapter.setMotionClick(mMotionClick);
        xRefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A pull-down refresh reloads the selected day from its first page. A pull-up appends the
        // next page using the URL saved from the previous response.
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                getData(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if(hasLoadMore){
                    getData(true);
                }else{
                    xRefreshView.stopLoadMore();
                }
            }

        });
        // 选中当前时间
        Date date = new Date();
        // Today in the same yyyy-MM-dd form used as motionList keys, so the strip can highlight it
        // before any data arrives.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        selectDay = simpleDateFormat.format(date);
        mDateSelectViewLayout.setSelectTime(selectDay);
        mDateSelectViewLayout.updataNotify();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWidgetClick(View view) {
        // Filter button in the title bar. When zones are not loaded yet, this tap only starts
        // getZones; the dialog opens on a later tap, once deviceList is filled.
        if (view.getId() == R.id.titleBar_right_txt) {
            if (deviceList.size() > 0) {
                JyCustomFilterDialog jyCustomFilterDialog = new JyCustomFilterDialog(getContext(), deviceList);
                jyCustomFilterDialog.setFilterSelect(mFilterSelectCallBack);
                jyCustomFilterDialog.show();
            } else {
                getZones();
            }

        }
    }

    @Override
    public void doBusiness() {

    }


    @Override
    public void doLazyBusiness() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips all loading unless this fragment's activity is the one the application tracks as
        // current, which keeps a hidden host activity from issuing requests.
        if(SnapApplication.getApplication().activityLifecycleCallbacks==null||SnapApplication.getApplication().activityLifecycleCallbacks.curActivity!=mActivity){
            return;
        }
        if (getUserVisibleHint()) {
            String now = DateUtils.SDF_YYYY_MM_DD.format(new Date());
            // Reloads the day summary when none has been loaded today, when the application
            // flagged a date/time change, or when there is no entry for today. For example, after
            // midnight querySecurityTime holds the previous day, so the check fails and data is
            // fetched again.
            if (!querySecurityTime.equals(now)||SnapApplication.getApplication().dateTimeChange||motionList==null||motionList.get(now)==null) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingProgressDialog(SnapApplication.getApplication().activityLifecycleCallbacks.curActivity);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
                querySecurity(now);
                // The flag is cleared as soon as the request is sent, not when it succeeds, so a
                // failed load does not retry because of this flag.
                SnapApplication.getApplication().dateTimeChange = false;
            }
            // Zones are refreshed on every visible resume, whether or not the summary was
            // reloaded.
            getZones();
        }
    }

    /**
     * Same reload rule as onResume, for the case where the fragment is shown without a resume. It
     * has no null check on the lifecycle callbacks and no visibility check.
     */
    @Override
    public void show() {
        // As in onResume, this only runs while this fragment's activity is the application's
        // current one.
        if(SnapApplication.getApplication().activityLifecycleCallbacks.curActivity==mActivity){
            String now = DateUtils.SDF_YYYY_MM_DD.format(new Date());
            if (!querySecurityTime.equals(now)||SnapApplication.getApplication().dateTimeChange||motionList==null||motionList.get(now)==null) {
                if (mLoadingDialog == null) {
                    mLoadingDialog = new LoadingProgressDialog(SnapApplication.getApplication().activityLifecycleCallbacks.curActivity);
                }
                if (!mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
                querySecurity(now);
                SnapApplication.getApplication().dateTimeChange = false;
            }
            getZones();
        }
    }

    /**
     * Fetches one page of motions for the selected day. isLoadMore false replaces the day's cached
     * items with the first page, and true appends the next page. Every exit stops the matching
     * spinner, so the refresh view never stays stuck.
     */
    private void getData(boolean isLoadMore) {
        if (!ActivityUIUtils.isNetConnected()) {
            ToastUtils.showLong(R.string.network);
            if (isLoadMore) {
                xRefreshView.stopLoadMore();
            } else {
                xRefreshView.stopRefresh();
            }
            return;
        }
        // Nothing can be paged before querySecurity has filled motionList and a day is selected,
        // because the page URL comes from that day's cached entry.
        if (motionList.size() == 0||selectDayView==null) {
            if (isLoadMore) {
                xRefreshView.stopLoadMore();
            } else {
                xRefreshView.stopRefresh();
            }
            return;
        }
        // The request is built and sent on a new thread, and the result is delivered to
        // getDataFinish on the main thread.
        Observable.create(new Observable.OnSubscribe<QuerySecurityMoreResponseEntity>() {
            @Override
            public void call(Subscriber<? super QuerySecurityMoreResponseEntity> subscriber) {
                QuerySecurityMoreRequestEntity mQuerySecurityMoreRequestEntity = new QuerySecurityMoreRequestEntity();
                mQuerySecurityMoreRequestEntity.setRequestType("GET");
                QuerySecurityResponseEntity.DataBean dataBean = motionList.get(selectDayView.getTime());
                // This runs on the worker thread, so the spinner is stopped on the main thread;
                // that is the only end of this path, because no value is emitted.
                if (dataBean == null) {
                    Utils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (isLoadMore) {
                                xRefreshView.stopLoadMore();
                            } else {
                                xRefreshView.stopRefresh();
                            }
                        }
                    });
                    return;
                }
                // The server's moreItemsUrl is used as is, and the query string may be extended
                // only on a refresh.
                StringBuffer stringBuffer = new StringBuffer(dataBean.getMoreItemsUrl());
                if (!isLoadMore) {
                    // Chooses the separator by whether a query string already exists. For example,
                    // "/motions?page=2" becomes "/motions?page=2&reload=true", and "/motions"
                    // becomes "/motions?reload=true".
                    if(isReload){
                        if (stringBuffer.toString().contains("?")) {
                            stringBuffer.append("&").append("reload=true");
                        }else{
                            stringBuffer.append("?").append("reload=true");
                        }
                    }else{
                        // This refresh came from selectDay, which turned isReload off, so the URL
                        // stays unchanged and the flag is restored for later manual refreshes.
                        isReload = true;
                    }
                }
                mQuerySecurityMoreRequestEntity.setUrl(stringBuffer.toString());
                subscriber.onNext((QuerySecurityMoreResponseEntity) DataManager.getInstance().getHttpData(mQuerySecurityMoreRequestEntity, QuerySecurityMoreResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver<QuerySecurityMoreResponseEntity>(new UIGetDataCallBack<QuerySecurityMoreResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, QuerySecurityMoreResponseEntity baseResponseEntity) {
                        LogUtils.e(" isSuccess "+isSuccess);
                        if (isSuccess) {
                            QuerySecurityMoreResponseEntity.DataBean data = baseResponseEntity.getData();
                            QuerySecurityResponseEntity.DataBean dataBean = new QuerySecurityResponseEntity.DataBean();
                            // This local variable hides the field of the same name and holds the
                            // response's day, which may differ from the day now selected.
                            String selectDay = "";
                            if (data != null) {
                                try {
                                    // Converts the response date from yyyyMMdd to the yyyy-MM-dd
                                    // key form. If parsing throws, the key stays as initialised.
                                    Date date = DateUtils.getDateString(data.getDate(), DateUtils.SDF_yyyyMMdd);
                                    selectDay = DateUtils.SDF_YYYY_MM_DD.format(date);
                                } catch (Exception e) {

                                }
                                dataBean = motionList.get(selectDay);
                                if (dataBean == null) {
                                    dataBean = new QuerySecurityResponseEntity.DataBean();
                                }
                                // Saving the new moreItemsUrl makes the next load-more request the
                                // following page.
                                dataBean.setMoreItemsUrl(data.getMoreItemsUrl());
                                // A refresh starts a new list, and a load-more adds to the
                                // existing one. For example, 20 cached items plus a 10-item page
                                // give 30.
                                if (dataBean.getItems() == null ||!isLoadMore) {
                                    dataBean.setItems(new ArrayList<>());
                                }
                                if (data.getItems() != null) {
                                    dataBean.getItems().addAll(data.getItems());
                                }
                                motionList.put(selectDay, dataBean);
                            }
                            // An empty or missing page tells the footer there is no more data. Any
                            // page with items keeps paging on.
                            if (data == null || data.getItems() == null || data.getItems().size() == 0) {
                                mNoMoreDataFooterView.setHasMoreData(false);
                            } else {
                                mNoMoreDataFooterView.setHasMoreData(true);
                            }
                            // The list is redrawn only if the user is still on the day this
                            // response belongs to. After a switch to another day the page is only
                            // cached.
                            if (selectDayView.getTime().equals(selectDay)) {
                                mAdapter.setData(dataBean.getItems());
                            }
                        } else {
                            ToastUtils.showLong(R.string.Loading_failed);
                        }
                        if (isLoadMore) {
                            xRefreshView.stopLoadMore();
                        } else {
                            xRefreshView.stopRefresh();
                        }
                    }
                }));
    }

    /**
     * Loads the summary of recent days for the current zone filter, rebuilds motionList from it
     * and refreshes the date strip. It also picks the day to select. Callers show mLoadingDialog
     * first, and every path through here dismisses it.
     */
    private void querySecurity(String selectDate) {
        if (TextUtils.isEmpty(selectDate)) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            return;
        }
        LogUtils.d("querySecurity ");
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                QuerySecurityRequestEntity mQuerySecurityRequestEntity = new QuerySecurityRequestEntity();
                // filter is null when no device is selected, so the request is then sent with no
                // zone list.
                mQuerySecurityRequestEntity.setIncludeZone(filter);
                String date = "";
                try {
                    Date mDate = DateUtils.getDateString(selectDate, DateUtils.SDF_YYYY_MM_DD);
                    // The request needs the day without separators, so yyyy-MM-dd is reformatted
                    // as yyyyMMdd.
                    date = new SimpleDateFormat("yyyyMMdd").format(mDate);
                } catch (Exception e) {

                }
                mQuerySecurityRequestEntity.setDate(date);
                subscriber.onNext(DataManager.getInstance().getHttpData(mQuerySecurityRequestEntity, QuerySecurityResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<QuerySecurityResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, QuerySecurityResponseEntity baseResponseEntity) {
                        if (mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }
                        if (isSuccess) {
                            // A new map replaces the old cache, so pages fetched earlier for any
                            // day are dropped.
                            motionList = new HashMap<>();
                            ArrayList<String> dayList = new ArrayList<>();
                            List<QuerySecurityResponseEntity.DataBean> datas = baseResponseEntity.getData();
                            String defaultSelectDay = "";
                            if (datas != null) {
                                for (QuerySecurityResponseEntity.DataBean e : datas) {
                                    Date date = DateUtils.getDateString(e.getDate(), new SimpleDateFormat("yyyyMMdd"));
                                    String day = DateUtils.getCalendarString(date.getTime(), DateUtils.SDF_YYYY_MM_DD);
                                    dayList.add(day);
                                    // Because this runs for each day in response order, the last
                                    // day that has items becomes the default. For example, if the
                                    // second and fourth of five days have items, the fourth is
                                    // selected.
                                    if (e.getItems() != null && e.getItems().size() > 0) {
                                        defaultSelectDay = DateUtils.getCalendarString(date.getTime(), DateUtils.SDF_YYYY_MM_DD);
                                    }
                                    motionList.put(day, e);
                                }
                            }

                            // With no day that has items, the first returned day is chosen; with
                            // no days at all, the current selectDay is kept.
                            if (TextUtils.isEmpty(defaultSelectDay)) {
                                if (datas != null && datas.size() > 0) {
                                    Date date = DateUtils.getDateString(datas.get(0).getDate(), new SimpleDateFormat("yyyyMMdd"));
                                    defaultSelectDay = DateUtils.getCalendarString(date.getTime(), DateUtils.SDF_YYYY_MM_DD);
                                } else {
                                    defaultSelectDay = selectDay;
                                }
                            }
                            // The strip is given the day to select and the list of days that have
                            // entries, then redrawn. Selecting a day there leads back into
                            // mSelectDay.selectDay.
                            mDateSelectViewLayout.setSelectTime(defaultSelectDay);
                            mDateSelectViewLayout.setDate(dayList);
                            mDateSelectViewLayout.updataNotify();
                            // Stamped only on success, so onResume and show keep retrying after a
                            // failure.
                            querySecurityTime = DateUtils.SDF_YYYY_MM_DD.format(new Date());
                        } else {
                            ToastUtils.showShort(R.string.Loading_failed);
                        }
                    }
                }));
    }

    /**
     * Row actions from the adapter: open the player, confirm and delete, or download.
     */
    private SecurityRecyclerAdapter.MotionClick mMotionClick = new SecurityRecyclerAdapter.MotionClick() {
        @Override
        public void onClickItem(MotionBean entity) {
            // Opened for a result, so a deletion made in the player comes back through
            // onActivityResult.
            ActivityMotionPlay.actionStartForResult(SecurityFragment.this, entity,REQUESTCODE);
        }

        // Asks for confirmation first. Only confirm sends the remove request and shows the loading
        // dialog, and cancel does nothing.
        @Override
        public void onDelete(MotionBean entity) {
            DialogTwoButton dialog = new DialogTwoButton(mActivity);
            dialog.setListener(new DialogTwoButton.DialogSelectListener() {
                @Override
                public void confirm() {
                    if (mLoadingDialog == null) {
                        mLoadingDialog = new LoadingProgressDialog(SnapApplication.getApplication().activityLifecycleCallbacks.curActivity);
                    }
                    if (!mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                    Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                        @Override
                        public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                            SecurityRemoveRequestEntity mSecurityRemoveRequestEntity = new SecurityRemoveRequestEntity();
                            // The server identifies the event by the device id together with the
                            // event id.
                            mSecurityRemoveRequestEntity.setDeviceId(entity.getDeviceId());
                            mSecurityRemoveRequestEntity.setId(entity.getId());
                            subscriber.onNext(DataManager.getInstance().getHttpData(mSecurityRemoveRequestEntity, BaseResponseEntity.class));
                        }
                    }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new UIObserver<BaseResponseEntity>(new UIGetDataCallBack<BaseResponseEntity>() {
                                @Override
                                public void getDataFinish(boolean isSuccess, BaseResponseEntity baseResponseEntity) {
                                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                        mLoadingDialog.cancel();
                                    }

                                    if (isSuccess) {
                                        QuerySecurityResponseEntity.DataBean data = motionList.get(selectDayView.getTime());
                                        // List.remove uses equals, so the row disappears only if
                                        // the cached list holds a MotionBean equal to the one
                                        // clicked.
                                        data.getItems().remove(entity);
                                        motionList.put(selectDayView.getTime(), data);
                                        mAdapter.setData(data.getItems());
                                    } else {
                                        ToastUtils.showLong(R.string.Delete_failed);
                                    }
                                }
                            }));
                }

                @Override
                public void cancle() {

                }
            });
            dialog.show();
            // The message is set after show(), which is the order this dialog is used in here.
            dialog.setDialogMessage(UIUtils.getString(R.string.Delete_hint));
        }

        @Override
        public void onDownLoad(MotionBean entity) {
            // Stored before the permission check because, once permission is granted,
            // requestExternalStorage runs again with no arguments and downloads this field.
            mDownloadEntity = entity;
            requestExternalStorage();
        }
    };

    /**
     * Handles a tap on a day cell. It moves the highlight, then shows cached items or starts a
     * refresh when the day has no cached items.
     */
    private WeekView.ISelectDay mSelectDay = new WeekView.ISelectDay() {
        @Override
        public void selectDay(DayView view) {
            LogUtils.e(" selectDay " + view.getTime());
            // Days the strip marks as having no data cannot be selected, and the current highlight
            // stays.
            if(!view.getHasData()){
                return;
            }
            // Restores the previous cell's normal look, including its data marker. The month title
            // is updated only when a previous day existed.
            if (selectDayView != null) {
                selectDayView.getDayText().setTextColor(Utils.getContext().getResources().getColor(R.color.text_color_11));
                selectDayView.setBg(0);
                if(selectDayView.getHasData()){
                    selectDayView.getDayimg().setVisibility(View.VISIBLE);
                }
                mDateSelectViewLayout.SetMonth(view.getTimeTitle());
            }
            // The new cell gets the current-day background, hides its marker and uses white text,
            // and its time becomes the field selectDay.
            selectDayView = view;
            selectDay = selectDayView.getTime();
            selectDayView.setBg(R.drawable.icon_bg_current);
            selectDayView.getDayimg().setVisibility(View.GONE);
            selectDayView.getDayText().setTextColor(Utils.getContext().getResources().getColor(R.color.new_white));
            QuerySecurityResponseEntity.DataBean itemsBeanList = motionList.get(view.getTime());
            if(itemsBeanList==null){
                return;
            }
            // A cached entry with no items is loaded through a refresh. Turning isReload off means
            // that refresh does not add reload=true, and the footer is reset so paging can run
            // again.
            if (itemsBeanList.getItems() == null || itemsBeanList.getItems().size() <= 0) {
                isReload = false;
                mNoMoreDataFooterView.setHasMoreData(true);
                xRefreshView.startRefresh();
            } else {
                mAdapter.setData(itemsBeanList.getItems());
            }

        }

        @Override
        public String getSelectTime() {
            return null;
        }
    };

    /**
     * Zone filter sent by querySecurity. It starts empty and becomes null after a filter choice
     * with no selected devices.
     */
    private ArrayList<QuerySecurityRequestEntity.IncludeZoneBean> filter = new ArrayList<>();
    /**
     * Applies the dialog's choice. The returned list becomes deviceList, the filter is rebuilt
     * from its flags, and the summary is reloaded for the current day with the loading dialog
     * shown.
     */
    private JyCustomFilterDialog.FilterSelectCallBack mFilterSelectCallBack = new JyCustomFilterDialog.FilterSelectCallBack() {
        @Override
        public void filterSelect(ArrayList<QuerySecurityZonesResponseEntity.DataBean> list) {
            deviceList = list;
            filter = getFilter();
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingProgressDialog(SnapApplication.getApplication().activityLifecycleCallbacks.curActivity);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            querySecurity(selectDay);
        }
    };


    /**
     * A motion with no video URL gets the clip message instead of a download.
     */
    private void downloadMotion(MotionBean motion) {
        String videoUrl = motion.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            downLoad(videoUrl);
        } else {
            // 下载失败
            showDownLoadHint(UIUtils.getString(R.string.Motion_video_download_clip));
        }
    }

    /**
     * Shows the start message, then downloads. From API 33 the system download helper is used;
     * below that, a file download runs with callbacks for success and error.
     */
    private void downLoad(String downloadPath) {
        showDownLoadHint(UIUtils.getString(R.string.download_start));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 33及以上直接用系统的下载功能
            UIHelper.systemDownLoad(downloadPath);
        } else {
            LogUtils.e(" downloadPath  " + downloadPath);
            UIHelper.downLoadFile(downloadPath, new DownLoadCallback() {
                @Override
                public void onSuccess(final File file) {
                    super.onSuccess(file);
                    // The callback is posted to the main thread, which the toast and broadcast
                    // require.
                    Utils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            showDownLoadHint(UIUtils.getString(R.string.download_completed));
                            // Asks the media scanner to index the new file so it appears in media
                            // apps.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri = Uri.fromFile(file);
                            intent.setData(uri);
                            Utils.getContext().sendBroadcast(intent);
                        }
                    });
                }

                @Override
                public void onError(final File file, String error) {
                    super.onError(file, error);
                    // The error string "404" gets the clip message; any other error gets the
                    // general retry message.
                    if ("404".equals(error)) {
                        // 下载失败
                        showDownLoadHint(UIUtils.getString(R.string.Motion_video_download_clip));
                    } else {
                        // 下载失败，请重新下载
                        showDownLoadHint(UIUtils.getString(R.string.download_failed));
                    }
                }
            });
        }
    }

    private void showDownLoadHint(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * EasyPermissions calls this method again once RC_EXTERNAL_STORAGE is granted, which completes
     * a download that was waiting for permission.
     */
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        // From API 33 no storage permission is requested before downloading.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            downloadMotion(mDownloadEntity);
        } else if (EasyPermissions.hasPermissions(mActivity, SystemUtils.EXTERNAL_STORAGE)) {
            downloadMotion(mDownloadEntity);
        } else {
            // Shows the rationale and asks for storage access. The result comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_EXTERNAL_STORAGE),
                    RC_EXTERNAL_STORAGE, SystemUtils.EXTERNAL_STORAGE);
        }
    }

    /**
     * 权限申请成功回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The download itself is started by the annotated requestExternalStorage.
        LogUtils.e("onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * 权限拒绝回调
     *
     * @param requestCode
     * @param perms
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions lets it call the callbacks here and rerun the
        // annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.e(" onActivityResult  requestCode "+requestCode+" resultCode "+resultCode+data);
        // Handles only the player closing with a deletion. The deleted motion comes back as a
        // serializable extra under Key.KEY_MOTION.
        if (requestCode ==REQUESTCODE&&resultCode==DELETE_RESULTCODE) {
            MotionBean entity = (MotionBean) data.getSerializableExtra(Key.KEY_MOTION);
            if(entity!=null&&motionList!=null&&selectDayView!=null) {
                QuerySecurityResponseEntity.DataBean dataBean = motionList.get(selectDayView.getTime());
                if(dataBean!=null) {
                    // Removes the motion from the selected day's cache with equals matching, then
                    // redraws the list.
                    dataBean.getItems().remove(entity);
                    motionList.put(selectDayView.getTime(), dataBean);
                    mAdapter.setData(dataBean.getItems());
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 获取所有设备Zones
    private void getZones() {
        // Fetches all devices and their zones. The user's current zone choices are copied onto the
        // new data before it replaces deviceList.
        LogUtils.d("getZones ");
        Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                QuerySecurityZonesEntity entity = new QuerySecurityZonesEntity();
                entity.setRequestType("GET");
                subscriber.onNext(DataManager.getInstance().getHttpData(entity, QuerySecurityZonesResponseEntity.class));
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<QuerySecurityZonesResponseEntity>() {
                    @Override
                    public void getDataFinish(boolean isSuccess, QuerySecurityZonesResponseEntity baseResponseEntity) {

                        if (isSuccess && baseResponseEntity.getData() != null) {
                            ArrayList<String> hasList = new ArrayList<>();
                            // Records each selected zone as device id followed by zone name. For
                            // example, device "D1" with zone "Door" gives "D1Door".
                            for (QuerySecurityZonesResponseEntity.DataBean dataBean : deviceList) {
                                List<QuerySecurityZonesResponseEntity.DataBean.ZonesBean> zones = dataBean.getZones();
                                if (zones == null) {
                                    continue;
                                }
                                for (QuerySecurityZonesResponseEntity.DataBean.ZonesBean zonesBean : zones) {
                                    if (zonesBean.isSelect()) {
                                        hasList.add(dataBean.getDeviceId() + zonesBean.getZoneName());
                                    }
                                }
                            }
                            List<QuerySecurityZonesResponseEntity.DataBean> repDataBean = baseResponseEntity.getData();
                            // Selection flags in the new data are rewritten only when something
                            // was selected before. Otherwise they stay as the server sent them.
                            if (hasList.size() > 0) {
                                for (int i = 0, size = repDataBean.size(); i < size; i++) {
                                    QuerySecurityZonesResponseEntity.DataBean dataBean = repDataBean.get(i);
                                    if (dataBean == null || dataBean.getZones() == null) {
                                        continue;
                                    }
                                    for (int j = 0, size1 = dataBean.getZones().size(); j < size1; j++) {
                                        QuerySecurityZonesResponseEntity.DataBean.ZonesBean zonesBean = dataBean.getZones().get(j);
                                        if (hasList.contains(dataBean.getDeviceId() + zonesBean.getZoneName())) {
                                            // Zones whose key is in hasList are selected, and
                                            // every other zone is deselected.
                                            repDataBean.get(i).getZones().get(j).isSelect(true);
                                        } else {
                                            repDataBean.get(i).getZones().get(j).isSelect(false);
                                        }
                                    }
                                }
                            }
                            // The list contents are replaced rather than the field, so code
                            // holding this list object sees the new devices.
                            deviceList.clear();
                            deviceList.addAll(repDataBean);
                        }
                    }
                }));
    }

    /**
     * Turns deviceList into the request filter. Each selected device gives one entry with its id,
     * name and selected zones.
     */
    private ArrayList<QuerySecurityRequestEntity.IncludeZoneBean> getFilter() {
        ArrayList<QuerySecurityRequestEntity.IncludeZoneBean> beanList = new ArrayList<>();
        for (QuerySecurityZonesResponseEntity.DataBean dataBean : deviceList) {
            if (dataBean.isSelect()) {
                QuerySecurityRequestEntity.IncludeZoneBean bean = new QuerySecurityRequestEntity.IncludeZoneBean();
                bean.setDeviceId(dataBean.getDeviceId());
                bean.setDeviceName(dataBean.getDeviceName());
                bean.setZones(getFilterZones(dataBean.getZones()));
                beanList.add(bean);
            }
        }
        // Gives null rather than an empty list when no device is selected, so querySecurity then
        // sends no zone list.
        return beanList.size() == 0 ? null : beanList;
    }

    /**
     * Copies only the names of selected zones. A device with a null zone list gives an empty list.
     */
    public ArrayList<QuerySecurityRequestEntity.IncludeZoneBean.ZonesBean> getFilterZones(List<QuerySecurityZonesResponseEntity.DataBean.ZonesBean> zones) {
        ArrayList<QuerySecurityRequestEntity.IncludeZoneBean.ZonesBean> zList = new ArrayList<>();
        if (zones == null) {
            return zList;
        }
        for (QuerySecurityZonesResponseEntity.DataBean.ZonesBean bean : zones) {
            if (bean.isSelect()) {
                QuerySecurityRequestEntity.IncludeZoneBean.ZonesBean zonesBean = new QuerySecurityRequestEntity.IncludeZoneBean.ZonesBean();
                zonesBean.setZoneName(bean.getZoneName());
                zList.add(zonesBean);
            }
        }
        return zList;
    }
}
