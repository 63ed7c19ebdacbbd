/*
 * Sends one POST and returns the converted body as a String, blocking the calling thread while it
 * waits. The caller's block shapes the request first, then the global interceptor runs. Conversion
 * failures other than NetException come out as ConvertException.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 获取配置信息
 */
internal suspend fun CoroutineScope.postConfig(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    // If the scope is already cancelled this throws here, before any request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        this.method = Method.POST
        this.group = coroutineContext[CoroutineExceptionHandler]
        this.tag(tag)
        block?.invoke(this)
    }.also {
        // 预处理请求，添加统一的配置
        NetConfig.requestInterceptor?.interceptor(it)
    }
    // 执行OkHttp请求，获得服务端响应
    request.okHttpRequest.setKType(typeOf<String>())
    // execute() holds the current thread until the server answers or the call fails.
    val okHttpResponse = request.okHttpClient.newCall(request.buildRequest()).execute()

    // 泛型类型擦除补救措施
    val converter = request.converter
    return kotlin.runCatching {
        converter.onConvert(ConfigTypeToken().type, okHttpResponse) as String
    }.getOrElse { t ->
        if (t is NetException) throw t
        // For example, if the converter returns a non-String, the cast throws and the failure is
        // wrapped here together with the response.
        throw ConvertException(okHttpResponse, cause = t)
    }
}
