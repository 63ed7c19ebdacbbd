/*
 * Sends the invite-reward withdrawal request as a blocking POST on the calling coroutine's thread
 * and decodes the reply into RedPackerWithdrawBean. A block such as InviteWithdrawGameData can
 * fill in its JSON body.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.RedPackerWithdrawBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 邀请奖励提现申请 */
internal suspend fun CoroutineScope.inviteWithdrawPost(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): RedPackerWithdrawBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Groups the request under the scope's CoroutineExceptionHandler, or under null when the
    // context has none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Attaches the expected result type to the underlying OkHttp request before it is built.
    request.okHttpRequest.setKType(typeOf<RedPackerWithdrawBean>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response = call.execute()
    val result: RedPackerWithdrawBean
    try {
        result = request.converter.onConvert(typeTokenOf<RedPackerWithdrawBean>(), response) as RedPackerWithdrawBean
    } catch (e: NetException) {
        // Network errors raised by the converter pass through unchanged, so their own type is
        // kept.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
    return result
}
