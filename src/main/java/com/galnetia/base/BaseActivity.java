package com.galnetia.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen that runs the IBaseView steps in order: initData, then the content view from
 * bindLayout(), then initView with that view, then doBusiness.
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseView {

    protected String TAG = getClass().getSimpleName();

    public Activity mActivity;

    protected View mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initData(savedInstanceState);
        mContentView = LayoutInflater.from(this).inflate(bindLayout(), null);
        setContentView(mContentView);
        initView(savedInstanceState, mContentView);
        doBusiness();
    }

    /**
     * Hands every click on to onWidgetClick; subclasses may override it to handle clicks here.
     */
    @Override
    public void onClick(View view) {
        onWidgetClick(view);
    }
}
