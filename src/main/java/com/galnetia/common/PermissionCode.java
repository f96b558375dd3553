/*
 * Gathers fixed integer request codes, one per permission-related request. All ten values differ,
 * so results can be told apart. Several are in hex, for example 0x10 is 16, 0x28 is 40 and 0x64 is
 * 100.
 */
package com.galnetia.common;

public class PermissionCode {
    public static final int PERMISSION_CAMERA = 1000;
    public static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 32;
    public static final int REQUEST_CODE_READ_PHONE_STATE = 24;
    public static final int REQUEST_CODE_CAMERA = 0x10;
    public static final int REQUEST_CODE_ACCESS_FINE_LOCATION = 0x28;
    public static final int WRITE_SETTINGS = 0x64;
    public static final int REQUEST_CODE_ALL = 8;
    public static final int REQUEST_CODE_READ_CONTACTS = 0x30;
    public static final int REQUEST_CODE_RECORD_AUDIO = 0x38;
    public static final int REQUEST_CODE_RECEIVE_SMS = 0x40;
}
