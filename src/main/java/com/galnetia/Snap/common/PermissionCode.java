/*
 * Declares distinct integer request codes, one per permission request plus a settings request, so
 * a result can be matched to the request that asked for it.
 */
package com.galnetia.Snap.common;

public interface PermissionCode {

    int REQUEST_CODE_ALL = 0x8;

    int REQUEST_CODE_CAMERA = 0x10;

    int REQUEST_CODE_READ_PHONE_STATE = 0x18;

    int REQUEST_CODE_ACCESS_FINE_LOCATION = 0x28;

    int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 0x20;

    int REQUEST_CODE_READ_CONTACTS = 0x30;

    int REQUEST_CODE_RECORD_AUDIO = 0x38;

    int REQUEST_CODE_RECEIVE_SMS = 0x40;

    int WRITE_SETTINGS = 100;

}
