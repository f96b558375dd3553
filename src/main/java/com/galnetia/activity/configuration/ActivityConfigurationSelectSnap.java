/*
 * Shows a two-column grid of selectable items under a title bar with a close button. Tapping an
 * item records its position as the type of a new ConfigSnap in DeviceHelper and opens
 * ActivityConfigHintUseQRcode. The BaseActivity hooks split the work: bindLayout supplies the
 * layout, initView finds the title bar and RecyclerView, and doBusiness attaches the adapter, grid
 * layout and animator. Clicks on the left title-bar area end up in onWidgetClick, which closes the
 * screen.
 */
package com.galnetia.activity.configuration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.OnItemClickListener;
import com.galnetia.Snap.adapter.SelectSnapRecyclerAdapter;
import com.galnetia.Snap.manager.DeviceHelper;
import com.galnetia.Snap.ui.widget.common.TitleBarLayout;
import com.galnetia.base.BaseActivity;
import com.galnetia.common.utils.UIUtils;
import com.galnetia.entity.ConfigSnap;

import java.util.ArrayList;

public class ActivityConfigurationSelectSnap extends BaseActivity {
    private TitleBarLayout mTitleBar;
    private RecyclerView mRecyclerView;
    private SelectSnapRecyclerAdapter myAdapter;
    private ArrayList list = new ArrayList();
    /**
     * The adapter position is stored directly as the ConfigSnap type, so reordering the adapter's
     * items changes which type is saved; tapping the third cell stores type 2.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            ConfigSnap configSnap = new ConfigSnap();
            configSnap.type = position;
            DeviceHelper.getInstance().setConfigSnap(configSnap);
            // This screen is not finished here, so it stays on the back stack behind the next one.
            ActivityConfigHintUseQRcode.actionStart(mActivity);
        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ActivityConfigurationSelectSnap.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_config_select_snap;
    }

    @Override
    public void initView(Bundle state, View contentView) {
        mTitleBar = (TitleBarLayout) contentView.findViewById(R.id.title_bar);
        mTitleBar.getMiddleUpTxt().setText(UIUtils.getString(R.string.ActivityConfigurationSelectSnap_Add_Snap));
        mTitleBar.getLeftImage().setImageResource(R.drawable.selector_btn_close);
        // The activity itself is the click listener for this view, and onWidgetClick matches on
        // the same view id.
        contentView.findViewById(R.id.titleBar_left_layut).setOnClickListener(this);
        mTitleBar.getCellLine().setVisibility(View.VISIBLE);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
    }

    @Override
    public void initData(@Nullable Bundle state) {

    }

    @Override
    public void doBusiness() {
        // 2. set adapter
        myAdapter = new SelectSnapRecyclerAdapter(mActivity);
        myAdapter.setmOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(myAdapter);
        // 3. set layout manager
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        mRecyclerView.setLayoutManager(manager);
        // 4. add default item animator
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() == R.id.titleBar_left_layut) {
            finish();
        }
    }
}
