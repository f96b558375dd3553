/*
 * Overrides isSuccess: msg "success", or messageCode 200 or 20002, counts as success; anything
 * else fails.
 */
package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class SetIpcResponseEntity extends BaseResponseEntity {

    @Override
    public boolean isSuccess() {
        if("success".equals(msg)) return true;
        if(messageCode == 200)return true;
        if(messageCode == 20002)return true;
        return false;
    }
}
