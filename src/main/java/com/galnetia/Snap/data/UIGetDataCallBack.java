/*
 * Callback a screen implements to receive a finished request as a success flag plus response, or
 * false with null.
 */
package com.galnetia.Snap.data;

import com.galnetia.Snap.data.entity.res.BaseResponseEntity;

/**
 * Description : 更新UI的回调
 */
public interface UIGetDataCallBack<T extends BaseResponseEntity> {
    void getDataFinish(boolean success, T response);
}
