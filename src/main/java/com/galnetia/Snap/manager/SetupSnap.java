/*
 * Declares the callbacks a Snap setup reports through, an int progress value and a final success
 * flag with a ConfigSnap result, plus step codes numbered 1 to 11.
 */
package com.galnetia.Snap.manager;

public interface SetupSnap {
    interface SetupSnapHook {
        void onSchedule(int schedule);

        void onEnd(boolean isSuccess, SetupSnapResult.ConfigSnap configSnapResult);
    }

    interface SetupSnapSchedule {
        int startConfig = 1;
        int setDeviceAccount = 2;
        int SetDeviceTimezone = 3;
        int setAppServerAddress = 4;
        int CheckDeviceConnection = 5;
        int endConfig = 6;
        int reboot = 7;
        int getAPList = 8;
        int checkPSD = 9;
        int snap_click = 10;
        int snap_Syn_server = 11;
    }

}
