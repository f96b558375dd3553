/*
 * Builds the request that closes a home-page popup, identified by id, with the product code
 * alongside in the JSON body.
 */
package com.galnetia.Snap.data.entity.req.ops;

import com.google.gson.Gson;
import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public class MarkPopupReqEntity extends BaseRequestEntity {

    /**
     * A boxed Long, so Gson omits it until setId runs. getId unboxes it, so calling getId before
     * setId throws NullPointerException.
     */
    private Long id;
    /**
     * Preset from Common.appCode at construction.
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return "2.6	关闭首页弹窗接口";
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getUrl() {
        return "/ops-mgt/api/v1/ops/message/markPopup.json";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
