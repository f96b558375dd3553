package com.galnetia.common.ui.holder;

import android.view.View;

/**
 * Holds one row's data and view: the view is built once by initView, then refreshView fills it
 * from the data.
 */
public abstract class GalnetiaBaseHolder<Data> {
    private Data mData;
    private int mPosition;
    private View mRootView;

    public GalnetiaBaseHolder(Data data) {
        mRootView = initView();
        mRootView.setTag(this);
        setData(data);
    }

    public void setData(Data data) {
        mData = data;
        refreshView();
    }

    public Data getData() {
        return mData;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getRootView() {
        return mRootView;
    }

    protected abstract View initView();

    protected abstract void refreshView();
}
