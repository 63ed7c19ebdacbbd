/*
 * Builds a POST to path, runs it as a blocking OkHttp call, and turns the body into a ConfigBean
 * through the request's converter. The caller's block runs before the global request interceptor,
 * so the interceptor sees the caller's settings and may override them.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.ConfigBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend fun postConfigBean(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): ConfigBean {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        this.method = Method.POST
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    request.okHttpRequest.setKType(typeOf<ConfigBean>())
    // execute() blocks the calling thread until the response arrives.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    // A NetException passes through unchanged; any other error, including a failed cast, is
    // wrapped together with the response.
    try {
        return converter.onConvert(typeTokenOf<ConfigBean>(), response) as ConfigBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
