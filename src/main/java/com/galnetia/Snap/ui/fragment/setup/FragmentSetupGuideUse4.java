/*
 * Fourth guide step that acts only as a container. On the first visible show() it picks a child
 * step by ActivitySetupSnap.mSnapType: the type 1 child for 1, the type 2 child for anything else.
 * It places that child into the content view through the child fragment manager, then forwards
 * this and every later visible show() to it. The child gets the same hook, so its selections reach
 * the host directly.
 */
package com.galnetia.Snap.ui.fragment.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.activity.ActivitySetupSnap;

public class FragmentSetupGuideUse4 extends FragmentSetupGuideUseBase {

    private ViewGroup layout;
    /**
     * Created once. After that the choice stays fixed even if mSnapType changes.
     */
    private FragmentSetupGuideUseBase fragment;

    public static FragmentSetupGuideUse4 newInstance(ActivitySetupSnap.SelectHook selectHookIn) {
        FragmentSetupGuideUse4 newFragment = new FragmentSetupGuideUse4();
        newFragment.selectHook = selectHookIn;
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_guide_use_4_layout, container, false);
        layout = (ViewGroup) view.findViewById(R.id.content);
        return view;
    }

    @Override
    public void show() {
        super.show();
        // While hidden, no child is created and no show() is forwarded.
        if (!isVisibleToUser) {
            return;
        }
        // The child fragment is chosen by snap type and created only once
        if(fragment==null){
        if (ActivitySetupSnap.mSnapType == 1) {
            fragment = FragmentSetupGuideUse4_type1.newInstance(selectHook);
        } else {
            fragment = FragmentSetupGuideUse4_type2.newInstance(selectHook);
        }
        FragmentManager fmManager = getChildFragmentManager();
        FragmentTransaction fTransaction = fmManager.beginTransaction();
        fTransaction.replace(R.id.content, fragment);
        // commit() schedules the transaction rather than running it immediately.
        fTransaction.commit();
        }
        // Forwarded on every visible show(), including the one that created the child.
        fragment.show();
    }

}
