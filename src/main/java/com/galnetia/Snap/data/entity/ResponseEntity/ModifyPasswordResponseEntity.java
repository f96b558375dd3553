/*
 * Adds no fields to BaseResponseEntity, only named result codes: 0 success, -1 failure, 2 wrong
 * current password.
 */
package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class ModifyPasswordResponseEntity extends BaseResponseEntity {
    public final static int ret_code_success = 0;
    public final static int ret_code_fail = -1;
    public final static int ret_code_currentpasswrod_error = 2;

}
