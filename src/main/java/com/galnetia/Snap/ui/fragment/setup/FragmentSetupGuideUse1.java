/*
 * First guide step. It shows a fixed animation, and its single button reports Next to the host's
 * hook. The first time show() runs while the step is visible and attached to an Activity, it also
 * opens a heads-up dialog with a logo, a hint title and one button that only dismisses it. The
 * isHint flag on this instance is what keeps later show() calls from opening the dialog again.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;
import com.galnetia.Snap.ui.dialog.HeadUpDialog;
import com.galnetia.common.utils.UIUtils;

import pl.droidsonroids.gif.GifImageView;

public class FragmentSetupGuideUse1 extends FragmentSetupGuideUseBase implements View.OnClickListener {
    private GifImageView mGifImageView;

    /**
     * Becomes true after the dialog is first built and shown. It lives only on this fragment
     * object, so a new instance starts at false.
     */
    private boolean isHint=false;

    /**
     * The hook is handed over as a plain field, not through fragment arguments. Every click
     * handler checks it for null and does nothing if it is missing.
     */
    public static FragmentSetupGuideUse1 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse1 newFragment = new FragmentSetupGuideUse1();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_1, container, false);
        mGifImageView = (GifImageView) view.findViewById(R.id.fragment_setup_guide_use_1_gif);
        mGifImageView.setImageResource(R.drawable.setup_guide_use_1);
        view.findViewById(R.id.fragment_setup_guide_use_1_button).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_setup_guide_use_1_button) {
            // With no hook the tap is ignored.
            if (selectHook != null) {
                selectHook.onSelect(ActivitySetupSnap.SelectHook.Next);
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The hint dialog is shown only once
        if (isVisibleToUser&&getActivity()!=null&&!isHint){
            HeadUpDialog.Builder builder = new HeadUpDialog.Builder(getActivity());
            builder.setImgLogo(R.drawable.overlay_congrat);
            builder.setTitleHint(UIUtils.getString(R.string.ActivitySetupSnap_headsuo_dialog_title_hint1));
            builder.setShowEdit(false);
            builder.setOneButton(UIUtils.getString(R.string.ActivitySetupSnap_headsuo_dialog_button), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            // Set only after show() on the dialog, so a skipped call leaves the dialog pending for
            // the next visible show().
            isHint=true;
        }

    }


}
