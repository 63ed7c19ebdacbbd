/*
 * OkHttp interceptor that adds the same fixed Client-* headers as BBSHeadInfoInterceptor, except
 * Client-App.
 */
package com.evvevia.chatframework.utils.net

import com.evvevia.chatframework.utils.net.interceptor.BaseInterceptor
import okhttp3.Interceptor
import okhttp3.Response

class ChatHeadInfoInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        builder.addHeader("Client-Plat","ty")
        builder.addHeader("Client-Version","220")
        builder.addHeader("Client-Os","1")
        builder.addHeader("Client-Device","4bd5ef6460c0375a")
        builder.addHeader("Client-DeviceId","4bd5ef6460c0375a")
        builder.addHeader("Client-Token","YOUR_CLIENT_TOKEN")
        // The original request stays unchanged. Only the rebuilt copy goes on, so later
        // interceptors see these headers.
        return chain.proceed(builder.build())
    }

}
