/*
 * Builds the request for the count of unused coupons. The body is the JSON of its one field,
 * productCode.
 */
package com.galnetia.Snap.data.entity.req.ops;

import com.google.gson.Gson;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public class GetUseableAmountReqEntity extends BaseRequestEntity {

    /**
     * Taken from Common.appCode at construction. Setting it to null drops the key, since Gson
     * skips null fields by default.
     */
    private String productCode = Common.appCode;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getHost() {
        return DataManager.getInstance().getHost();
    }

    @Override
    public String getName() {
        return "2.1	获取未使用的优惠券数量接口";
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getUrl() {
        return "/ops-mgt/api/v1/ops/ecoupon/getUseableAmount.json";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
