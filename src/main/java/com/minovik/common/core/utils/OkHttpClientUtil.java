/*
 * Holds one OkHttp client for the SDK, so every request shares its connection pool and thread
 * pool.
 */
package com.minovik.common.core.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's shared OkHttp client.
 */
public class OkHttpClientUtil {
    /**
     * Connect and read each time out after 10 seconds; other timeouts keep OkHttp's defaults.
     */
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static OkHttpClientUtil getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final OkHttpClientUtil INSTANCE = new OkHttpClientUtil();
    }
}
