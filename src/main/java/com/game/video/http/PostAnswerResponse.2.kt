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
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend fun postAnswerResponse(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): AnswerResponse {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        this.method = Method.POST
        // Groups the request by the caller's CoroutineExceptionHandler, which is null when none is
        // set.
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        // The caller's block runs before the global interceptor.
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    // execute() blocks the calling thread until the response arrives.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert(typeTokenOf<AnswerResponse>(), response) as AnswerResponse
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Wrapping keeps the response available to whoever handles the conversion failure.
        throw ConvertException(response, cause = e)
    }
}
