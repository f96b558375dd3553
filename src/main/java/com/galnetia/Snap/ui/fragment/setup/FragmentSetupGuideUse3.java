/*
 * Third guide step, offering three buttons that report RED_LED, BLUE_LED and Back to the host's
 * hook. Its animation is chosen from the static ActivitySetupSnap.mSnapType: type 1 gets one image
 * and every other value gets the v2 image. The choice is made when the view is built and again on
 * each visible show().
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;

import pl.droidsonroids.gif.GifImageView;

public class FragmentSetupGuideUse3 extends FragmentSetupGuideUseBase implements View.OnClickListener {

    /**
     * Kept so that show() can swap the image after the view is built.
     */
    private GifImageView mGifImageView;

    public static FragmentSetupGuideUse3 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse3 newFragment = new FragmentSetupGuideUse3();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_3, container, false);
        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_guide_use_3_gif);
        
        // The type is also applied here, so the first frame already matches it before any show()
        // call.
        if (1 == ActivitySetupSnap.mSnapType) {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_3);
        } else {
            mGifImageView.setImageResource(R.drawable.setup_guide_use_3_v2);
        }
        view.findViewById(R.id.fragment_setup_guide_use_3_button_red).setOnClickListener(this);
        view.findViewById(R.id.fragment_setup_guide_use_3_button_blue).setOnClickListener(this);
        view.findViewById(R.id.fragment_setup_guide_use_3_button_back).setOnClickListener(this);
        
        return view;
    }
    
    @Override
    public void show() {
        super.show();
        // Done again because mSnapType is a static that can change after this view was built. For
        // example, a view built under type 1 switches to the v2 image if the type is 2 by the time
        // it is shown.
        if (isVisibleToUser) {
            if (1 == ActivitySetupSnap.mSnapType) {
                mGifImageView.setImageResource(R.drawable.setup_guide_use_3);
            } else {
                mGifImageView.setImageResource(R.drawable.setup_guide_use_3_v2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Red sends RED_LED, blue sends BLUE_LED and back sends Back. Any other id is ignored because there is no
        // default case.
        case R.id.fragment_setup_guide_use_3_button_red:
            // In every case a null hook makes the tap do nothing.
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.RED_LED);
            }
            break;
        case R.id.fragment_setup_guide_use_3_button_blue:
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.BLUE_LED);
            }
            break;
        case R.id.fragment_setup_guide_use_3_button_back:
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.Back);
            }
            break;
        }
    }

}
