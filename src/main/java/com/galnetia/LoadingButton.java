/*
 * Button that hides its text and draws a rotating 270° arc in the text colour while loading.
 * showLoading saves the text and disables the button, and showButtonText restores both. Each
 * returns early when already in that state, so the saved text is never overwritten by the empty
 * one. onDraw keeps asking for the next frame while loading.
 */
package com.galnetia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button that can swap its text for a spinning arc while a request runs. It is disabled while
 * loading, so repeated taps are not delivered.
 */
public class LoadingButton extends AppCompatButton {
    private boolean mLoading;
    private CharSequence mText;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArc = new RectF();

    public LoadingButton(Context context) {
        this(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void showLoading() {
        if (mLoading) {
            return;
        }
        mLoading = true;
        mText = getText();
        setText("");
        setEnabled(false);
    }

    public void showButtonText() {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        setText(mText);
        setEnabled(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLoading) {
            // The arc radius is a quarter of the shorter side; a 200×80 px button gets r = 20,
            // centred at (100, 40).
            float r = Math.min(getWidth(), getHeight()) / 4f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            mArc.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(getCurrentTextColor());
            // The start angle moves one degree every 2 ms, a full turn every 720 ms.
            canvas.drawArc(mArc, (System.currentTimeMillis() / 2) % 360, 270, false, mPaint);
            // Asks for the next frame, so the spin stops by itself once mLoading is false.
            postInvalidateOnAnimation();
        }
    }
}
