// Stand-in for the CacheWebView library's WebView, for builds and tests here.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * With the cache enabled and the FORCE strategy, GET requests for http(s) URLs are answered from
 * WebViewCache; everything else, and whatever the cache cannot get, goes to the client set with
 * setWebViewClient and then to the network as usual.
 */
public class CacheWebView extends WebView {
    private WebViewCache.CacheStrategy strategy = WebViewCache.CacheStrategy.FORCE;
    private boolean enableCache;

    public CacheWebView(Context context) {
        super(context);
        super.setWebViewClient(new CacheClient(null));
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebViewClient(new CacheClient(null));
    }

    public static WebViewCache getCacheConfig() {
        return WebViewCache.getInstance();
    }

    public void setCacheStrategy(WebViewCache.CacheStrategy strategy) {
        this.strategy = strategy;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(new CacheClient(client));
    }

    /** Puts the cache in front of the app's client and passes the page callbacks on to it. */
    private class CacheClient extends WebViewClient {
        private final WebViewClient client;

        CacheClient(WebViewClient client) {
            this.client = client;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            WebResourceResponse response = client == null ? null : client.shouldInterceptRequest(view, request);
            String scheme = request.getUrl().getScheme();
            if (response == null && enableCache && strategy == WebViewCache.CacheStrategy.FORCE
                    && "GET".equals(request.getMethod()) && ("http".equals(scheme) || "https".equals(scheme))) {
                response = WebViewCache.getInstance().get(request.getUrl().toString());
            }
            return response;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (client != null) {
                client.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (client != null) {
                client.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (client != null) {
                client.onReceivedSslError(view, handler, error);
            } else {
                handler.cancel();
            }
        }
    }
}
