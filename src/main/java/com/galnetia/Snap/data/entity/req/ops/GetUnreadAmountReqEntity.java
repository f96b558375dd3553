/*
 * Builds the unread-message-count request. Gson serializes the single productCode field as the
 * JSON body, which goes to the host DataManager reports.
 */
package com.galnetia.Snap.data.entity.req.ops;

import com.google.gson.Gson;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public class GetUnreadAmountReqEntity extends BaseRequestEntity {
    /**
     * Defaults to Common.appCode as read at construction. Calling setProductCode before getBody
     * overrides it.
     */
    private String productCode = Common.appCode;

    @Override
    public String getBody() {
        // Builds a fresh Gson on each call. The JSON key is the field name, productCode.
        return new Gson().toJson(this);
    }

    @Override
    public String getHost() {
        return DataManager.getInstance().getHost();
    }

    @Override
    public String getName() {
        return "2.3	获取未读消息数量接口";
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getUrl() {
        return "/ops-mgt/api/v1/ops/message/getUnreadAmount.json";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
