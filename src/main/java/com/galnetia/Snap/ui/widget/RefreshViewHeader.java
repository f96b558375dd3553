package com.galnetia.Snap.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh header given to XRefreshView.setCustomHeaderView: a centred spinner, seen while
 * the list is pulled down and while it refreshes.
 */
public class RefreshViewHeader extends LinearLayout {

    public RefreshViewHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        addView(new ProgressBar(context));
    }
}
