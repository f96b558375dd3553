/*
 * Adds nothing to the material BottomNavigationView. Its two constructors pass straight through,
 * and the attribute one is the one that layout inflation calls.
 */
package com.galnetia.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Bottom tab bar of the main screen.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
