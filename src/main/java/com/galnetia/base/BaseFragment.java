/*
 * Fragment base that feeds the IBaseView steps from lifecycle callbacks and keeps the inflated
 * view in mContentView.
 */
package com.galnetia.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

/**
 * Fragment counterpart of BaseActivity: initData, then the view from bindLayout(), then initView
 * with it, then doBusiness.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    protected String TAG = getClass().getSimpleName();

    public Activity mActivity;

    /**
     * Null until onCreateView has inflated bindLayout().
     */
    protected View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so initData must not touch mContentView.
        initData(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = inflater.inflate(bindLayout(), container, false);
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView and doBusiness run only after onCreateView has returned the inflated layout.
        initView(savedInstanceState, view);
        doBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, the fragment's findViewById throws until a new view is inflated.
        mContentView = null;
    }

    @Override
    public void onClick(View view) {
        onWidgetClick(view);
    }

    /**
     * Searches only mContentView. It throws NullPointerException before onCreateView or after
     * onDestroyView.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return mContentView.findViewById(id);
    }
}
