/*
 * Issues a POST whose body comes from the caller's block and turns the response into
 * PresignedUrlBean through the request's converter. The steps run in a fixed order: cancellation
 * check, defaults, caller block, global interceptor, type tagging, then build and synchronous
 * execution.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.PresignedUrlBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** 预签名url */
internal suspend fun CoroutineScope.postPresignedUrl(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): PresignedUrlBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Attaches the expected result type to the OkHttp request builder before buildRequest() turns
    // it into the final request.
    request.okHttpRequest.setKType(typeOf<PresignedUrlBean>())
    val request1 = request.buildRequest()
    val response = request.okHttpClient.newCall(request1).execute()
    val converter = request.converter
    try {
        return converter.onConvert(typeTokenOf<PresignedUrlBean>(), response) as PresignedUrlBean
    } catch (e: NetException) {
        // Library errors pass through unchanged; only other throwables are wrapped below.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(
            response = response,
            cause = e,
        )
    }
}
