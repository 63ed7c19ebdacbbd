package com.evvevia.chatframework.utils.net.interceptor

import com.evvevia.chatframework.utils.net.HttpOptions
import com.evvevia.chatframework.utils.net.StringResponseBody
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response

/**
 * Debug only: a request carrying the test-data header is answered with that header's value as a
 * 200 JSON body, without going to the network.
 */
class HookInterceptor : BaseInterceptor() {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val data = request.header(HttpOptions.TestData) ?: return chain.proceed(request)
        return Response.Builder()
            .request(request.newBuilder().removeHeader(HttpOptions.TestData).build())
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(StringResponseBody(data))
            .build()
    }
}
