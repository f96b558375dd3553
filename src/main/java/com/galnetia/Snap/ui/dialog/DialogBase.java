package com.galnetia.Snap.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.galnetia.common.ui.dialog.GalnetiaBaseDialog;

/**
 * Untitled dialog. onInit runs in the constructor (cancel rules and the like); onInitLayout runs
 * in onCreate, at the first show(), so the views a subclass looks up are null until then.
 */
public abstract class DialogBase extends GalnetiaBaseDialog {

    public DialogBase(Activity activity) {
        super(activity);
        init();
    }

    public DialogBase(Activity activity, int theme) {
        super(activity, theme);
        init();
    }

    public DialogBase(Context context) {
        super(context);
        init();
    }

    public DialogBase(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onInit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitLayout(LayoutInflater.from(getContext()));
    }

    protected abstract void onInit();

    protected abstract void onInitLayout(LayoutInflater inflater);
}
