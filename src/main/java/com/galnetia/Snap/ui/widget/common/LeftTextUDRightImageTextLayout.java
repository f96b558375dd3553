/*
 * A row with two stacked left labels and a right label and icon. Every constructor inflates the
 * layout into the view, then looks up the four children. There are no setters: callers configure
 * the row through the getters, which return the looked-up views as soon as construction ends,
 * whether the view is made in code or from XML.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnetia.Snap.R;

public class LeftTextUDRightImageTextLayout extends RelativeLayout {

    private TextView mLeftTextUp;
    private TextView mLeftTextDown;
    private TextView mRightText;
    private ImageView mRightImg;

    public LeftTextUDRightImageTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LeftTextUDRightImageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftTextUDRightImageTextLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the inflated views as children, so the lookups that follow search
        // within them.
        LayoutInflater.from(context).inflate(R.layout.view_left_text_up_down_img_text_layout, this, true);
        initView();
    }

    private void initView() {
        mLeftTextUp = (TextView) findViewById(R.id.left_text_up);
        mLeftTextDown = (TextView) findViewById(R.id.left_text_down);
        mRightText = (TextView) findViewById(R.id.right_text);
        mRightImg = (ImageView) findViewById(R.id.right_image);
    }

    public TextView getLeftTextDown() {
        return mLeftTextDown;
    }

    public TextView getLeftTextUp() {
        return mLeftTextUp;
    }

    public ImageView getRightImg() {
        return mRightImg;
    }

    public TextView getRightText() {
        return mRightText;
    }
}
