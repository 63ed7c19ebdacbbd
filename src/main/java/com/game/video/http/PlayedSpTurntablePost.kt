/*
 * Sends a POST to the given path, waits on OkHttp's synchronous execute, and converts the response
 * into an AnswerResponse. The request is configured in a fixed order: path, method, group, tag,
 * the caller's block, the global interceptor, then the parse type. Each later step therefore sees
 * the earlier settings, and the request is built only after all of them.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.AnswerResponse
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 转盘接口
 */
suspend fun CoroutineScope.playedSpTurntablePost(
    path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null
): AnswerResponse {
    //current coroutine context is valid or not
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path

    //method
    request.method = Method.POST
    //Set tag for by manager to cancel request yourself
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    //set the Type of data to be parsed
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    val okHttpRequest = request.buildRequest()
    // Blocks the current thread until the server answers.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    val byte = try {
        // A null or wrong-typed result fails this cast and is wrapped as a ConvertException below.
        converter.onConvert<AnswerResponse>(
            PlayedSpTurntableTypeToken().type, response
        ) as AnswerResponse
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
    return byte
}
