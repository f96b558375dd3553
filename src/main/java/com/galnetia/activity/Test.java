/*
 * Opens an activity that only inflates R.layout.activity_test. Every hook is empty, and onResume
 * only calls super, so nothing is read, shown or listened to beyond the layout itself.
 */
package com.galnetia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galnetia.Snap.R;
import com.galnetia.base.BaseActivity;

public class Test extends BaseActivity {

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Test.class);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_test;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Takes a View and returns nothing, the shape Android needs for a method named in a layout's
     * onClick attribute. The body is empty.
     */
    public void dialog(View view) {
    }
}
