/*
 * Builds a POST request for the given path, lets the caller's block and then the global
 * interceptor adjust it, executes it with OkHttp and converts the response to AnswerResponse;
 * failures other than NetException come back as ConvertException.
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
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** 游戏配置 */
internal suspend fun CoroutineScope.postGameConfig(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): AnswerResponse {
    // Throws if the scope is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    // Runs after path and method are set, so the block can override them.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    val request1 = request.buildRequest()
    val response = request.okHttpClient.newCall(request1).execute()
    val converter = request.converter
    try {
        // The cast is inside the try, so a result of the wrong type also becomes ConvertException.
        return converter.onConvert(typeTokenOf<AnswerResponse>(), response) as AnswerResponse
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(
            response = response,
            cause = e,
        )
    }
}
