/*
 * POSTs to the given path and converts the response into a Turntable, using the same build,
 * intercept, execute and convert steps as the other request helpers. Callers can pass
 * TuranTableBody as the block.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.Turntable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.turanTablePost(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)?
): Turntable {
    // Throws CancellationException before anything is built if the scope is already cancelled.
    ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    // Takes the CoroutineExceptionHandler from the coroutine's context as the request group; this
    // is null when the context has none.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Turntable>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    // Only conversion is wrapped, so a failed cast to Turntable becomes a ConvertException with
    // the response.
    return try {
        request.converter.onConvert(typeTokenOf<Turntable>(), response) as Turntable
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
