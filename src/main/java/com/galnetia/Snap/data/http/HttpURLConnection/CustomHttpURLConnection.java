/*
 * Posts each request's URL and body through the HttpHelper from getInstance, after the constructor
 * has passed IHttpManager's timeouts and repeat count to HttpHelper's static setters.
 */
package com.galnetia.Snap.data.http.HttpURLConnection;

import com.galnetia.Snap.data.entity.req.BaseRequestEntity;
import com.galnetia.Snap.data.http.IHttpManager;

public abstract class CustomHttpURLConnection implements IHttpManager {
    private final HttpHelper mHttpHelper;

    public CustomHttpURLConnection() {
        mHttpHelper = HttpHelper.getInstance();
        HttpHelper.setReadTimeout(readTimeout);
        HttpHelper.setConnectTimeout(connectTimeout);
        HttpHelper.setRepeatsTime(REPEATS_TIME);
    }


    @Override
    public <T extends BaseRequestEntity> String sendRequest(T httpRequestBody) {
        // instanceof is false only for null, so a null request returns null; the request type is
        // ignored and every call is a POST.
        return httpRequestBody instanceof BaseRequestEntity ? mHttpHelper.postString(httpRequestBody.getRequestURL(), httpRequestBody.getBody()) : null;
    }


    @Override
    public void setCookie(String name, String cookie) {
    }
}
