/*
 * Adds nothing, so the reply carries only BaseResponseEntity's fields.
 */
package com.galnetia.Snap.data.entity.res.user;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

public class DeleteAccountResponseEntity  extends BaseResponseEntity {
}
