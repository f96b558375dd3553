/*
 * Makes Glide load GlideUrl images through an OkHttp client that uses the SSL socket factory,
 * trust manager and hostname verifier from HttpsHelper. registerComponents builds that client and
 * puts it in place of Glide's GlideUrl-to-InputStream loader, while applyOptions leaves the
 * builder unchanged.
 */
package com.galnetia.Snap.data.http.okhttp.GlideModule;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.galnetia.Snap.data.http.HttpsHelper;

import java.io.InputStream;

import okhttp3.OkHttpClient;

public class OkHttpGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        HttpsHelper httpsHelper = new HttpsHelper();
        OkHttpClient client = new OkHttpClient().newBuilder().sslSocketFactory(httpsHelper.getSslSocketFactory(), httpsHelper.getTrustManager()).hostnameVerifier(HttpsHelper.hostnameVerifier).build();
        // replace drops the loaders already registered for GlideUrl to InputStream, so these loads
        // go through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
