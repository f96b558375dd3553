package com.galnetia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galnetia.Snap.R;
import com.galnetia.Snap.onoff.DefinitionLevelEnum;

/**
 * Choice of live video quality, one entry per DefinitionLevelEnum level. Picking an entry reports
 * its level code to the listener.
 */
public class LiveResolutionSelectView extends RadioGroup {
    private static final int[] LABELS = {R.string.LiveResolutionSelectView_smooth,
            R.string.LiveResolutionSelectView_standard, R.string.LiveResolutionSelectView_hd};
    private ISelectResolution mISelectResolution;

    public LiveResolutionSelectView(Context context) {
        this(context, null);
    }

    public LiveResolutionSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        DefinitionLevelEnum[] levels = DefinitionLevelEnum.values();
        for (int i = 0; i < levels.length; i++) {
            RadioButton button = new RadioButton(context);
            // The level code doubles as the button id, so a check reports the code directly.
            button.setId(levels[i].getParams());
            button.setText(LABELS[i]);
            button.setOnClickListener(v -> {
                if (mISelectResolution != null) {
                    mISelectResolution.select(v.getId());
                }
            });
            addView(button);
        }
    }

    /**
     * Marks the entry for a level code; an unknown code clears the choice.
     */
    public void setSelectResolution(int level) {
        if (findViewById(level) != null) {
            check(level);
        } else {
            clearCheck();
        }
    }

    public void setISelectResolution(ISelectResolution iSelectResolution) {
        mISelectResolution = iSelectResolution;
    }

    public interface ISelectResolution {
        void select(int resolutionType);
    }
}
