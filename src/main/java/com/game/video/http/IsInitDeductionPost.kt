/*
 * Asks the server whether a deduction would be the first one and returns its answer as
 * InitDeduction. The request is built and sent the same way as the other POST helpers here: the
 * caller's block runs, then the interceptor, then the request is executed synchronously and
 * decoded.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.InitDeduction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 判断是不是第一次扣费 */
internal suspend fun CoroutineScope.isInitDeductionPost(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?): InitDeduction {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<InitDeduction>())
    val call = request.okHttpClient.newCall(request.buildRequest())
    // execute blocks the current thread until the reply arrives, and the coroutine's dispatcher
    // decides which thread that is.
    val response = call.execute()
    val result: InitDeduction
    try {
        // If the converter returns another type, the cast throws ClassCastException, which the
        // Throwable branch wraps.
        result = request.converter.onConvert(typeTokenOf<InitDeduction>(), response) as InitDeduction
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
    return result
}
