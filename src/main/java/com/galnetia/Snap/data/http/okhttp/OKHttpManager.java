/*
 * Sends request entities through OkHttp and returns the reply text. sendRequest routes by request
 * type to getString or postString, which attach the same headers, run the call synchronously and
 * return either the body or, on a non-2xx status, a serialized BaseResponseEntity carrying only
 * that status. The constructor builds one client with a per-host in-memory cookie jar, a retry
 * interceptor and 30-second timeouts, and keeps the builder so postString can build clients with
 * another read timeout.
 */
package com.galnetia.Snap.data.http.okhttp;

import android.text.TextUtils;

import cn.braravel.utils.LogUtils;
import cn.braravel.utils.SPUtils;

import com.google.gson.Gson;
import com.galnetia.Snap.common.UIHelper;
import com.galnetia.Snap.data.DataManager;
import com.galnetia.Snap.data.entity.req.BaseRequestEntity;
import com.galnetia.Snap.data.entity.res.BaseResponseEntity;
import com.galnetia.Snap.data.http.IHttpManager;
import com.galnetia.Snap.utils.DateUtils;
import com.galnetia.common.utils.PackageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OKHttpManager implements IHttpManager {


    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Timeout in seconds; this class reads it only in the constructor, so changing it later leaves
     * okHttpClient at its built values.
     */
    int Timeout = 30;

    private OkHttpClient okHttpClient;
    /**
     * Every client built from this builder shares its cookie jar and interceptor.
     */
    private final OkHttpClient.Builder builder;

    public OKHttpManager() {
        builder = new OkHttpClient.Builder();
        SPUtils.getInstance().getBoolean("IS_OPEN_LOG1", false);
        // cookies are kept in memory per host
        builder.cookieJar(new CookieJar() {
            // Keyed by HttpUrl.host(), which excludes the port, so all ports and paths of one host
            // share a single cookie list.
            private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                // Each save replaces the host's list rather than merging: a reply setting cookie B
                // drops an earlier cookie A.
                cookieStore.put(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {

                List<Cookie> cookies = cookieStore.get(url.host());
                // An unknown host gets an empty list, never null; stored cookies are returned
                // without any expiry or path check.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });

        // An application interceptor built with 3; it wraps every call of this client and of the
        // clients postString builds.
        builder.addInterceptor(new RetryIntercepter(3));

        builder.connectTimeout(Timeout, TimeUnit.SECONDS);
        builder.readTimeout(Timeout, TimeUnit.SECONDS);

        okHttpClient = builder.build();
    }


    @Override
    public void setCookie(String name, String cookie) {
        List<String> cookies = new ArrayList<>();

    }

    public void setHost(String h) {

    }

    @Override
    public void setUCenter_host(String ucenterAddr) {

    }


    @Override
    public <T extends BaseRequestEntity> String sendRequest(T httpRequestBody) {
        // instanceof is false only for null. The type match is exact and case-sensitive, so
        // "post", another verb or a null type returns null.
        if (httpRequestBody instanceof BaseRequestEntity) {
            if ("POST".equals(httpRequestBody.getRequestType())) {
                return postString(httpRequestBody);
            } else if ("GET".equals(httpRequestBody.getRequestType())) {
                return getString(httpRequestBody);
            }
        }
        return null;
    }

    private String getString(BaseRequestEntity httpRequestBody) {
        if (httpRequestBody == null) {
            return null;
        }
        String host = httpRequestBody.getRequestURL();
        String body = httpRequestBody.getBody();
        Request request = null;
        LogUtils.e(" getLanguage " + UIHelper.getLanguage());
        // OkHttp rejects null header values, so the host, cookie, language and time-zone city must
        // be non-null; the cookie is sent twice, as JSESSIONID in Cookie and raw in sid.
        request = new Request.Builder()
                .url(host)
                .get()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .addHeader("Referer", DataManager.getInstance().getHost())
                .addHeader("Cookie", "JSESSIONID=" + DataManager.getInstance().getCookie())
                .addHeader("sid", DataManager.getInstance().getCookie())
                .addHeader("Accept-Language", UIHelper.getLanguage())
                .addHeader("timeZoneCity", DateUtils.getCurrentTimeZoneCity())
                .build();
        try {
            // execute blocks the calling thread until a reply or a timeout, so callers must stay
            // off the Android main thread.
            Response response = okHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // isSuccessful means a 200 to 299 status; string() reads the whole body and closes
                // the response.
                return response.body().string();
            }

            // on failure, return a response carrying only the HTTP status code
            BaseResponseEntity base = new BaseResponseEntity();
            // For example a 408 reply yields an entity whose message code is 408, equal to
            // HttpResponseCode.TIME_OUT.
            base.setMessageCode(response.code());
            response.close();
            return new Gson().toJson(base);

        } catch (IOException e) {

            e.printStackTrace();
        }
        // Reached after an IOException such as a refused connection or a timeout.
        return null;
    }

    private String postString(BaseRequestEntity httpRequestBody) {

        if (httpRequestBody == null) {
            return null;
        }
        String url = httpRequestBody.getRequestURL();
        //url  合法性
        if (TextUtils.isEmpty(url)) {
            // TextUtils.isEmpty is true for null and "" alike, so either one returns null before
            // anything is built.
            return null;
        }
        String body = httpRequestBody.getBody();
        Request request = null;
        LogUtils.e(" getLanguage " + UIHelper.getLanguage());
        RequestBody b = RequestBody.create(JSON, body);
        request = new Request.Builder()
                .url(url)
                .post(b)

                .removeHeader("User-Agent")
                .addHeader("User-Agent", getUserAgent())
                .addHeader("Referer", DataManager.getInstance().getHost())
                .addHeader("Cookie", "JSESSIONID=" + DataManager.getInstance().getCookie())
                .addHeader("sid", DataManager.getInstance().getCookie())
                .addHeader("Accept-Language", UIHelper.getLanguage())
                .addHeader("timeZoneCity", DateUtils.getCurrentTimeZoneCity())
                .build();

        OkHttpClient client = okHttpClient;
        // a per-request read timeout builds a separate client
        if (httpRequestBody.getTimeout() != 0) {
            // Timeout in seconds. The shared builder keeps the new value: after a call with 60,
            // later clients built here also start at 60, while okHttpClient stays at 30.
            builder.readTimeout(httpRequestBody.getTimeout(), TimeUnit.SECONDS);
            SPUtils.getInstance().getBoolean("IS_OPEN_LOG1", false);
            client = builder.build();
        }
        try {

            Response response = client.newCall(request).execute();
            LogUtils.e(response.toString());
            if (response.isSuccessful()) {
                return response.body().string();
            } else {
                httplog(httpRequestBody, response);
            }
            // on failure, return a response carrying only the HTTP status code
            BaseResponseEntity base = new BaseResponseEntity();
            base.setMessageCode(response.code());
            response.close();
            return new Gson().toJson(base);

        } catch (IOException e) {

            e.printStackTrace();
        }


        return null;
    }

    /**
     * Escapes each char outside printable ASCII 32 to 126 as a backslash, u and four hex digits,
     * because OkHttp rejects such header values; for example é (0xE9) becomes backslash-u00e9. The
     * app version follows after snapVersion/.
     */
    private static String getUserAgent() {
        StringBuffer buffer = new StringBuffer();
        String sdkAgent = System.getProperty("http.agent");
        int length = sdkAgent.length();
        char current = 0;
        for (int i = 0; i < length; i++) {
            current = sdkAgent.charAt(i);
            if (current > 31 && current < 127) {
                buffer.append(current);
            } else {
                buffer.append(String.format("\\u%04x", (int) current));
            }
        }

        return buffer.append(" snapVersion/" + PackageUtils.getVersionName()).toString();
    }

    /**
     * Writes the entity name, URL, type, body and response summary at error level, with the cookie
     * shown as ***.
     */
    void httplog(BaseRequestEntity httpRequestBody, Response response) {
        StringBuffer log = new StringBuffer();
        log.append(httpRequestBody.getName())
                .append(" URL ")
                .append(httpRequestBody.getUrl())
                .append(" Type ")
                .append(httpRequestBody.RequestType)
                .append(" Cookie ")
                .append("***")
                .append(" Body ")
                .append(httpRequestBody.getBody())
                .append(" response ")
                .append(response);
        LogUtils.e(log.toString());
    }

    /**
     * Returns the constructor-built client, never one that postString built for a custom timeout.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
