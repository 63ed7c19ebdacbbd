package com.drake.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Stand-in for drake Net's RetryInterceptor: repeats a call that failed in transport, up to [retryCount] more times. */
class RetryInterceptor(private val retryCount: Int = 3) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var retries = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (retries++ >= retryCount || chain.call().isCanceled()) throw e
            }
        }
    }
}
