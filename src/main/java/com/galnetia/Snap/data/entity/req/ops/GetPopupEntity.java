/*
 * Builds the request that fetches the home-page popup, with only the product code as its JSON
 * body.
 */
package com.galnetia.Snap.data.entity.req.ops;

import com.google.gson.Gson;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public class GetPopupEntity extends BaseRequestEntity{
    /**
     * Copied from Common.appCode when the object is constructed, so later changes to
     * Common.appCode don't reach existing instances.
     */
    private String productCode = Common.appCode;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getHost() {
        // Read on each call, so it follows whatever host DataManager holds at that moment.
        return DataManager.getInstance().getHost();
    }

    @Override
    public String getName() {
        return "2.5	获取首页弹出窗接口";
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getUrl() {
        return "/ops-mgt/api/v1/ops/message/getPopup.json";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
