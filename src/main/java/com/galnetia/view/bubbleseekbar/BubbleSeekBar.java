/*
 * Bridges SeekBar's own change listener to one OnProgressChangedListener. The constructor installs
 * the bridge once. Each progress change calls onProgressChanged and then getProgressOnFinally with
 * the same values. Lifting the finger calls getProgressOnActionUp with the progress read at that
 * moment. Changes made while no listener is set are dropped and not replayed.
 */
package com.galnetia.view.bubbleseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that reports to an OnProgressChangedListener: every change, the value on release, and
 * a final report after each change.
 */
public class BubbleSeekBar extends AppCompatSeekBar {
    private OnProgressChangedListener mListener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Installed through super so this bridge is the bar's one listener; a later
        // setOnSeekBarChangeListener call on the bar replaces it, and the
        // OnProgressChangedListener then hears nothing.
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mListener != null) {
                    // The int progress is passed again as the float value, so progress 37 arrives
                    // as 37 and 37.0.
                    mListener.onProgressChanged(BubbleSeekBar.this, progress, progress, fromUser);
                    mListener.getProgressOnFinally(BubbleSeekBar.this, progress, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mListener != null) {
                    // Reads getProgress() at release, so the reported value is where the thumb
                    // ended.
                    mListener.getProgressOnActionUp(BubbleSeekBar.this, getProgress(), getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}
