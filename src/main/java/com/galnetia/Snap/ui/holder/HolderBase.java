/*
 * Builds a list-item view once through the abstract onInitView hook and refreshes it through
 * onRefreshView, so subclasses only supply layout and data binding. initView inflates with the
 * application context and rejects a null view. When the root is a ViewGroup, it applies
 * FontManager.changeFonts to the whole tree.
 */
package com.galnetia.Snap.ui.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.Snap.manager.FontManager;
import com.galnetia.common.ui.holder.GalnetiaBaseHolder;
import com.galnetia.common.utils.UIUtils;

public abstract class HolderBase<Data> extends GalnetiaBaseHolder<Data> {
    public HolderBase(Data mData) {
        super(mData);
    }

    @Override
    protected View initView() {
        View view = getSubView();
        //改字体
        if (view instanceof ViewGroup) {
            FontManager.changeFonts((ViewGroup) view);
        }
        return view;
    }

    @Override
    protected void refreshView() {
        onRefreshView();
    }

    //--------override this function ----------

    /**
     * 刷新孩子View  ---供孩子们继承
     */
    protected abstract void onRefreshView();

    /**
     * 创建孩子View  ---供孩子们继承
     */
    protected abstract View onInitView(LayoutInflater inflater);

    //-------some tools function------

    /**
     * 获取孩子View
     */
    private View getSubView() {
        View view = onInitView(LayoutInflater.from(UIUtils.getContext()));
        // A null subclass view becomes a RuntimeException here, so initView never hands null to
        // the base holder.
        if (view == null) {
            throw new RuntimeException("getSubView() 函数不能返回NULL!");
        }
        return view;
    }

}
