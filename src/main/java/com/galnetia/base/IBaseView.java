package com.galnetia.base;

import android.os.Bundle;
import android.view.View;

/**
 * Screens get clicks through View.OnClickListener and also declare onWidgetClick.
 */
public interface IBaseView extends View.OnClickListener {
    /**
     * bind layout resId
     *
     * @return layoutResID
     */
    int bindLayout();

    /**
     * init all views and add events
     */
    void initView(Bundle savedInstanceState, View contentView);

    /**
     * init data
     */
    void initData(Bundle savedInstanceState);

    /**
     * do business
     */
    void doBusiness();

    /**
     * Separate click entry point from the inherited onClick.
     */
    void onWidgetClick(View view);
}
