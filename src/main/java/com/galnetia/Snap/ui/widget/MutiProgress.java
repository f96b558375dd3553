package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galnetia.Snap.R;

/**
 * Row of step nodes joined by a line. Nodes up to the current one are drawn in the accent colour,
 * the rest in grey.
 */
public class MutiProgress extends View {
    /**
     * One node per page of ActivitySetupSnap's set-up flow.
     */
    private static final int NODES_NUM = 10;
    private int mCurrNodesNum;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mReachedColor;

    public MutiProgress(Context context) {
        this(context, null);
    }

    public MutiProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mReachedColor = context.getResources().getColor(R.color.new_orange);
    }

    public void setCurrNodesNum(int currNodesNum) {
        mCurrNodesNum = currNodesNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getHeight() / 2f, getWidth() / (NODES_NUM * 4f));
        float step = (getWidth() - 2 * radius) / (NODES_NUM - 1);
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(radius / 2);
        for (int i = 0; i < NODES_NUM; i++) {
            float cx = radius + i * step;
            mPaint.setColor(i <= mCurrNodesNum ? mReachedColor : Color.LTGRAY);
            canvas.drawCircle(cx, cy, radius, mPaint);
            if (i > 0) {
                canvas.drawLine(cx - step, cy, cx, cy, mPaint);
            }
        }
    }
}
