package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/** Stand-in for drake Net's RequestInterceptor: sees every request before it is built. */
interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
