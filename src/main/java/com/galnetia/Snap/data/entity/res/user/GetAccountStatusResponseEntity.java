/*
 * Adds one int activation state to BaseResponseEntity's fields; it reads 0 until setActiveState is
 * called.
 */
package com.galnetia.Snap.data.entity.res.user;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class GetAccountStatusResponseEntity extends BaseResponseEntity{
    private int activeState;

    public int getActiveState() {
        return activeState;
    }

    public void setActiveState(int x) {
        this.activeState = x;
    }
}
