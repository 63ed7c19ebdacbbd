/*
 * Sends a blocking POST to the given path from inside the caller's coroutine and returns the body
 * converted to AnswerResponse. The request is built, shaped by the optional block, passed through
 * the global interceptor and tagged with its target type. It is then executed with OkHttp and
 * handed to the request's converter.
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
 * POST请求
 */
suspend fun CoroutineScope.receiveNewUserFragmentRewardPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)?
): AnswerResponse {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)/* block可选参数 可使用block参数设置请求 */
    // This runs after the caller's block, so the global interceptor sees and may override anything
    // the block set.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<AnswerResponse>(typeTokenOf<AnswerResponse>(), response) as AnswerResponse
    } catch (e: NetException) {
        // Exceptions that are already NetException keep their type. Any other conversion failure
        // is wrapped below.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
