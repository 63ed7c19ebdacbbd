/*
 * Sends a POST to path and returns the reply parsed as BulletBean. Setup happens in a fixed order:
 * cancellation check, path and method, group and tag, caller block, global interceptor, then the
 * expected type. OkHttp then executes the call on the current thread.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.BulletBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * post请求
 */
suspend fun CoroutineScope.resurrectPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)?
): BulletBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // Looking up CoroutineExceptionHandler yields null when the scope has none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)/* block可选参数 可使用block参数设置请求 */
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BulletBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        // The cast throws if the converter returns another type, and that failure becomes a
        // ConvertException.
        return converter.onConvert<BulletBean>(typeTokenOf<BulletBean>(), response) as BulletBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
