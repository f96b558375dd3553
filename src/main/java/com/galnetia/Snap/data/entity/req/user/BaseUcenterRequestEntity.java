/*
 * Base class for user-center requests. Each subclass gets the DataManager host and two codes
 * preset from Common.appCode.
 */
package com.galnetia.Snap.data.entity.req.user;

import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public abstract class BaseUcenterRequestEntity extends BaseRequestEntity {

    /**
     * Both fields appear in every subclass's Gson body.
     */
    public String productCode = Common.appCode;
    public String appCode = Common.appCode;

    public String getHost() {
        return DataManager.getInstance().getHost();
    }
}
