/*
 * Declares window-style operations such as setTitle, pack and dispose for a dialog to implement.
 * Interface fields are implicitly static and final, so mOnClickListener is always null and
 * BUTTON_POSITIVE is fixed at 1.
 */
package com.galnetia.Snap.ui.dialog;

import android.view.View;
import android.widget.Button;

public interface DialogInterface {

	public static final int BUTTON_POSITIVE = 1;
	public static final View.OnClickListener mOnClickListener = null;
	
	public abstract void setTitle(String pTitle);

	public abstract void setVisible(boolean pValue);

	public abstract void setModalOnTop(boolean pValue);

	public abstract void dispose();

	public abstract void setDefaultButton(Button pValue);

	public abstract void setUndecorated(boolean pValue);

	public abstract void pack();

	public abstract void setMouseListener(boolean pValue);	

	public abstract void setResizable(boolean pValue);	
}
