/*
 * A frame holding one centred ProgressBar. showLoad and hideLoad only toggle the frame's
 * visibility.
 */
package com.galnetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Spinner laid over the video while a stream is loading.
 */
public class LoadView extends FrameLayout {

    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoad() {
        setVisibility(VISIBLE);
    }

    public void hideLoad() {
        // GONE rather than INVISIBLE, so the hidden spinner also gives up its layout space.
        setVisibility(GONE);
    }
}
