/*
 * Performs a POST to path and returns the body converted to GlobalConfig. A cancelled coroutine
 * fails before the request is built, but once execute starts the call runs to completion on the
 * current thread.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.GlobalConfig
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun postGlobalConfig(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): GlobalConfig {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        this.method = Method.POST
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        // Records GlobalConfig as the expected type on the OkHttp request, after the interceptor
        // has run.
        okHttpRequest.setKType(typeOf<GlobalConfig>())
    }
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<GlobalConfig>(typeTokenOf<GlobalConfig>(), response) as GlobalConfig
    } catch (e: NetException) {
        // A NetException passes through unchanged, so its own type and message reach the caller.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
