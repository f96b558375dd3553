/*
 * Shows a paged list of messages with pull-to-refresh and load-more, marks messages as read, and
 * opens each message's redirect URL in a browser or an in-app web page. The two swipe listeners
 * are the only callers of getMessageList, which builds an RxJava Observable that runs the HTTP
 * call on a new thread. The result comes back on the main thread through UIObserver into a
 * UIGetDataCallBack. CUR_PAGE, mList and hasMoreData are shared by those callbacks, the scroll
 * listener and onResume. getUnreadAmount runs on each resume and after a successful mark-read, and
 * shows the "read all" title text only while the unread count is non-zero.
 */
package com.galnetia.Snap.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.Utils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.OnRecyclerViewItemClickListener;
import com.galnetia.Snap.adapter.RecyclerMessageListAdapter;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.UIGetDataCallBack;
import com.galnetia.Snap.data.UIObserver;
import com.galnetia.Snap.data.entity.req.ops.GetMessageListReqEntity;
import com.galnetia.Snap.data.entity.req.ops.GetUnreadAmountReqEntity;
import com.galnetia.Snap.data.entity.req.ops.MarkMessageReqEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.ops.GetMessageListResEntity;
import com.galnetia.Snap.data.entity.res.ops.GetMessageListResEntity.MessageListBean;
import com.galnetia.Snap.data.entity.res.ops.GetUnreadAmountResEntity;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.Snap.utils.ActivityUIUtils;
import com.galnetia.common.manager.ThreadManager;
import com.galnetia.common.utils.UIUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uses its own TitleBarLayout from the inflated layout and implements OnClickListener for the back
 * image and the "read all" text.
 */
public class ActivityMessageList extends ActivityBase implements View.OnClickListener {

