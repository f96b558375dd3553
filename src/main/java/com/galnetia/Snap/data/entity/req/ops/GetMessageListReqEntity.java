/*
 * Builds a paged message-list request whose page and product code Gson turns into the JSON body,
 * addressed to the DataManager host.
 */
package com.galnetia.Snap.data.entity.req.ops;

import com.google.gson.Gson;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public class GetMessageListReqEntity extends BaseRequestEntity {
    /**
     * Boxed, so Gson leaves it out of the body while null. getPage unboxes it, so set it before
     * reading it.
     */
    private Integer page;
    /**
     * Has no default, unlike the other request classes here, so it is omitted from the body until
     * setProductCode is called.
     */
    private String productCode;

    @Override
    public String getBody() {
        return new Gson().toJson(this);
    }

    @Override
    public String getHost() {
        return DataManager.getInstance().getHost();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public String getName() {
        return "2.2	获取消息列表接口";
    }

    public String getProductCode() {
        return productCode;
    }

    @Override
    public String getUrl() {
        return "/ops-mgt/api/v1/ops/message/list.json";
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
