/*
 * Declares what CustomHttpURLConnection and OKHttpManager implement, plus constants: a connect
 * timeout of 5 * 1000, a read timeout of 30 * 1000 and a repeat count of 1.
 */
package com.galnetia.Snap.data.http;

import com.galnetia.Snap.data.entity.req.BaseRequestEntity;

public interface IHttpManager {
    static final int connectTimeout = 5 * 1000;// 发送超时
    static final int readTimeout = 30 * 1000;// 读取超时
    static final int REPEATS_TIME = 1;// 请求丢包重试次数

    /**
     * 发送请求数据，传一个封装了url和body的对象
     */
    <T extends BaseRequestEntity> String sendRequest(T httpRequestBody);

    void setCookie(String string, String cookies);

    void setHost(String host);

    void setUCenter_host(String ucenterAddr);
}
