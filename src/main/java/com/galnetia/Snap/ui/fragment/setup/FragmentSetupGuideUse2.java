/*
 * Second guide step, whose texts and animation depend on the static ActivitySetupSnap.mSnapType.
 * onCreateView caches the views, and each show() made while visible restyles them. For type 1 the
 * title is hidden and the guide animation shows with a fixed hint. Any other type shows a router
 * animation, a second title and a hint built from the SSID the phone is connected to. The left
 * button reports Back or Home depending on the type, the right one reports Next, and both go to
 * the hook given in newInstance.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.braravel.utils.WifiHelper;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.common.utils.UIUtils;

import pl.droidsonroids.gif.GifImageView;

public class FragmentSetupGuideUse2 extends FragmentSetupGuideUseBase implements View.OnClickListener {
    /**
     * These views are cached in onCreateView and rewritten in show(), so show() relies on the view
     * already existing.
     */
    private GifImageView mGifImageView;
    private TextView title;
    private TextView hint;
    private Button button_1;
    private Button button_2;

    public static FragmentSetupGuideUse2 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse2 newFragment = new FragmentSetupGuideUse2();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_2, container, false);

        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_guide_use_2_gif);
        mGifImageView.setImageResource(R.drawable.setup_guide_use_2);
        title = (TextView) view.findViewById(R.id.title);
        hint = (TextView) view.findViewById(R.id.hint);
        button_1 = (Button) view.findViewById(R.id.button_1);
        button_2 = (Button) view.findViewById(R.id.button_2);
        button_1.setOnClickListener(this);
        button_2.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.button_1:
            // Back sends Back for snap type 1 and Home for any other type. The host decides what each
            // code does.
            if (ActivitySetupSnap.mSnapType == 1) {
                if (selectHook != null) {
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.Back);
                }
            }else {
                if (selectHook!=null){
                    selectHook.onSelect(ActivitySetupSnap.SelectHook.Home);
                }
            }

            break;
        // Next is sent the same way for every snap type.
        case R.id.button_2:
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Nothing is restyled while hidden. The type is read again on each visible show(), so a
        // type set before the step becomes visible is the one that takes effect.
        if (isVisibleToUser) {
            // Type 1: the title is hidden and the hint carries the step text instead.
            if (ActivitySetupSnap.mSnapType == 1) {
                mGifImageView.setImageResource(R.drawable.setup_guide_use_2);
                title.setVisibility(View.GONE);
                hint.setVisibility(View.VISIBLE);
                hint.setText(R.string.FragmentSetupGuideUse2_title);
                button_1.setText(R.string.back);
                button_1.setBackgroundResource(R.drawable.radius_button_white_orange_bg);
                button_2.setText(R.string.Next);
                button_2.setBackgroundResource(R.drawable.btn_bg_orange_shadow);
                // Both branches re-enable the right button on every visible show(), so it is
                // always tappable when this step appears.
                button_2.setClickable(true);
            } else {
                // Any other type, for example 2: the router animation is shown with both the title
                // and the hint visible.
                mGifImageView.setImageResource(R.drawable.connect_router);
                title.setVisibility(View.VISIBLE);
                title.setText(R.string.FragmentSetupGuideUse2_title_2);
                hint.setVisibility(View.VISIBLE);
                // The SSID is read again on every visible show(), so a network switch made before
                // returning to this step shows up in the hint.
                hint.setText(UIUtils.getString(R.string.FragmentSetupGuideUse2_title_hint, WifiHelper.getInstance().getConnectionInfo().getSSID()));
                // The button texts and backgrounds match the type 1 branch; only the animation,
                // the title and the hint differ.
                button_1.setText(R.string.back);
                button_1.setBackgroundResource(R.drawable.radius_button_white_orange_bg);
                button_2.setText(R.string.Next);
                button_2.setBackgroundResource(R.drawable.btn_bg_orange_shadow);
                button_2.setClickable(true);
            }
        }

    }

}
