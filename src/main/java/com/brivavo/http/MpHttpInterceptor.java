package com.brivavo.http;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Same rewrite as the parent but with the ";jsession=" key, plus a JSESSIONID cookie.
 */
public class MpHttpInterceptor extends AddCookiesInterceptor {


    /**
     * A separate pattern; ";jsessionid=" does not match it, because "=" must follow "jsession".
     */
    private static Pattern sidRgx = Pattern.compile("^(\\S+);jsession=(\\S+)$");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request req = chain.request();
        Request.Builder builder = req.newBuilder();
        HttpUrl url = req.url();
        String referer = String.format("%s://%s:%d", url.scheme(), url.host(), url.port());

        builder.removeHeader("User-Agent").addHeader("User-Agent", getUserAgent())
                .addHeader("Referer", referer);

        // append or replace the ;jsession= parameter on the last path segment
        List<String> segs = url.pathSegments();
        HttpUrl.Builder httpUrlBuilder = url.newBuilder();
        String segment = segs.get(segs.size() - 1);
        Matcher m = sidRgx.matcher(segment);
        String newSegment = segment;
        if (m.find())
            newSegment = segment.replace(m.group(2), this.sessionId);
        else if (this.sessionId != null) newSegment += ";jsession=" + this.sessionId;

        httpUrlBuilder.setPathSegment(segs.size() - 1, newSegment);

        // The path parameter is added only with a session id, and the cookie only when the id is
        // neither null nor empty.
        if (!TextUtils.isEmpty(this.sessionId)) {
            // addHeader appends, so any Cookie header already on the request is kept alongside
            // this one.
            builder.addHeader("Cookie", "JSESSIONID=" + this.sessionId);
        }

        return chain.proceed(builder.url(httpUrlBuilder.build()).build());
    }

}
