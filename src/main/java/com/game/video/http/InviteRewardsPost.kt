/*
 * Runs the invite-rewards query as one blocking POST inside a coroutine and decodes the reply into
 * InviteRewardsBean. The caller's block fills in the request first, then the global NetConfig
 * interceptor may still change it, and only then is it built and executed.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.InviteRewardsBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 查询邀请奖励 */
internal suspend fun CoroutineScope.inviteRewardsPost(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): InviteRewardsBean {
    // Throws CancellationException before any work is done if the scope is already cancelled.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // Runs after the caller's block, so the interceptor sees, and can override, whatever that
    // block set.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<InviteRewardsBean>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    val response = call.execute()
    val result: InviteRewardsBean
    try {
        result = request.converter.onConvert(typeTokenOf<InviteRewardsBean>(), response) as InviteRewardsBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other failure during decoding, such as a failed cast, is wrapped together with the
        // response, so callers see one exception type.
        throw ConvertException(response, cause = e)
    }
    return result
}
