/*
 * Sends request entities through a replaceable HTTP manager and turns the returned JSON into typed
 * response entities through a replaceable parser, logging each exchange. A shared instance comes
 * from getInstance and starts with OKHttpManager and GsonParser; the strategy setters change that
 * instance for all later calls. It also keeps the current server host, plus a session cookie
 * cached in memory and mirrored in preferences under "COOKING1". Each request method runs the same
 * send, log and parse steps and differs only in the response class it parses into.
 */
package com.galnetia.Snap.data;

import android.text.TextUtils;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.galnetia.Snap.common.Common;
import com.galnetia.Snap.data.db.IDBManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;
import com.galnetia.Snap.data.entity.req.ops.GetPopupEntity;
import com.galnetia.Snap.data.entity.req.ops.GetUseableAmountReqEntity;
import com.galnetia.Snap.data.entity.req.ops.MarkPopupReqEntity;
import com.galnetia.Snap.data.entity.req.user.DeleteAccountRequestEntity;
import com.galnetia.Snap.data.entity.req.user.FeedbackRequestEntity;
import com.galnetia.Snap.data.entity.req.user.RegisterRequestEntity;
import com.galnetia.Snap.data.entity.req.user.VerifyRandomActivationCodeRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.entity.res.ops.GetPopupResponseEntity;
import com.galnetia.Snap.data.entity.res.ops.GetUseableAmountResEntity;
import com.galnetia.Snap.data.entity.res.user.DeleteAccountResponseEntity;
import com.galnetia.Snap.data.entity.res.user.RegisterResponseEntity;
import com.galnetia.Snap.data.http.IHttpManager;
import com.galnetia.Snap.data.http.okhttp.OKHttpManager;
import com.galnetia.Snap.data.parser.IParserManager;
import com.galnetia.Snap.data.parser.gson.GsonParser;

public class DataManager<Req extends BaseRequestEntity, Res extends BaseResponseEntity> {

    public IDBManager mDBManager;
    public IHttpManager mHttpManager;
    public IParserManager mResolveManager;
    /**
     * Starts at Common.default_server_host; the constructor does not pass it to mHttpManager, so
     * only setHost keeps the two in step.
     */
    private String host = "";
    /**
     * Empty means not yet loaded; getCookie then reads the stored value.
     */
    private String mCookie = "";
    private static DataManager mInstance;

    /**
     * Creates the shared instance on first call; the constructor is public, so separately built
     * instances with their own strategies can also exist.
     */
    public static DataManager getInstance() {
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }

    public DataManager() {
        this.mHttpManager = new OKHttpManager();
        this.mResolveManager = new GsonParser();
        host = Common.default_server_host;
    }

    public void setDBStrategy(IDBManager manager) {
        mDBManager = manager;
    }

    public void setHttpStrategy(IHttpManager manager) {
        mHttpManager = manager;
    }

    public void setParserStrategy(IParserManager manager) {
        mResolveManager = manager;
    }

    /**
     * sendRequest returns the raw response text, which is logged and then parsed into clazz; what
     * comes back for empty or malformed JSON depends on the chosen IParserManager.
     */
    public Res getHttpData(Req req, Class<Res> clazz) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(clazz, json);
    }

    /**
     * Updates both the local copy read by getHost and the HTTP manager's host.
     */
    public void setHost(String host) {
        this.host = host;
        mHttpManager.setHost(host);
    }

    public String getHost() {
        return host;
    }

    /**
     * Falls back to preferences only while the cached value is empty; if nothing is stored, "" is
     * returned and the next call reads preferences again.
     */
    public String getCookie() {
        if (TextUtils.isEmpty(mCookie)) {
            mCookie = SPUtils.getInstance().getString("COOKING1", "");
        }
        return mCookie;
    }

    /**
     * Null, empty or unchanged cookies are ignored, so a stored cookie is never cleared here; for
     * example setCookie("") leaves both memory and preferences as they were.
     */
    public void setCookie(String cookie) {
        if (!TextUtils.isEmpty(cookie) && !cookie.equals(mCookie)) {
            SPUtils.getInstance().put("COOKING1", cookie);
            mCookie = cookie;
        }
    }

    /**
     * Writes one error-level log line holding name, URL, request type, body and the full response
     * text.
     */
    private void logHttp(BaseRequestEntity request, String response) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(request.getName())
                .append(" URL ").append(request.getRequestURL())
                .append(" Type ").append(request.RequestType)
                .append("Body ").append(request.getBody())
                .append(" response ").append(response);
        LogUtils.e(buffer.toString());
    }

    /**
     * Parsed only as BaseResponseEntity, so callers see just the base fields; markPopup and
     * feedback below do the same.
     */
    public BaseResponseEntity verifyRandomActivationCode(VerifyRandomActivationCodeRequestEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(BaseResponseEntity.class, json);
    }

    public GetPopupResponseEntity getPopup(GetPopupEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(GetPopupResponseEntity.class, json);
    }

    public BaseResponseEntity markPopup(MarkPopupReqEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(BaseResponseEntity.class, json);
    }

    public GetUseableAmountResEntity getUseableAmount(GetUseableAmountReqEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(GetUseableAmountResEntity.class, json);
    }

    public BaseResponseEntity feedback(FeedbackRequestEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(BaseResponseEntity.class, json);
    }

    public DeleteAccountResponseEntity deleteAccount(DeleteAccountRequestEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(DeleteAccountResponseEntity.class, json);
    }

    public RegisterResponseEntity register(RegisterRequestEntity req) {
        String json = mHttpManager.sendRequest(req);
        logHttp(req, json);
        return mResolveManager.parserJson(RegisterResponseEntity.class, json);
    }
}
