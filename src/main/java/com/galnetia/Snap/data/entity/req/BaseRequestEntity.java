/*
 * Base for request descriptions: each subclass supplies a path through getUrl and a body through
 * getBody, and getRequestURL prefixes the host read from DataManager. Method defaults to POST and
 * timeout to 0; these fields are transient, so Java serialization and Gson skip them when a
 * subclass turns itself into JSON.
 */
package com.galnetia.Snap.data.entity.req;

import android.text.TextUtils;

import com.galnetia.Snap.data.DataManager;

import java.io.Serializable;

public abstract class BaseRequestEntity implements Serializable {


    public transient String RequestType = "POST";

    public transient String url = "";

    transient int Timeout = 0;


    //获取body
    public abstract String getBody();

    //获取URL地址 需要重写

    public abstract String getUrl();

    public String getName(){return "";};

    //获取Host地址

    public String getHost() {
        String host = DataManager.getInstance().getHost();
        return host;
    }

    //获取超时时间

    public int getTimeout() {
        return Timeout;
    }


    //读取请求方法
    public String getRequestType() {
        return RequestType;
    }

    //读取请求地址


    public String getRequestURL() {
        // Either part empty or null yields null instead of a partial address.
        if ((TextUtils.isEmpty(getHost())) || TextUtils.isEmpty(getUrl())) {
            return null;
        }
        return getHost() + getUrl();
    }

    public void setTimeout(int timeout) {
        Timeout = timeout;
    }

    public void setRequestType(String requestType) {
        RequestType = requestType;
    }


    public void setUrl(String url) {
        this.url = url;
    }
}
