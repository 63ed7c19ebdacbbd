/*
 * Sends a POST to the given path and converts the reply into InvitationWithdrawLogBean. Defaults
 * are set first, then the caller's block and the global request interceptor modify the request in
 * that order, and OkHttp runs the call on the current thread.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.InvitationWithdrawLogBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** 邀请赚钱提现记录 */
internal suspend fun CoroutineScope.postInvitationWithdrawLog(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): InvitationWithdrawLogBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    // The context's CoroutineExceptionHandler becomes the request group; it is null when the
    // context has none.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<InvitationWithdrawLogBean>())
    val request1 = request.buildRequest()
    // execute() blocks this thread until the response arrives, so the function does not suspend
    // during the call.
    val response = request.okHttpClient.newCall(request1).execute()
    val converter = request.converter
    try {
        return converter.onConvert(
            typeTokenOf<InvitationWithdrawLogBean>(),
            response
        ) as InvitationWithdrawLogBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(
            response = response,
            cause = e,
        )
    }
}
