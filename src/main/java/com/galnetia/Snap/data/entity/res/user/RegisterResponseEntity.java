/*
 * Adds no instance fields, only four int result codes whose values match HttpResponseCode's
 * REQUEST_OK 0, PARAMETERERROR 1, ERROR 2 and REQUEST_SYSTEMERROR -1.
 */
package com.galnetia.Snap.data.entity.res.user;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class RegisterResponseEntity extends BaseResponseEntity{
    /**
     * 参数错误
     */
    public final static int ret_code_Parameter_error = 1;
    /**
     * 成功
     */
    public final static int ret_code_success = 0;
    /**
     * 其他
     */
    public final static int ret_code_other = 2;
    /**
     * 失败
     */
    public final static int ret_code_fail = -1;
}
