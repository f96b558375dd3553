/*
 * A FrameLayout row with a left label and a right SwitchButton. Every constructor inflates the
 * layout into the view and then looks up the children. When the view comes from XML,
 * onFinishInflate runs the same lookups again after the constructor. The switch state is set
 * through setRightCheck; anything else, such as listeners, goes through getRightCheckBoxView.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;
import com.galnetia.Snap.ui.widget.SwitchButton;
import com.galnetia.common.utils.UIUtils;

public class LeftTextRightCheckLayout extends FrameLayout {
    private Context mContext;

    private View mLeftContent;
    private TextView mLeftText;
    private View mRightContent;
    private SwitchButton mRightCheck;

    public LeftTextRightCheckLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LeftTextRightCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftTextRightCheckLayout(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mLeftContent = (View) findViewById(R.id.lefttext_rightcheck_left_mainlayout);
        mLeftText = (TextView) findViewById(R.id.lefttext_rightcheck_left_text);
        mRightContent = (View) findViewById(R.id.lefttext_rightcheck_right_mainlayout);
        mRightCheck = (SwitchButton) findViewById(R.id.lefttext_rightcheck_right_check);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the findViewById calls in initView find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_lefttext_rightcheck_layout, this, true);
        initView();
    }

    public void setLeftText(String text) {
        setLeftText(text, 0, 0);
    }

    /**
     * null text, a textSize of 0 or less, and a color of 0 are each skipped; a positive size goes
     * through UIUtils.getDimens and is set in pixels.
     */
    public void setLeftText(String text, int textSize, int color) {
        if (text != null) {
            mLeftText.setText(text);
        }

        if (textSize > 0) {
            mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getDimens(textSize));
        }

        if (color != 0) {
            mLeftText.setTextColor(color);
        }
    }

    public void setRightCheck(boolean imageSelect, int imgIdSelect, int imgIdUnSelect, CheckBoxView.OnCheckedViewChangeListener onCheckedChangeListener) {
        mRightCheck.setChecked(imageSelect);
    }

    public void setRightCheck(boolean b) {
        mRightCheck.setChecked(b);
    }

    /**
     * A null listener is ignored, so an earlier one stays in place.
     */
    public void setItemClickListener(OnClickListener click) {
        if (click != null)
            setOnClickListener(click);
    }

    public SwitchButton getRightCheckBoxView() {
        return mRightCheck;
    }
}
