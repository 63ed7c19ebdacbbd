/*
 * Runs one POST against path and returns the response body decoded as RedPackerWithdrawBean. The
 * caller's block fills the body, for example with RedPacketWithdrawGameData. The interceptor, type
 * tag, OkHttp execution and converter then follow in that fixed order.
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

suspend fun CoroutineScope.redPacketWithdrawPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)?
): RedPackerWithdrawBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)/* block可选参数 可使用block参数设置请求 */
    NetConfig.requestInterceptor?.interceptor(request)
    // The KType stored on the OkHttp request tells the converter which class to produce, so it is
    // set before buildRequest.
    request.okHttpRequest.setKType(typeOf<RedPackerWithdrawBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<RedPackerWithdrawBean>(typeTokenOf<RedPackerWithdrawBean>(), response) as RedPackerWithdrawBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Wrapping keeps the raw response attached, so the failure can be inspected along with
        // what the server sent.
        throw ConvertException(response, cause = e)
    }
}
