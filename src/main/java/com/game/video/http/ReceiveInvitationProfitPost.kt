/*
 * Claims invitation earnings by POSTing to the given path and returns the body converted as a
 * String rather than a bean. The flow mirrors the other post helpers: cancellation check, request
 * setup, the caller's block, the global interceptor, the parse type, a synchronous execute, then
 * conversion.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 领取邀请收益 参数
 */
suspend fun CoroutineScope.receiveInvitationProfitPost(
    path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null
): String {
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
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    val byte = try {
        converter.onConvert<String>(
            ReceiveInvitationProfitTypeToken().type, response
        ) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Also covers a null result failing the String cast.
        throw ConvertException(response, cause = e)
    }
    return byte
}
