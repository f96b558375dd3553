/*
 * A row with two stacked left labels and a right SwitchButton. Every constructor inflates the
 * layout into the view and looks up the three children. Callers set the text and the switch state
 * through the getters, which return those views after construction.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.widget.SwitchButton;

public class LeftTextUDRightSwitchLayout extends RelativeLayout {

    private TextView mLeftTextUp;
    private TextView mLeftTextDown;
    private SwitchButton mRightSwitchButton;

    public LeftTextUDRightSwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LeftTextUDRightSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftTextUDRightSwitchLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_left_text_up_down_right_switch_layout, this, true);
        initView();
    }

    /**
     * Runs only from the constructor, after inflation; there is no onFinishInflate override, so
     * the lookups are not repeated for XML instances.
     */
    private void initView() {
        mLeftTextUp = (TextView) findViewById(R.id.left_text_up);
        mLeftTextDown = (TextView) findViewById(R.id.left_text_down);
        mRightSwitchButton = (SwitchButton) findViewById(R.id.right_switch);
    }

    public TextView getLeftTextDown() {
        return mLeftTextDown;
    }

    public TextView getLeftTextUp() {
        return mLeftTextUp;
    }

    public SwitchButton getRightSwitchButton() {
        return mRightSwitchButton;
    }
}
