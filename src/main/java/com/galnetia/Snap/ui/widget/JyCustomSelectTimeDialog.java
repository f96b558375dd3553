/*
 * Shows a cancelable dialog with a 12-hour time picker that fills the screen between the status
 * bar and the navigation bar, and passes the chosen hour and minute to a registered callback. The
 * picker is looked up in onCreate, so setHour and setMinute work only after the dialog has been
 * created, for example after show(). Save reads the picker through the getters that suit the API
 * level, calls the callback set by setSelect if there is one, and dismisses. Close only dismisses.
 */
package com.galnetia.Snap.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.lang.reflect.Field;

import cn.braravel.utils.BarUtils;
import cn.braravel.utils.ScreenUtils;

import com.galnetia.Snap.R;

public class JyCustomSelectTimeDialog extends Dialog implements View.OnClickListener {

    private TimePicker simpleTimePicker;
    private final Context mContext;
    /**
     * Stays null until setSelect is called; save then only dismisses and reports no time.
     */
    private JyCustomSelectTimeDialog.SelectCallBack mSelectCallBack;

    public JyCustomSelectTimeDialog(Context context) {
        super(context, R.style.dialogstyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_time_layout, null);
        // The height is the screen height minus both bars, e.g. 2340 - 80 - 130 = 2130 px; a
        // failed status bar lookup counts as 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight()-getStatusBarHeight()- BarUtils.getNavBarHeight());
        inflate.findViewById(R.id.dialog_select_close).setOnClickListener(this);
        inflate.findViewById(R.id.dialog_select_save).setOnClickListener(this);

        simpleTimePicker = (TimePicker) inflate.findViewById(R.id.simpleTimePicker); // initiate a time picker

        // The 12-hour setting changes only how the picker displays the time; getHour and
        // getCurrentHour still return 0 to 23.
        simpleTimePicker.setIs24HourView(false);

        setCancelable(true);

        setContentView(inflate, layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_select_close:
                dismiss();
                break;
            case R.id.dialog_select_save:
                if (null != mSelectCallBack) {
                    int hour = 0;
                    int minute = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        hour = simpleTimePicker.getHour();
                        minute = simpleTimePicker.getMinute();
                    } else {
                        hour = simpleTimePicker.getCurrentHour();
                        minute = simpleTimePicker.getCurrentMinute();

                    }

                    if (null != mSelectCallBack) {
                        mSelectCallBack.save(hour, minute);
                    }

                }

                dismiss();
                break;
        }
    }

    /**
     * Sets the hour through the older setter and, on API 23 and up, through setHour too; the
     * picker field is null until onCreate has run.
     */
    public void setHour(int time) {
        simpleTimePicker.setCurrentHour(time);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            simpleTimePicker.setHour(time);
        }
    }

    public void setMinute(int time) {
        simpleTimePicker.setCurrentMinute(time);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            simpleTimePicker.setMinute(time);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Reads the platform's status_bar_height dimension id by reflection and converts it to pixels;
     * any exception is printed and the method returns 0.
     */
    public int getStatusBarHeight() {
        int height = 0;
        Class<?> c = null;

        try {
            c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int temp = Integer.parseInt(field.get(obj).toString());
            height = getContext().getResources().getDimensionPixelSize(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    public void setSelect(SelectCallBack selectCallBack) {
        mSelectCallBack = selectCallBack;
    }

    public interface SelectCallBack {
        void save(int hour, int minute);
    }
}
