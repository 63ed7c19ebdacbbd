package com.game.video.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.drake.net.NetConfig
import java.io.InputStream

/** Sets Glide up to load images over the app's OkHttp client (its timeouts and retries). */
fun initImageLoader(context: Context) {
    Glide.get(context).registry.replace(
        GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(NetConfig.okHttpClient)
    )
}
