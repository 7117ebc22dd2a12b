package com.briteria.financial.data.api;

import android.content.Context;

import com.briteria.financial.R;
import com.briteria.financial.http.cookie.WebCookieReader;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService for the server named by the api_base_url string; the cookies it sets (the
 * login session) are kept by WebCookieReader.
 */
public class ServiceFactory {
    /**
     * Every call builds a new OkHttpClient and Retrofit, so no connection pool is shared between
     * returned services. Session state passes between them only through the cookie jar.
     */
    public static ApiService create(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.api_base_url))
                .client(new OkHttpClient.Builder().cookieJar(new WebCookieReader(context)).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
