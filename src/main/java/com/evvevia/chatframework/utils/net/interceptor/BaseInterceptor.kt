package com.evvevia.chatframework.utils.net.interceptor

import okhttp3.Interceptor

/**
 * Base of the module's OkHttp interceptors.
 */
abstract class BaseInterceptor : Interceptor
