/*
 * Builds the mark-as-read request. Unlike the mp requests, it takes its host from DataManager and
 * its path from APIs.MarkMessage with nothing appended, and its body is the Gson form of ids and
 * productCode.
 */
package com.galnetia.Snap.data.entity.req.ops;

import com.google.gson.Gson;
import com.galnetia.Snap.data.APIs;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

import java.util.ArrayList;

/**
 * Marks messages as read; an id of -1 marks all of them.
 */
public class MarkMessageReqEntity extends BaseRequestEntity {

    /**
     * Under Gson's default settings a null list is left out of the body rather than sent as an
     * empty array.
     */
    private ArrayList<Long> ids;
    private String productCode;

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
        return "2.4	标记消息已读接口";
    }

    @Override
    public String getUrl() {
        return APIs.MarkMessage;
    }

    public void setIds(ArrayList<Long> ids) {
        this.ids = ids;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
