/*
 * Posts to the given path and converts the reply into a VideoList. The optional block, for example
 * a VideoListData, edits the request before the global interceptor does. The KType is recorded
 * before the OkHttp request is built.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.VideoList
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun videoListPost(path: String, tag: Any?, block: ((BodyRequest) -> Unit)?): VideoList {
    val context = currentCoroutineContext()
    // Stops with CancellationException if the coroutine was cancelled before the request starts.
    context.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(context[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<VideoList>())
    val okRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    try {
        return converter.onConvert<VideoList>(typeTokenOf<VideoList>(), response)!! as VideoList
    } catch (t: Throwable) {
        // A null conversion result trips !! and is reported as a ConvertException carrying the
        // response, while a NetException is rethrown as is.
        val exception = when(t) {
            is NetException -> t
            else -> ConvertException(response, cause = t)
        }
        throw exception
    }
}
