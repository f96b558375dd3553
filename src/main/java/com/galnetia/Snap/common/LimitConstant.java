/*
 * Fixed limits: name lengths of 32, verification code length 6, and an HTTP request count of 20.
 */
package com.galnetia.Snap.common;

/**
 * Description : 存储一些限制的值
 */

public class LimitConstant {
    public final static int USER_NAME_LENGH = 32;
    public final static int DEVICE_NAME_LENGH = 32;
    public final static int VERIFICATION_COLDE_LENGH = 6;
    public final static int HTTP_REQUEST_COUNT = 20;
}
