/*
 * Named integer codes for device connection results, split into flag codes and status codes.
 */
package com.galnetia.Snap.protocol;

public class Constants
{
    public static interface DEVICE_CONNECTION_STATUS
    {
        /**
         * Zero for success matches the mFlag == 0 test in the protocols' checkResponse methods.
         */
        final int FLAG_SUCCESS = 0;
        
        final int FLAG_FAILED = 1;
        
        final int STATUS_CONNECTION_FAILED = 0;
        
        final int STATUS_VERIFICATION = 1;
        
        final int STATUS_NO_CONNECT_NETWORK = 2;
        
        final int STATUS_NO_CONNECT_SOCKET = 3;
    }
}
