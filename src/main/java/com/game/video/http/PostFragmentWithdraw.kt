/*
 * Posts a withdraw request and returns the converted reply as a String. The request is built with
 * POST, the given path and the tag. It then passes through the caller's block and the global
 * interceptor, and is executed synchronously. Conversion errors other than NetException are
 * rethrown as ConvertException.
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
 * 提现
 */
internal suspend fun CoroutineScope.postFragmentWithdraw(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): String {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        this.method = Method.POST
        // This is taken from the current coroutine context and is null if no handler is installed.
        this.group = coroutineContext[CoroutineExceptionHandler]
        this.tag(tag)
        block?.invoke(this)
    }.also {
        // 预处理请求，添加统一的配置
        NetConfig.requestInterceptor?.interceptor(it)
    }
    // 执行OkHttp请求，获得服务端响应
    request.okHttpRequest.setKType(typeOf<String>())
    // The built request reflects every change from block and the interceptor.
    val okHttpResponse = request.okHttpClient.newCall(request.buildRequest()).execute()

    // 泛型类型擦除补救措施
    val converter = request.converter
    return kotlin.runCatching {
        // The target type comes from FragmentWithdrawTypeToken, not from the KType set above.
        converter.onConvert(FragmentWithdrawTypeToken().type, okHttpResponse) as String
    }.getOrElse { t ->
        if (t is NetException) throw t
        // This keeps the response attached to the failure.
        throw ConvertException(okHttpResponse, cause = t)
    }
}
