/*
 * Type 2 branch of the fourth step. It runs a device discovery and routes the user by how many
 * devices are found. searchDevices resets the screen to a searching state and starts a
 * PlcSensorDiscoverTask whose listener handles the result. One device goes straight to the hook's
 * onSelectSnap. Two or more bring up a list with its own Next button. None or a null list switch
 * to an empty state with a try-again button. A search starts in onCreateView and again on each
 * visible show(), and the network listener calls show(), so a network event while visible starts
 * another search.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.braravel.utils.Utils;
import cn.braravel.utils.WifiHelper;

import com.galnetia.Snap.R;
import com.galnetia.Snap.adapter.Snap2ListAdapter;
import com.galnetia.Snap.protocol.SeniorDiscoverDeviceProtocol;
import com.galnetia.Snap.task.PlcSensorDiscoverTask;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.widget.SetupSnap2List;
import com.galnetia.Snap.utils.NetCallBack;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class FragmentSetupGuideUse4_type2 extends FragmentSetupGuideUseBase implements View.OnClickListener {

    private GifImageView mGifImageView;

    private Button button1;
    private Button button2;
    private ViewGroup layoutSearch;
    private SetupSnap2List layoutSnap2List;
    private ListView listView;
    /**
     * Rebuilt each time a list is shown. The list's Next button reads the selection from whichever
     * adapter is current.
     */
    private Snap2ListAdapter adapter;
    private TextView mTitle;
    private TextView mHint;

    

    private PlcSensorDiscoverTask.PlcSerchDeviceListener mSensorDiscoverListener = new PlcSensorDiscoverTask.PlcSerchDeviceListener() {

        @Override
        public void onGetDeviceFinish(List<SeniorDiscoverDeviceProtocol.Snap> devices) {
            // A search that ends after the step has closed has no screen to show its result on.
            if (getActivity() == null) {
                return;
            }
            // Examples: null or an empty list leads to the empty state. One device goes to
            // onSelectSnap with no list shown. Three devices give a list of three whose Next stays
            // disabled until a row is checked.
            if (devices != null && devices.size() > 0) {
                if (devices.size() == 1) {
                    if (selectHook != null) {
                        selectHook.onSelectSnap(devices.get(0));
                    }
                } else {
                    showSnapList(devices);
                }
            } else {
                empty();
            }
        }
    };
    /**
     * show() only searches while the step is visible, so events that arrive while it is hidden
     * start nothing.
     */
    private NetCallBack.NetConnectCallBack mNetConnectCallBack = new NetCallBack.NetConnectCallBack() {

        @Override
        public void connect(int type) {
            show();
        }
    };

    private void showSnapList(List<SeniorDiscoverDeviceProtocol.Snap> devices) {
        // Swaps the search layout for the list container. The two are never visible together after
        // this.
        layoutSearch.setVisibility(View.GONE);
        layoutSnap2List.setVisibility(View.VISIBLE);
        adapter = new Snap2ListAdapter(getActivity());
        // The adapter reports whether any row is checked. Next turns orange and clickable when one
        // is, and grey and unclickable when none is.
        adapter.setCheckedChange(new Snap2ListAdapter.ICheckedChange() {

            @Override
            public void checkedChange(boolean isAnyChecked) {
                if (isAnyChecked) {
                    layoutSnap2List.getButton().setClickable(true);
                    layoutSnap2List.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_orange_shadow));
                } else {
                    layoutSnap2List.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_button_c21_bg));
                    layoutSnap2List.getButton().setClickable(false);

                }
            }
        });
        listView.setAdapter(adapter);
        adapter.updateListView(devices);
        layoutSnap2List.getButton().setText(R.string.NEXT);
        layoutSnap2List.getButton().setVisibility(View.VISIBLE);
        // Next starts grey and unclickable until the adapter reports a checked row.
        layoutSnap2List.getButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_button_c21_bg));
        layoutSnap2List.getButton().setClickable(false);
        layoutSnap2List.getButton().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends only when the adapter holds a selected device.
                if (adapter.getSelectSnap() != null) {
                    selectHook.onSelectSnap(adapter.getSelectSnap());
                }
            }
        });
    }

    private void empty() {
        // The empty state reuses the search layout rather than the list, replacing the title, the
        // hint (which names the connected SSID) and the image.
        mTitle.setText(R.string.FragmentSetupGuideUse4_type2_empty_title);
        mHint.setText(Utils.getContext().getResources().getString(R.string.FragmentSetupGuideUse4_type2_empty_hint,WifiHelper.getInstance().getConnectionInfo().getSSID()));
        mGifImageView.setImageResource(R.drawable.snap_search_failed);
        // Back is removed entirely, and the right button becomes Try again.
        button1.setVisibility(View.GONE);
        button2.setText(R.string.try_again);
        button2.setVisibility(View.VISIBLE);
        // This listener replaces any earlier one on the button. Try again runs searchDevices,
        // which hides the button again until the next result.
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchDevices();
            }
        });
    }

    public static FragmentSetupGuideUse4_type2 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse4_type2 newFragment = new FragmentSetupGuideUse4_type2();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_4_type2, container, false);
        layoutSearch = (ViewGroup) view.findViewById(R.id.layout_search);
        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_guide_use_4_gif);
        // The searching animation shows at once; searchDevices sets it again.
        mGifImageView.setImageResource(R.drawable.snap_rairing_progress);
        mTitle = (TextView) view.findViewById(R.id.title);
        mHint = (TextView) view.findViewById(R.id.hint);
        button1 = (Button) view.findViewById(R.id.button1);
        button1.setVisibility(View.GONE);
        button2 = (Button) view.findViewById(R.id.button2);
        // INVISIBLE keeps the button's layout space, while the left button is GONE and takes none.
        button2.setVisibility(View.INVISIBLE);
        layoutSnap2List = (SetupSnap2List) view.findViewById(R.id.layout_snap2_list);
        layoutSnap2List.setVisibility(View.GONE);
        listView = layoutSnap2List.getListView();
        // The search starts as soon as the view exists, before any show() call.
        searchDevices();
        // Registered only after the views above are cached, because show() from the listener
        // touches them through searchDevices.
        NetCallBack.getInstance().registerCallBack(mNetConnectCallBack);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button1:
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.Back);
            }
            break;

        case R.id.button2:
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
            }
            break;
        }
    }

    @Override
    public void show() {
        super.show();
        if (!isVisibleToUser) {
            return;
        }
        // Each visible show() starts a fresh search and resets the title, hint and buttons, even
        // if a list or the empty state is on screen.
        searchDevices();
    }

    private void searchDevices() {
        mGifImageView.setImageResource(R.drawable.snap_rairing_progress);
        mTitle.setText(R.string.FragmentSetupGuideUse4_type2_title);
        mHint.setText("");
        // Both buttons are hidden while a search runs, so neither can be tapped mid-search.
        button1.setVisibility(View.INVISIBLE);
        button2.setVisibility(View.INVISIBLE);
        // 扫描设备的逻辑
        PlcSensorDiscoverTask task = new PlcSensorDiscoverTask();
        // The count and the listener are set before executeLongTask, so the listener is in place
        // when results arrive.
        task.setCount(3);
        task.setListener(mSensorDiscoverListener);
        task.executeLongTask();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so connectivity events stop restarting
        // searches after destruction.
        NetCallBack.getInstance().unregisterCallBack(mNetConnectCallBack);
    }

}
