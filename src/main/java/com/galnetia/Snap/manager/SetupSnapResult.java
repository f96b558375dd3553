/*
 * Groups setup outcome codes into three nested enums that carry no fields or methods, so callers
 * only compare constants.
 */
package com.galnetia.Snap.manager;

public class SetupSnapResult {

    /**
     * This is the result type SetupSnapHook.onEnd receives. Most steps have success, failed and
     * failed_disconnect_SNAP forms; setDeviceAccount adds a UserID_ERROR code and
     * CheckDeviceConnection adds two STATUS codes.
     */
    public enum ConfigSnap {
        CONFIG_SNAP_DEFEATED_DISCONNECT_SNAP,

        CONFIG_SNAP_startConfig_success,
        CONFIG_SNAP_startConfig_failed,
        CONFIG_SNAP_startConfig_failed_disconnect_SNAP,
        CONFIG_SNAP_setDeviceAccount_success,

        CONFIG_SNAP_setDeviceAccount_failed,
        CONFIG_SNAP_setDeviceAccount_failed_UserID_ERROR,
        CONFIG_SNAP_setDeviceAccount_failed_disconnect_SNAP,
        CONFIG_SNAP_SetDeviceTimezone_success,
        CONFIG_SNAP_SetDeviceTimezone_failed,
        CONFIG_SNAP_SetDeviceTimezone_failed_disconnect_SNAP,
        CONFIG_SNAP_SetAppServerAddress_success,
        CONFIG_SNAP_SetAppServerAddress_failed,
        CONFIG_SNAP_SetAppServerAddress_failed_disconnect_SNAP,
        CONFIG_SNAP_CheckDeviceConnection_success,
        CONFIG_SNAP_CheckDeviceConnection_failed,
        CONFIG_SNAP_CheckDeviceConnection_failed_STATUS_NO_CONNECT_NETWORK,
        CONFIG_SNAP_CheckDeviceConnection_failed_STATUS_NO_CONNECT_SOCKET,
        CONFIG_SNAP_CheckDeviceConnection_failed_disconnect_SNAP,
        CONFIG_SNAP_endConfig_success,
        CONFIG_SNAP_endConfig_failed,
        CONFIG_SNAP_endConfig_failed_disconnect_SNAP,
        CONFIG_SNAP_reboot_success,
        CONFIG_SNAP_reboot_failed,
        CONFIG_SNAP_reboot_failed_disconnect_SNAP,

    }

    /**
     * One success constant; every other value is a failure or a disconnection, several named after
     * ProtocolManager methods.
     */
    public enum CheckPassword {
        CHECK_PASSWORD_SUCCEED, // 成功

        CHECK_PASSWORD_DEFEATED_setDeviceCenterRouter, // 失败

        CHECK_PASSWORD_DEFEATED_isCurrentAPGalnetiaSnap, // 失败

        CHECK_PASSWORD_DEFEATED_getConnectionStatus, // 失败
        CHECK_PASSWORD_DEFEATED_PSD_ERROR, // 失败
        CHECK_PASSWORD_DEFEATED_PSD_UNSET, // 失败
        CHECK_PASSWORD_DEFEATED_retry_end, // 失败
        CHECK_PASSWORD_DISCONNECTED,

    }

    /**
     * APList_SUCCEED is the only success value, and the eight others each name a failure point.
     */
    public enum APList {

        APList_SUCCEED,
        APList_DEFEATED_startScanAP,
        APList_DEFEATED_getAPList,
        APList_DEFEATED_getAPList_empty,
        APList_DEFEATED_isCurrentAPGalnetiaSnap,
        APList_DEFEATED_getConnectionStatus,
        APList_DEFEATED_PSD_ERROR,
        APList_DEFEATED_PSD_UNSET,
        APList_DEFEATED_retry_end,

    }
}