    /**
     * One-based page number that the next request sends. It is raised before a load-more, set to 1
     * on refresh, and lowered again if a load-more fails.
     */
    private int CUR_PAGE = 1; //第几页
    /**
     * Rows shown by the adapter. A successful refresh replaces the list and a load-more appends to
     * it.
     */
    private ArrayList<MessageListBean> mList = new ArrayList<>();//消息列表数据
    private TitleBarLayout mTitleBarLayout;
    /**
     * The starting value 100 only holds until the first non-empty response overwrites it.
     */
    private int totalPage = 100;//总页数
    /**
     * Read by the scroll listener to allow load-more at the bottom, and passed to the adapter
     * after each load.
     */
    private boolean hasMoreData = true;//是否还有更多数据
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView mRecyclerView;
    private RecyclerMessageListAdapter mAdapter;
    private RelativeLayout mEmptyLayout;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityMessageList.class);
        context.startActivity(intent);
    }

    /**
     * The null check skips this if the view has not been built yet. Setting the layout to
     * refreshing is what leads to the refresh listener and so to loading page 1.
     */
    @Override
    protected void onLoadData() {
        //首次进入，设置刷新
        if (null != swipeToLoadLayout) {
            mEmptyLayout.setVisibility(View.GONE);
            CUR_PAGE = 1;
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    @Override
    protected TitleBarConfig getTitleBarConfig() {
        // The base title bar is hidden because this screen builds its own title bar from the
        // layout.
        return new TitleBarConfig()
                .setShowTitleBar(false);
    }

    @Override
    protected void onTitleBarBtnClick(View view, TitleBarConfig.TitleBtnClickState clickState) {

    }

    @Override
    protected View onCreateSubActivityView(LayoutInflater inflater) {
        ViewGroup viewGroup = (ViewGroup) UIUtils.inflate(R.layout.activity_message_list);
        mTitleBarLayout = viewGroup.findViewById(R.id.titleLayout1);
        mTitleBarLayout.setBackgroundColor(Utils.getContext().getResources().getColor(R.color.color_titleBar_bkg));
        mTitleBarLayout.getLeftImage().setImageResource(R.drawable.selector_btn_back);
        mTitleBarLayout.getLeftImage().setOnClickListener(this);
        mTitleBarLayout.getMiddleUpTxt().setText(UIUtils.getString(R.string.activityInfomation_title));
        mTitleBarLayout.getRightTxt().setText(UIUtils.getString(R.string.ActivityMessageList_read_all));
        mTitleBarLayout.getRightTxt().setTextColor(Utils.getContext().getResources().getColor(R.color.brackground_color_5));
        mTitleBarLayout.getRightTxt().setOnClickListener(this);
        // The "read all" text starts hidden; getUnreadAmount makes it visible when the server
        // reports unread messages.
        mTitleBarLayout.getRightTxt().setVisibility(View.GONE);

        mRecyclerView = viewGroup.findViewById(R.id.recyclerView);
        mAdapter = new RecyclerMessageListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        swipeToLoadLayout = viewGroup.findViewById(R.id.swipeToLoadLayout);
        // These two listeners are the only places that call getMessageList.
        swipeToLoadLayout.setOnRefreshListener(mOnRefreshListener);
        swipeToLoadLayout.setOnLoadMoreListener(mOnLoadMoreListener);

        mEmptyLayout = viewGroup.findViewById(R.id.emptyView);

        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<MessageListBean>() {
            @Override
            public void onItemClick(View itemView, final MessageListBean entity, final int position) {
                if(null == entity){
                    return;
                }
                if (null != entity  && !TextUtils.isEmpty(entity.getRedirectURL())) {
                    //将未读消息标记为已读
                    if (entity.getRead() == 0) {
                        ThreadManager.getLongPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<Long> list = new ArrayList<>();
                                list.add(entity.getId());
                                MarkMessageReqEntity markMessageReqEntity = new MarkMessageReqEntity();
                                markMessageReqEntity.setProductCode(Common.appCode);
                                markMessageReqEntity.setIds(list);
                                //同步请求
                                BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(markMessageReqEntity, BaseResponseEntity.class);
                                if (responseEntity.isSuccess()) {
                                    entity.setRead(1);
                                }

                            }
                        });

                    }
                    LogUtils.e(entity.getRedirectURL());
                    String redirectURL = entity.getRedirectURL();
                    if(!TextUtils.isEmpty(redirectURL)){
                        // Appends the cookie as an sid query parameter, choosing the separator by
                        // whether a query already exists. For example "path?a=1" becomes
                        // "path?a=1&sid=C" and "path" becomes "path?sid=C".
                        if (redirectURL.contains("?")) {
                            redirectURL = redirectURL + "&sid=" + DataManager.getInstance().getCookie();
                        } else {
                            redirectURL = redirectURL + "?sid=" + DataManager.getInstance().getCookie();
                        }
                        // A target of 2 opens the system viewer for the URL, 0 or 1 opens the
                        // in-app web page, and any other value opens nothing.
                        if (entity.getTargetBrowser() == 2) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(redirectURL);
                            intent.setData(content_url);
                            startActivity(intent);
                        } else if (entity.getTargetBrowser() == 1 || entity.getTargetBrowser() == 0) {
                            ActivityWebViewPage.actionStart(ActivityMessageList.this.mContext, redirectURL);
                        }
                    }

                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override public void onScrollStateChanged(RecyclerView recyclerView,
                int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    // canScrollVertically(1) is false only at the bottom, so load-more is offered
                    // only there and only while hasMoreData is true.
                    if (!recyclerView.canScrollVertically(1)) {//到底
                        if (ActivityMessageList.this.hasMoreData) {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }

                    }else{
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    }

                    // Pull-to-refresh is allowed only when the list is scrolled to the top.
                    if (!recyclerView.canScrollVertically(-1)) { //到顶
                        swipeToLoadLayout.setRefreshEnabled(true);
                    }else{
                        swipeToLoadLayout.setRefreshEnabled(false);
                    }
                }
            }
        });
        return viewGroup;
    }

    @Override
    protected void onInit() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads page 1 (refresh) or the next page (load-more) and merges the result into mList. It
     * also stops the matching swipe indicator and toggles the empty view.
     */
    private void getMessageList(final boolean isLoadMore) {
        // With no network the page number is left as it is, and both indicators are cleared so the
        // spinner does not stay on.
        if (ActivityUIUtils.isNetConnected()) {
            // The page is changed before subscribing, and the worker thread then reads CUR_PAGE
            // when it builds the request.
            if (isLoadMore) {
                CUR_PAGE++;
            } else {
                CUR_PAGE = 1;
            }
            Observable<BaseResponseEntity> observable = Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
                @Override
                public void call(Subscriber<? super BaseResponseEntity> subscriber) {

                    GetMessageListReqEntity reqEntity = new GetMessageListReqEntity();
                    reqEntity.setPage(CUR_PAGE);
                    reqEntity.setProductCode(Common.appCode);

                    // The body is parsed as GetMessageListResEntity, and UIObserver hands it to
                    // the typed callback below with a success flag.
                    BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(reqEntity, GetMessageListResEntity.class);
                    subscriber.onNext(responseEntity);
                }
            });
            observable.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UIObserver(new UIGetDataCallBack<GetMessageListResEntity>() {
                        @Override
                        public void getDataFinish(boolean isSucess, GetMessageListResEntity datas) {

                            // Stops only the indicator that matches the kind of load that started
                            // this request.
                            if (isLoadMore) {
                                swipeToLoadLayout.setLoadingMore(false);
                            } else {
                                swipeToLoadLayout.setRefreshing(false);
                            }
                            if (isSucess) {
                                if (null != datas && null != datas.getMessageList() && datas.getMessageList().size() > 0) {
                                    totalPage = datas.getTotalPage();
                                    // For example, with totalPage 5 a currentPage of 3 gives true
                                    // and a currentPage of 5 gives false.
                                    hasMoreData = totalPage > datas.getCurrentPage();

                                    if (!isLoadMore) {
                                        if (datas.getMessageList().size() > 0) {
                                            // A refresh starts a new list so rows from earlier
                                            // pages are dropped.
                                            mList = new ArrayList<>();
                                            mList.addAll(datas.getMessageList());
                                            mAdapter.setHasMoreData(ActivityMessageList.this.hasMoreData);
                                            mAdapter.updateData(mList);
                                            mEmptyLayout.setVisibility(View.GONE);
                                        } else {
                                            mEmptyLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (datas.getMessageList().size() > 0) {
                                            // Load-more stays off after appending until the scroll
                                            // listener sees the bottom again with hasMoreData
                                            // still true.
                                            swipeToLoadLayout.setLoadMoreEnabled(false);
                                            mList.addAll(datas.getMessageList());
                                            mAdapter.setHasMoreData(ActivityMessageList.this.hasMoreData);
                                            mAdapter.updateData(mList);
                                            mEmptyLayout.setVisibility(View.GONE);
                                        }
                                    }

                                } else {
                                    // An empty or missing page after a load-more marks the end of
                                    // the data. CUR_PAGE keeps its raised value here.
                                    if (isLoadMore) {      //加载更多
                                        if (mList.size() == 0) {
                                            mEmptyLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            hasMoreData = false;
                                            mAdapter.setHasMoreData(ActivityMessageList.this.hasMoreData);
                                            mAdapter.updateData(mList);
                                        }
                                    } else {          //刷新
                                        // An empty refresh keeps any rows already shown, and shows
                                        // the empty view only if nothing has been loaded.
                                        if (mList.size() == 0) {
                                            mEmptyLayout.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }
                            } else {
                                if (isLoadMore) {
                                    // Undoes the increment so the next load-more asks for the same
                                    // page again. For example, showing page 3, a failed request
                                    // for 4 leaves CUR_PAGE at 3.
                                    CUR_PAGE--;
                                }
                                if (mList.size() == 0) {
                                    mEmptyLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }));
        } else {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onRefreshView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from mList when the screen returns, for example from a web page, and refreshes
        // the unread count that controls the "read all" text.
        mAdapter.updateData(mList);
        getUnreadAmount();
    }

    @Override
    protected void onLowMemoryClear() {

    }

    @Override
    protected void onLowMemoryInit() {

    }

    @Override public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.titleBar_left_img) {
            finish();
        } else if (id == R.id.titleBar_right_txt) {
            // The "read all" action sends a list holding only the id -1 through markReadMessage,
            // which reloads page 1 on success.
            ArrayList<Long> list = new ArrayList<>();
            list.add(-1L);
            markReadMessage(list);
        }
    }

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            getMessageList(false);

        }
    };

    private OnLoadMoreListener mOnLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            getMessageList(true);
        }
    };

    /**
     * 标记消息已读   根据 消息id 列表
     */
    public void markReadMessage(final ArrayList<Long> listID) {
        // A null list returns before any dialog is shown.
        if (null == listID) {
            return;
        }
        // The dialog is dismissed in the callback on both success and failure. On failure the list
        // is not reloaded.
        ActivityMessageList.this.showProgressDialog("");
        Observable<BaseResponseEntity> observable = Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {
                MarkMessageReqEntity markMessageReqEntity = new MarkMessageReqEntity();
                markMessageReqEntity.setProductCode(Common.appCode);
                markMessageReqEntity.setIds(listID);
                // Only the success flag of this response is used by the callback below, not its
                // parsed body.
                BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(markMessageReqEntity, GetMessageListResEntity.class);
                subscriber.onNext(responseEntity);
            }
        });
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<GetMessageListResEntity>() {
                    @Override
                    public void getDataFinish(boolean isSucess, GetMessageListResEntity datas) {
                        ActivityMessageList.this.dismissProgressDialog();
                        if (isSucess) {
                            // Repeats the reset done in onLoadData so page 1 reloads, then
                            // refreshes the unread count. That count can hide the "read all" text
                            // once it reaches zero.
                            if (null != swipeToLoadLayout) {
                                mEmptyLayout.setVisibility(View.GONE);
                                CUR_PAGE = 1;
                                swipeToLoadLayout.setRefreshing(true);
                                getUnreadAmount();
                            }
                        }
                    }
                }));
    }

    // 获取未读消息数量
    private void getUnreadAmount() {
        // Fetches the unread message count on a new thread and sets the visibility of the title
        // bar's right text on the main thread.
        Observable<BaseResponseEntity> observable = Observable.create(new Observable.OnSubscribe<BaseResponseEntity>() {
            @Override
            public void call(Subscriber<? super BaseResponseEntity> subscriber) {

                GetUnreadAmountReqEntity reqEntity = new GetUnreadAmountReqEntity();
                reqEntity.setProductCode(Common.appCode);

                BaseResponseEntity responseEntity = DataManager.getInstance().getHttpData(reqEntity, GetUnreadAmountResEntity.class);
                subscriber.onNext(responseEntity);
            }
        });
        observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UIObserver(new UIGetDataCallBack<GetUnreadAmountResEntity>() {
                    @Override
                    public void getDataFinish(boolean isSucess, GetUnreadAmountResEntity datas) {
                        // On failure or a null body the text keeps its current visibility.
                        if (isSucess) {
                            if (null != datas) {
                                // A count of 0 hides the "read all" text and any other value shows
                                // it. The null checks cover calls made before the title bar
                                // exists.
                                if (datas.getAmount() == 0) {
                                    if (null != mTitleBarLayout) {
                                        mTitleBarLayout.getRightTxt().setVisibility(View.GONE);
                                    }
                                } else {
                                    if (null != mTitleBarLayout) {
                                        mTitleBarLayout.getRightTxt().setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                }));
    }
}
