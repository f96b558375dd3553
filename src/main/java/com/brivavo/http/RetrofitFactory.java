package com.brivavo.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit instances for the /mp media calls. Every instance shares one OkHttp client whose
 * MpHttpInterceptor adds the session set through AddCookiesInterceptor.setSessionId.
 */
public class RetrofitFactory {

    private static OkHttpClient mpClient;

    private static synchronized OkHttpClient getMpClient() {
        if (mpClient == null) {
            mpClient = new OkHttpClient.Builder().addInterceptor(new MpHttpInterceptor()).build();
        }
        return mpClient;
    }

    /**
     * baseUrl has the form scheme://host:port.
     */
    public static Retrofit createMpClient(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getMpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
