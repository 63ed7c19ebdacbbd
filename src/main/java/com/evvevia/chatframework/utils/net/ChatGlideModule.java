package com.evvevia.chatframework.utils.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.evvevia.chatframework.utils.HttpUtil;

import java.io.InputStream;

/**
 * Glide loads pictures over HttpUtil's OkHttp client, so the chat's image hosts follow the
 * chat.api.host setting like its API (see CommonInterceptor). Registered by the manifest's
 * GlideModule meta-data.
 */
public class ChatGlideModule implements GlideModule {
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpUtil.getClient()));
    }
}
