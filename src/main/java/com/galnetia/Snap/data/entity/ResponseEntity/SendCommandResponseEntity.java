package com.galnetia.Snap.data.entity.ResponseEntity;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * Reply to a camera command; only the base fields are read.
 */
public class SendCommandResponseEntity extends BaseResponseEntity {
}
