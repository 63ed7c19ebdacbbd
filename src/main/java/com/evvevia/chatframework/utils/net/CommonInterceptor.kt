package com.evvevia.chatframework.utils.net

import com.evvevia.chatframework.utils.net.interceptor.BaseInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Common to every forum and chat request. When the system property chat.api.host is set (e.g.
 * "http://127.0.0.1:8080"), requests to the code's hosts api.example, disc-api.example and files.example go to
 * that server instead; otherwise they pass unchanged. The property is read once.
 */
class CommonInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = apiHost ?: return chain.proceed(request)
        if (request.url.host !in HOSTS) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        private val HOSTS = setOf("api.example", "disc-api.example", "files.example")
        private val apiHost by lazy {
            System.getProperty("chat.api.host")?.let { if (it.contains("://")) it else "http://$it" }?.toHttpUrl()
        }
    }
}
