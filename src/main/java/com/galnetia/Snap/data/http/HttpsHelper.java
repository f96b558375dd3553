package com.galnetia.Snap.data.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * TLS settings for the image clients: the platform's trusted CAs and OkHttp's host name check.
 */
public class HttpsHelper {

    public static final HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;

    private final SSLSocketFactory mSslSocketFactory;
    private final X509TrustManager mTrustManager;

    public HttpsHelper() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] trustManagers = factory.getTrustManagers();
            mTrustManager = (X509TrustManager) trustManagers[0];
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, trustManagers, null);
            mSslSocketFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSslSocketFactory() {
        return mSslSocketFactory;
    }

    /**
     * OkHttp on a JVM host can't read the trust manager out of a socket factory, so it is handed on too.
     */
    public X509TrustManager getTrustManager() {
        return mTrustManager;
    }
}
