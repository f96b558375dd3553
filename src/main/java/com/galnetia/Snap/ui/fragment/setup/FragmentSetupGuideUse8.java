/*
 * Builds a set-up page in code: an image that fills the spare height, a centred hint and a
 * full-width Next button. A click on the button reports Next to the activity through the
 * selectHook inherited from FragmentSetupGuideUseBase.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;

/**
 * Step reached only by a type-2 Snap after it has been set up and named (FragmentSetup1_SetUPSNAP
 * sends Next for type 2, and ends the flow for the others). Next moves on to the indicator step.
 */
public class FragmentSetupGuideUse8 extends FragmentSetupGuideUseBase implements View.OnClickListener {

    /**
     * The hook is kept only in a field, not in the fragment's arguments, so a fragment that the
     * system recreates has no hook and its button then does nothing.
     */
    public static FragmentSetupGuideUse8 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse8 newFragment = new FragmentSetupGuideUse8();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER_HORIZONTAL);

        ImageView image = new ImageView(inflater.getContext());
        image.setImageResource(R.drawable.setup_guide_use_7);
        // A height of 0 with weight 1 gives the image all the height left once the hint and the
        // button are measured, so the button stays on screen on short displays.
        view.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1f));

        TextView hint = new TextView(inflater.getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setText(R.string.FragmentSetupGuideUse8_hint);
        view.addView(hint);

        Button next = new Button(inflater.getContext());
        next.setText(R.string.Next);
        next.setBackgroundResource(R.drawable.btn_bg_orange_shadow);
        next.setOnClickListener(this);
        // The button spans the full width and is as tall as its text and background.
        view.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onClick(View v) {
        // This check covers a recreated fragment, whose hook was never set.
        if (selectHook != null) {
            selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
        }
    }
}
