/*
 * Drives the load-more footer of an XRefreshView through the IFooterCallBack methods, switching
 * between a loading row, a no-more-data row, a hint text and a clickable text. The caller stores
 * hasMoreData with setHasMoreData, and onStateRefreshing and onStateFinish read that flag to pick
 * which row to show. show collapses or restores the content view by setting its height to 0 or
 * WRAP_CONTENT, and the showing field tracks the current state so a repeated call with the same
 * value does nothing. initView runs in both constructors before any callback, because every
 * callback uses the views it looks up.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.braravel.utils.LogUtils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.utils.Utils;
import com.galnetia.Snap.R;

public class NoMoreDataFooterView extends LinearLayout implements IFooterCallBack {

	/**
	 * Starts true, so a first show(true) does nothing and only show(false) changes the height.
	 */
	private boolean showing = true;

	private Context mContext;

	private View mContentView;
	private TextView mHintView;
	private TextView mClickView;
	private View mProgressBar;
	private ViewGroup mLoadingLayout;
	private View mNoMoreLayout;
	private TextView mLoadingTextview;

	/**
	 * Defaults to true, so the loading row is used until setHasMoreData(false) is called.
	 */
	private boolean hasMoreData = true;

	public NoMoreDataFooterView(Context context) {
		super(context);
		initView(context);
	}

	public NoMoreDataFooterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
		LogUtils.e("callWhenNotAutoLoadMore 当不是到达底部自动加载更多的时候，需要自己写点击事件 ");
		// The child at index 1 is treated as the scrolling content; if it is not a RecyclerView,
		// footer visibility and release-to-load-more are left unchanged.
		View contentView = xRefreshView.getChildAt(1);
		if (contentView != null && contentView instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) contentView;
			// For a list too short to fill the screen both calls get false, so show(false)
			// collapses the footer to zero height and release-to-load-more is turned off.
			show(Utils.isRecyclerViewFullscreen(recyclerView));
			xRefreshView.enableReleaseToLoadMore(Utils.isRecyclerViewFullscreen(recyclerView));
		}
		mClickView.setText(R.string.xrefreshview_footer_hint_click);
		// Each call installs a new listener that replaces the previous one, so the click always
		// targets the XRefreshView passed most recently.
		mClickView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				xRefreshView.notifyLoadMore();
			}
		});
	}

	@Override
	public void onStateReady() {
		LogUtils.e("onStateReady 正常状态，例如需要点击footerview才能加载更多，主要是到达底部不自动加载更多时会被调用");
		// Only the hint and spinner are hidden; the loading and no-more rows keep whatever
		// visibility they had.
		mHintView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
	}

	@Override
	public void onStateRefreshing() {
		LogUtils.e("onStateRefreshing 正在刷新 ");
		// The flag chooses between the spinner with loading text and the no-more-data row; the
		// hint and click text are hidden in both branches.
		if (hasMoreData) {
			mLoadingLayout.setVisibility(View.VISIBLE);
			mProgressBar.setVisibility(View.VISIBLE);
			mLoadingTextview.setVisibility(View.VISIBLE);
			mLoadingTextview.setText(R.string.pull_to_refresh_default_footer_loading);
			mNoMoreLayout.setVisibility(View.GONE);
			mHintView.setVisibility(View.GONE);
			mClickView.setVisibility(View.GONE);
		} else {
			mNoMoreLayout.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.GONE);
			mClickView.setVisibility(View.GONE);
		}
		// Restores the height if an earlier show(false) collapsed the footer; otherwise the guard
		// in show makes this a no-op.
		show(true);
	}

	@Override
	public void onReleaseToLoadMore() {
		LogUtils.e("onReleaseToLoadMore 当footerview被上拉时，松开手指即可加载更多 ");
		mHintView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		// mClickView is reused for the release prompt, overwriting the click text set in
		// callWhenNotAutoLoadMore.
		mClickView.setText(R.string.xrefreshview_footer_hint_release);
		mClickView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onStateFinish(boolean success) {
		LogUtils.e("onStateFinish 刷新结束 在此方法中不要调用show()方法 " + success);
		// Unlike onStateRefreshing, this leaves the progress bar and loading text as they were
		// last set.
		if (hasMoreData) {
			mLoadingLayout.setVisibility(View.VISIBLE);
			mNoMoreLayout.setVisibility(View.GONE);
			mHintView.setVisibility(View.GONE);
			mClickView.setVisibility(View.GONE);
		} else {
			mNoMoreLayout.setVisibility(View.VISIBLE);
			mHintView.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.GONE);
			mClickView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStateComplete() {
		LogUtils.e("onStateComplete 已无更多数据 在此方法中不要调用show()方法");
		// The hint is shown on its own; mNoMoreLayout and mLoadingLayout keep their current
		// visibility.
		mHintView.setText(R.string.xrefreshview_footer_hint_complete);
		mHintView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mClickView.setVisibility(View.GONE);
	}

	@Override
	public void show(boolean show) {
		LogUtils.e("show 设置显示或者隐藏footerview 不要在onStateFinish和onStateComplete中调用此方法" + show);
		// 避免重复调用
		if (show == showing) return;
		showing = show;
		// The cast needs the content view's parent in the inflated layout to give it LinearLayout
		// parameters, or it throws ClassCastException.
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		// show(false) keeps the view attached but with height 0, so it takes no space; show(true)
		// lets it size to its content again.
		lp.height = show ? LayoutParams.WRAP_CONTENT : 0;
		mContentView.setLayoutParams(lp);
	}

	@Override
	public boolean isShowing() {
		return showing;
	}

	private void initView(Context context) {
		mContext = context;
		// With this view as root, inflate attaches the layout and returns the root, so moreView is
		// the footer itself and the lookups below search its new children.
		ViewGroup moreView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.refreshview_footer, this);
		moreView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xrefreshview_footer_content);
		mHintView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_hint_textview);
		mClickView = (TextView) moreView.findViewById(R.id.xrefreshview_footer_click_textview);
		mNoMoreLayout = moreView.findViewById(R.id.nomore_layout);
		mLoadingLayout = (ViewGroup) moreView.findViewById(R.id.xrefreshview_footer_loading);
		mProgressBar = moreView.findViewById(R.id.xrefreshview_footer_progressbar);
		mLoadingTextview = (TextView) moreView.findViewById(R.id.xrefreshview_footer_loading_textview);
	}

	@Override
	public int getFooterHeight() {
		// Returns 0 until the view has been measured at least once.
		return getMeasuredHeight();
	}

	/**
	 * Only stores the flag; it takes effect at the next onStateRefreshing or onStateFinish.
	 */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

}
