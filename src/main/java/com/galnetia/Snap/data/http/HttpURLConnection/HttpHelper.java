/*
 * Sends a JSON body by POST and returns the reply text, retrying only on I/O failures. getInstance
 * hands out one lazily created object, but the settings are static, so set them before postString
 * for that call to use them. Each attempt opens a fresh connection, and the finally block
 * disconnects it on every path.
 */
package com.galnetia.Snap.data.http.HttpURLConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Blocking JSON POST over HttpURLConnection. The timeouts and the retry count are shared by all
 * callers.
 */
public class HttpHelper {

    private static HttpHelper mInstance;
    /**
     * In milliseconds. The default of 0 makes HttpURLConnection wait without limit.
     */
    private static int readTimeout;
    private static int connectTimeout;
    /**
     * Counts the extra attempts after the first one: 0 gives one try and 2 gives three.
     */
    private static int repeatsTime;

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized HttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new HttpHelper();
        }
        return mInstance;
    }

    public static void setReadTimeout(int timeout) {
        readTimeout = timeout;
    }

    public static void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public static void setRepeatsTime(int times) {
        repeatsTime = times;
    }

    /**
     * Returns the body of a 2xx reply, or null on a null URL, another status or an IOException
     * that persists through repeatsTime retries.
     */
    public String postString(String url, String body) {
        if (url == null) {
            return null;
        }
        // The <= bound makes repeatsTime + 1 attempts. A negative count makes no attempt and
        // returns null.
        for (int i = 0; i <= repeatsTime; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                OutputStream out = conn.getOutputStream();
                // A null body is sent as an empty one.
                out.write((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
                out.close();
                int code = conn.getResponseCode();
                // A non-2xx status returns at once without a retry, and the finally block still
                // disconnects.
                if (code < 200 || code >= 300) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] bytes = new byte[4096];
                int n;
                while ((n = in.read(bytes)) != -1) {
                    buffer.write(bytes, 0, n);
                }
                in.close();
                // Decoded as UTF-8 whatever charset the reply declares.
                return buffer.toString("UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }
}
