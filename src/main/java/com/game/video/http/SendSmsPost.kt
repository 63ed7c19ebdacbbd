/*
 * Sends a POST to the given path and returns the response body converted to a String. The request
 * is tagged, configured by the caller's block and passed to the global interceptor. It then runs
 * synchronously through OkHttp, and the request's own converter turns the response into the
 * result.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.sendSmsPost(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)?
): String {
    ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    // A NetException from conversion is rethrown unchanged. Any other failure, including a failed
    // cast to String, becomes a ConvertException that carries the response.
    return try {
        request.converter.onConvert(typeTokenOf<String>(), response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
