/*
 * A row with a left icon, a left label that can show a badge, a right label, a right icon, and top
 * and bottom divider lines. The constructor inflates the layout into the view and looks up every
 * child at once, so setters and getters work straight away, whether the view is made in code or
 * from XML. Setters cover the left text and both icons. The right label has no setter and is
 * reached through getRightText. The left label is exposed as BGABadgeTextView so callers can use
 * its badge methods.
 */
package com.galnetia.Snap.ui.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.galnetia.Snap.R;
import com.galnetia.common.utils.UIUtils;

public class LeftImageTextRightTextImageLayout extends RelativeLayout {

    private Context mContext;

    private BGABadgeTextView mLeftText;
    private ImageView mLeftImage;
    private ImageView mRightImage;
    private TextView mRightText;
    private View mBottomCellLine;
    private View mTopCellLine;

    public LeftImageTextRightTextImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LeftImageTextRightTextImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftImageTextRightTextImageLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_leftimagetext_righttextimage_layout, this, true);

        mLeftText = (BGABadgeTextView) findViewById(R.id.leftimagetext_rightimage_left_text);
        mLeftImage = (ImageView) findViewById(R.id.leftimagetext_rightimage_left_image);
        mRightText = (TextView) findViewById(R.id.leftimagetext_rightimage_right_text);
        mRightImage = (ImageView) findViewById(R.id.leftimagetext_rightimage_right_image);
        mTopCellLine = findViewById(R.id.top_cell_line);
        // The divider lines begin GONE. The visibility setters choose only VISIBLE or INVISIBLE,
        // so a line that has been shown keeps its space after being hidden.
        mTopCellLine.setVisibility(View.GONE);
        mBottomCellLine = findViewById(R.id.bottom_cell_line);
        mBottomCellLine.setVisibility(View.GONE);
    }

    public void setLeftText(String text) {
        setLeftText(text, 0, 0);
    }

    public void setLeftTextColor(int color) {
        if (color != 0) {
            mLeftText.setTextColor(color);
        }
    }

    /**
     * null text, a textSize of 0 or less, and a color of 0 each leave that property unchanged; a
     * positive textSize is passed through UIUtils.getDimens and applied as pixels.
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

    /**
     * Resource ids of 0 or below are ignored; setRightImage follows the same rule.
     */
    public void setLeftImage(int resId) {
        if (resId > 0) {
            mLeftImage.setImageResource(resId);
        }
    }

    public void setRightImage(int resId) {
        if (resId > 0) {
            mRightImage.setImageResource(resId);
        }
    }

    public void setRightImageVisible(boolean visible) {
        mRightImage.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null listener is skipped, leaving any earlier click listener in place.
     */
    public void setItemClickListener(OnClickListener listener) {
        if (listener != null)
            setOnClickListener(listener);
    }

    public void setBottomCellLineVisible(boolean b) {
        mBottomCellLine.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTopCellLineVisible(boolean b) {
        mTopCellLine.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    public BGABadgeTextView getLeftText() {
        return mLeftText;
    }

    public ImageView getRightImage() {
        return mRightImage;
    }

    public TextView getRightText() {
        return mRightText;
    }
}
