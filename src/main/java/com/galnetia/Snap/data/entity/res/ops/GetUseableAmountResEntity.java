package com.galnetia.Snap.data.entity.res.ops;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * Reply to the unused-coupon count request; callers read only the base fields.
 */
public class GetUseableAmountResEntity extends BaseResponseEntity {
}
