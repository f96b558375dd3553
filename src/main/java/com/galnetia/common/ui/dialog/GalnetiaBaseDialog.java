/*
 * Dialog subclass with no behaviour of its own. Its two constructors pass the context and the
 * optional theme straight to Dialog.
 */
package com.galnetia.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog type that GalnetiaBaseActivity tracks in showDialogSafe/dismissDialogSafe.
 */
public class GalnetiaBaseDialog extends Dialog {

    public GalnetiaBaseDialog(Context context) {
        super(context);
    }

    public GalnetiaBaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
