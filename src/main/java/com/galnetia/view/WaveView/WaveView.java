package com.galnetia.view.WaveView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.brivavo.sls.talkback.MediaTalkbackHelper;
import com.galnetia.Snap.R;

/**
 * Sound wave shown while talking back: a sine line whose height follows the loudness the talkback
 * helper measures. It redraws every 50 ms while a helper is set and stops once it is cleared.
 */
public class WaveView extends View {
    private static final long FRAME_MS = 50;
    /**
     * Loudness, in dB, drawn at full height.
     */
    private static final double MAX_DB = 90;
    private MediaTalkbackHelper mTalkbackHelper;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(context.getResources().getColor(R.color.new_orange));
    }

    public void setTalkbackHelper(MediaTalkbackHelper talkbackHelper) {
        mTalkbackHelper = talkbackHelper;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double db = mTalkbackHelper == null ? 0 : mTalkbackHelper.countDb();
        float amplitude = (float) (Math.min(Math.max(db, 0), MAX_DB) / MAX_DB) * getHeight() / 2f;
        float mid = getHeight() / 2f;
        mPath.reset();
        mPath.moveTo(0, mid);
        for (int x = 1; x <= getWidth(); x += 4) {
            double angle = 2 * Math.PI * 2 * x / Math.max(getWidth(), 1) + mPhase;
            mPath.lineTo(x, mid + (float) (amplitude * Math.sin(angle)));
        }
        canvas.drawPath(mPath, mPaint);
        if (mTalkbackHelper != null) {
            mPhase += 0.5f;
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
