/*
 * Posts a feedback request and returns the server reply converted to a String. The steps run in a
 * fixed order: cancellation check, request setup, caller block, global interceptor, blocking
 * execute, then conversion. NetException is rethrown as is, and any other error becomes
 * ConvertException.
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
 * 反馈
 */
internal suspend fun CoroutineScope.postFeedSave(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        this.method = Method.POST
        // When the coroutine context has no CoroutineExceptionHandler, group is null.
        this.group = coroutineContext[CoroutineExceptionHandler]
        this.tag(tag)
        block?.invoke(this)
    }.also {
        // 预处理请求，添加统一的配置
        NetConfig.requestInterceptor?.interceptor(it)
    }
    // 执行OkHttp请求，获得服务端响应
    request.okHttpRequest.setKType(typeOf<String>())
    // This call is synchronous and is not cancelled if the coroutine is cancelled mid-call.
    val okHttpResponse = request.okHttpClient.newCall(request.buildRequest()).execute()

    // 泛型类型擦除补救措施
    val converter = request.converter
    return kotlin.runCatching {
        // The converter is given the Type from FeedSaveTypeToken.
        converter.onConvert(FeedSaveTypeToken().type, okHttpResponse) as String
    }.getOrElse { t ->
        if (t is NetException) throw t
        // For example, a ClassCastException from the cast above ends up here as the cause.
        throw ConvertException(okHttpResponse, cause = t)
    }
}
