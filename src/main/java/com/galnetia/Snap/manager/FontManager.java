/*
 * Exposes a static font hook that leaves the given views untouched.
 */
package com.galnetia.Snap.manager;

import android.view.ViewGroup;

public class FontManager {

    // Intentionally does nothing
    public static void changeFonts(ViewGroup root) {
    }

}
