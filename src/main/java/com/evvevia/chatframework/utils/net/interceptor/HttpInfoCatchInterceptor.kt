package com.evvevia.chatframework.utils.net.interceptor

import com.evvevia.chatframework.baseutils.loge
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request line with the response code and the time it took.
 */
class HttpInfoCatchInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        loge("${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
