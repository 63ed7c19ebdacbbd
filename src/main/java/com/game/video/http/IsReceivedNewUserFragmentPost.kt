/*
 * Checks whether the new-user reward has already been claimed and decodes the reply into
 * IsReceivedBean. The order matters: cancellation check, request setup, caller block, global
 * interceptor, then synchronous execution and conversion.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.IsReceivedBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 新人奖励是否已领取 */
internal suspend fun CoroutineScope.isReceivedNewUserFragmentPost(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): IsReceivedBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // A null block leaves the request with no body settings of its own.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<IsReceivedBean>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response = call.execute()
    val result: IsReceivedBean
    try {
        result = request.converter.onConvert(typeTokenOf<IsReceivedBean>(), response) as IsReceivedBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Non-network decoding errors become ConvertException carrying the raw response for
        // callers to inspect.
        throw ConvertException(response, cause = e)
    }
    return result
}
