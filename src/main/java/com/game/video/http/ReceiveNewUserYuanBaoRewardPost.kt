/*
 * Posts to the given path and converts the reply into an AnswerResponse, using the same build,
 * intercept, execute and convert sequence as receiveNewUserFragmentRewardPost. Cancellation is
 * checked only once, before the request is built. After that, the call blocks the current thread
 * until OkHttp returns.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.AnswerResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * post请求
 */
suspend fun CoroutineScope.receiveNewUserYuanBaoRewardPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)?
): AnswerResponse {
    // Throws CancellationException if the scope is already cancelled, so no request is sent.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)/* block可选参数 可使用block参数设置请求 */
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    // execute() is synchronous. An I/O failure here is thrown before the conversion try block and
    // is not wrapped.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<AnswerResponse>(typeTokenOf<AnswerResponse>(), response) as AnswerResponse
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
