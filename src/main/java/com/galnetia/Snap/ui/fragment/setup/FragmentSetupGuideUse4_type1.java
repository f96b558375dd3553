/*
 * Holds the Next button of the type 1 branch in a grey, unclickable style until the network check
 * passes, then turns it orange and clickable. Back and Next are forwarded to the host's hook. A
 * NetCallBack listener is registered in onCreateView and removed in onDestroy, and it drives the
 * recheck on network events. Every check also stores true under FILED_AP_CONFIG1 through SPUtils.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.R;
import com.galnetia.Snap.manager.AppDataManager;
import com.galnetia.Snap.manager.WifiConfigManager;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.utils.NetCallBack;

import pl.droidsonroids.gif.GifImageView;

/**
 * Step that enables Next only while AppDataManager.isGalnetiaSnap accepts the BSSID and SSID held
 * by WifiConfigManager. The check reruns on creation, visible show, resume and every network
 * callback.
 */
public class FragmentSetupGuideUse4_type1 extends FragmentSetupGuideUseBase implements View.OnClickListener {

    /**
     * Assigned in onCreateView. The network listener refreshes only once this is set.
     */
    private Button next;
    private GifImageView mGifImageView;

    public static FragmentSetupGuideUse4_type1 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse4_type1 newFragment = new FragmentSetupGuideUse4_type1();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_4_type1, container, false);
        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_guide_use_4_gif);
        mGifImageView.setImageResource(R.drawable.setup_guide_use_4);
        view.findViewById(R.id.button1).setOnClickListener(this);
        next = (Button) view.findViewById(R.id.button2);
        next.setOnClickListener(this);
        // Runs before the listener is registered, so the button starts in the right state even if
        // no network event ever arrives.
        refreshButton();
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
        if (isVisibleToUser) {
            refreshButton();
        }
    }

    private void refreshButton() {
        // 判断是不是水滴灯
        if (AppDataManager.isGalnetiaSnap(WifiConfigManager.getInstance().getBssid(), WifiConfigManager.getInstance().getSsid())) {
            next.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_bg_orange_shadow));
            next.setClickable(true);
            Log.e(TAG, "snap true");
        } else {
            next.setBackgroundDrawable(getResources().getDrawable(R.drawable.radius_button_c21_bg));
            // Unclickable means taps on Next are ignored, so the host cannot receive Next while
            // the check fails.
            next.setClickable(false);
            Log.e(TAG, "snap false");
        }
        // Written on every refresh, whatever the check returned. Just reaching this step therefore
        // sets the flag, even when Next stays disabled.
        SPUtils.getInstance().put("FILED_AP_CONFIG1", true);
        Log.e(TAG, "FILED_AP_CONFIG");
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on resume, for example after the user comes back from the system Wi-Fi
        // settings.
        refreshButton();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
       // The flag is copied into the shared field before show() reads it, so becoming visible
       // reruns the check and becoming hidden does nothing.
       super.setUserVisibleHint(isVisibleToUser);
       this.isVisibleToUser=isVisibleToUser;
       Log.e(TAG, " setUserVisibleHint "+isVisibleToUser);
       show();
    }

    /**
     * Reruns the check on every connectivity event whatever its type value. The null test skips
     * events that arrive before the button exists.
     */
    private NetCallBack.NetConnectCallBack mNetConnectCallBack = new NetCallBack.NetConnectCallBack() {

        @Override
        public void connect(int type) {
            if (next != null) {
                refreshButton();
            }

        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView, so the listener stops receiving events once
        // the fragment is destroyed.
        NetCallBack.getInstance().unregisterCallBack(mNetConnectCallBack);
    }
}
