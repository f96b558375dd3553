/*
 * Builds its three children in code and keeps them in step with four fields: the state, the two
 * texts and the retry image's visibility. Each setter stores its value and then calls refresh(),
 * which works out every child's visibility and the text from those fields alone. Because of that,
 * the setters can be called in any order.
 */
package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder shown over content while it loads: a spinner with the loading text, or on an error
 * the error text with a retry image beneath it.
 */
public class LoadingPage extends LinearLayout {

    /**
     * Only LOADING_WITH_ANIMATION and the three error states show anything. IDLE and EMPTY_DATA
     * hide all three children.
     */
    public enum LoadingPageState {
        IDLE, LOADING_WITH_ANIMATION, ERROR, EMPTY_DATA, NO_NETWORK, CONNECT_TIME_OUT
    }

    private LoadingPageState mState = LoadingPageState.IDLE;
    private final ProgressBar mProgressBar;
    private final TextView mText;
    private final ImageView mImageBottom;
    private String mTxtWhenError;
    private String mTxtWhenDynamicLoading;
    /**
     * The visibility the retry image takes in error states: VISIBLE, INVISIBLE or GONE.
     */
    private int mImageBottomVisibility = VISIBLE;

    public LoadingPage(Context context) {
        this(context, null);
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        addView(mText);
        mImageBottom = new ImageView(context);
        mImageBottom.setImageResource(android.R.drawable.ic_popup_sync);
        addView(mImageBottom);
        // Runs once so that the starting IDLE state hides every child until a state is set.
        refresh();
    }

    public LoadingPageState getLoadingPageState() {
        return mState;
    }

    /**
     * Each change of state shows the retry image again; hide it afterwards if needed.
     */
    public void setLoadingPageState(LoadingPageState state) {
        mState = state;
        mImageBottomVisibility = VISIBLE;
        refresh();
    }

    public void setTxtWhenError(String txt) {
        mTxtWhenError = txt;
        refresh();
    }

    public void setTxtWhenDynamicLoading(String txt) {
        mTxtWhenDynamicLoading = txt;
        refresh();
    }

    /**
     * Takes effect only in ERROR, NO_NETWORK or CONNECT_TIME_OUT, where refresh passes the value
     * straight to the image. In other states the image stays GONE.
     */
    public void setImageBottomResIdWhenErrorVisibility(int visibility) {
        mImageBottomVisibility = visibility;
        refresh();
    }

    private void refresh() {
        boolean loading = mState == LoadingPageState.LOADING_WITH_ANIMATION;
        // The three failure states share one layout: the error text with the retry image.
        boolean error = mState == LoadingPageState.ERROR || mState == LoadingPageState.NO_NETWORK
                || mState == LoadingPageState.CONNECT_TIME_OUT;
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mText.setVisibility(loading || error ? VISIBLE : GONE);
        // The text is set even when the view is hidden. For example, NO_NETWORK shows
        // mTxtWhenError, and a text that was never set leaves the view blank.
        mText.setText(loading ? mTxtWhenDynamicLoading : mTxtWhenError);
        mImageBottom.setVisibility(error ? mImageBottomVisibility : GONE);
    }
}
