/*
 * Holds the unread-message count, which is 0 when the reply has no amount key.
 */
package com.galnetia.Snap.data.entity.res.ops;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * Number of unread messages.
 */
public class GetUnreadAmountResEntity extends BaseResponseEntity {

    private int amount;

    public int getAmount() {
        return amount;
    }
}
