/*
 * Adds a browser-style User-Agent and a Referer header to each outgoing request and puts the
 * session id into the last path segment as a ";jsessionid=" parameter. It either replaces an id
 * already present or appends a new one. The session id is a static field set through setSessionId,
 * so every instance of this interceptor and its subclasses reads the same value.
 */
package com.brivavo.http;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {
    /**
     * Static, so one value is shared by all instances and subclasses; while it is null, no
     * parameter is appended.
     */
    protected static String sessionId;
    private static Pattern sidRgx = Pattern.compile("^(\\S+);jsessionid=(\\S+)$");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request req = chain.request();
        Request.Builder builder = req.newBuilder();
        HttpUrl url = req.url();
        String referer = String.format("%s://%s:%d", url.scheme(), url.host(), url.port());

        builder.removeHeader("User-Agent").addHeader("User-Agent", getUserAgent())
                .addHeader("Referer", referer);

        // append or replace the ;jsessionid= parameter on the last path segment
        List<String> segs = url.pathSegments();
        HttpUrl.Builder httpUrlBuilder = url.newBuilder();
        String segment = segs.get(segs.size() - 1);
        Matcher m = sidRgx.matcher(segment);
        String newSegment = segment;
        // With segment "a.json;jsessionid=old" and sessionId "new", group 2 is "old" and the
        // segment becomes "a.json;jsessionid=new"; a plain "a.json" becomes
        // "a.json;jsessionid=new".
        if (m.find())
            newSegment = segment.replace(m.group(2), this.sessionId);
        else if (this.sessionId != null) newSegment += ";jsessionid=" + this.sessionId;

        httpUrlBuilder.setPathSegment(segs.size() - 1, newSegment);

        return chain.proceed(builder.url(httpUrlBuilder.build()).build());
    }

    protected static String getUserAgent() {
        StringBuffer userAgent = new StringBuffer();
        String chars = System.getProperty("http.agent");
        int length = chars.length();
        for (int i = 0; i < length; i++) {
            char c = chars.charAt(i);
            if (c > '\u001f' && c < '\u007f') {
                userAgent.append(c);
            } else {
                userAgent.append(String.format("\\u%04x", (int) c));
            }
        }

        return userAgent.toString();
    }

    public static void setSessionId(String sid) {
        AddCookiesInterceptor.sessionId = sid;
    }
}
