package com.galnetia.common;

import com.galnetia.Snap.R;

/**
 * @desc 检测 类型
 *
 */
public class Motion {

    /**
     * The order matters: index i holds the color for type i + 1.
     */
    static int[] color = {R.color.flag_boby_blue,R.color.flag_yellow,R.color.flag_blue,R.color.flag_purple,R.color.flag_red,R.color.flag_gree };

    /**
     * Maps a type from 1 to 6 to its flag color; other types use the first color.
     */
    public static int setMotionColor(int type){
        // Types outside 1 to 6, such as 0 or negative values, keep the first color. The result is
        // a color resource id.
        int resId = color[0];
        switch (type){
            case 1:
                resId = color[0];
                break;
            case 2:
                resId = color[1];
                break;
            case 3:
                resId = color[2];
                break;
            case 4:
                resId = color[3];
                break;
            case 5:
                resId = color[4];
                break;
            case 6:
                resId = color[5];
                break;
        }
        return resId;
    }

}
