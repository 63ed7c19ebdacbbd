/*
 * Issues one POST and converts the reply into an AnswerResponse. The caller's block, for example
 * WinData, runs before NetConfig's interceptor, and then the call is built and executed
 * synchronously.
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
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun winPost(path: String, tag: Any?, block: ((BodyRequest) -> Unit)?): AnswerResponse {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // The coroutine's CoroutineExceptionHandler becomes the request's group, or null if the
    // context has none.
    request.setGroup(context[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    val okRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    try {
        return converter.onConvert<AnswerResponse>(typeTokenOf<AnswerResponse>(), response)!! as AnswerResponse
    } catch (t: Throwable) {
        // Only errors raised during conversion reach this point. They surface either as a
        // NetException or as a ConvertException wrapping the cause.
        val exception = when(t) {
            is NetException -> t
            else -> ConvertException(response, cause = t)
        }
        throw exception
    }
}
