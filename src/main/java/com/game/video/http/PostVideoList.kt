/*
 * Sends a POST to path and turns the response into a VideoList. The same type appears in the
 * return type, setKType, typeTokenOf and the cast, and all four must match.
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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

//文件❗️❗️❗️❗️❗️❗️❗️❗️❗️❗️“：VideoList”一定要写对
suspend fun postVideoList(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): VideoList {
    val context = currentCoroutineContext()
    // A cancelled coroutine fails here with CancellationException before any network work starts.
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        this.method = Method.POST
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
    }
    request.okHttpRequest.setKType(typeOf<VideoList>())
    // Runs synchronously and blocks the current thread until a response arrives.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    // Errors that are already a NetException keep their type; anything else becomes a
    // ConvertException that holds the response.
    try {
        return converter.onConvert(typeTokenOf<VideoList>(), response) as VideoList
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
