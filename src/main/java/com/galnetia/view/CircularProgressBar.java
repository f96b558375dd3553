/*
 * Draws a light grey full ring as the track, then an arc in the app's orange over it. The arc's
 * sweep is proportional to progress over max. Each setter stores its value and calls invalidate,
 * so the ring is redrawn with the new value.
 */
package com.galnetia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galnetia.Snap.R;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to max.
 */
public class CircularProgressBar extends View {
    private int mMax = 100;
    private int mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final int mProgressColor;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mProgressColor = context.getResources().getColor(R.color.new_orange);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side; a 200x100 view gets a stroke of 10.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // Inset by the stroke width on every side, which keeps the whole stroke inside the view.
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(mProgressColor);
        // For example, progress 25 of 100 sweeps 90 degrees. Progress above max is capped at a
        // full ring, and a max of 0 or less draws no arc.
        float sweep = mMax > 0 ? 360f * Math.min(mProgress, mMax) / mMax : 0;
        // -90 degrees is twelve o'clock, so the arc starts at the top and grows clockwise.
        canvas.drawArc(mOval, -90, sweep, false, mPaint);
    }
}
