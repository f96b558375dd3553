/*
 * Final guide step in this group. onCreateView picks the animation and hint once, from the OS
 * level and, on older systems, from the static ActivitySetupSnap.mSnapType. On Android 6.0 and
 * later, a GIF read from the app assets is played with a fixed loop count and the first hint is
 * shown. Earlier versions get a drawable chosen by type and the other hint. There is no show()
 * override, so this choice is not revisited after the view is built.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.utils.NerworkUtils;
import com.galnetia.common.utils.UIUtils;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Step whose animation and hint depend on the OS level. Next records network use before forwarding
 * START_SETUP, and back sends Back.
 */
public class FragmentSetupGuideUse5 extends FragmentSetupGuideUseBase implements View.OnClickListener {
    private GifImageView mGifImageView;
    private TextView mTitle;
    private TextView mTitleHint;
    

    public static FragmentSetupGuideUse5 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse5 newFragment = new FragmentSetupGuideUse5();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_5, container, false);
        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_guide_use_5_gif);
        mTitle = (TextView) view.findViewById(R.id.fragment_setup_guide_use_5_title);
        mTitleHint = (TextView) view.findViewById(R.id.fragment_setup_guide_use_5_hint);
        view.findViewById(R.id.fragment_setup_guide_use_5_button_next).setOnClickListener(this);
        view.findViewById(R.id.fragment_setup_guide_use_5_button_back).setOnClickListener(this);
        
        // VERSION_CODES.M is API 23. A device on API 23 or higher takes the assets branch, and one
        // on API 22 takes the drawable branch.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            mTitleHint.setText(UIUtils.getString(R.string.FragmentSetupGuideUse5_title_hint_1));
            try {
                // Loaded by file name from the assets. If it cannot be read, the IOException is
                // printed and no image is set here.
                GifDrawable gifFromAssets = new GifDrawable(UIUtils.getContext().getAssets(), "setup_guide_use_5_wifi.gif");
                // A loop count of 100 makes the animation stop after 100 plays instead of looping
                // without end.
                gifFromAssets.setLoopCount(100);
                mGifImageView.setImageDrawable(gifFromAssets);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            // Only on older systems does the snap type matter: 1 gets one drawable, every other
            // value gets the v2 drawable.
            if (1 == ActivitySetupSnap.mSnapType) {
                mGifImageView.setImageResource(R.drawable.setup_guide_use_5);
            } else {
                mGifImageView.setImageResource(R.drawable.setup_guide_use_5_v2);
            }
            mTitleHint.setText(UIUtils.getString(R.string.FragmentSetupGuideUse5_title_hint));
        }
        
        

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.fragment_setup_guide_use_5_button_next:
            // Called before the hook check, so the network use is recorded even when no hook is
            // present to advance the step.
            NerworkUtils.networkUse(1);
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.START_SETUP);
            }
            break;
        case R.id.fragment_setup_guide_use_5_button_back:
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.Back);
            }
            break;
        }

    }


}
