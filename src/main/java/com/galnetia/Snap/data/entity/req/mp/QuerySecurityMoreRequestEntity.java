/*
 * Returns the inherited url field as its path, so callers must call setUrl first; otherwise
 * getRequestURL gives null.
 */
package com.galnetia.Snap.data.entity.req.mp;

import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

/**
 * 查询“更多”安全日志
 */
public class QuerySecurityMoreRequestEntity extends BaseRequestEntity {

    @Override
    public String getUrl() {
        return url;
    }


    @Override
    public String getBody() {
        return "";
    }



    @Override
    public String getName() {
        return "查询“更多”安全日志";
    }
}
