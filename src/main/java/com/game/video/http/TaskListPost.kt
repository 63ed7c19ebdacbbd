/*
 * POSTs to the given path and converts the response into a TaskList. It follows the same steps as
 * sendSmsPost: build, let the caller configure, intercept, execute synchronously and convert; only
 * the target type differs.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.TaskList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.taskListPost(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)?
): TaskList {
    ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    // The caller's block runs before the global interceptor, so the interceptor sees, and may
    // change, whatever the block set.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // The type recorded here and the token given to the converter must both be TaskList; otherwise
    // the cast below fails and surfaces as a ConvertException.
    request.okHttpRequest.setKType(typeOf<TaskList>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    return try {
        request.converter.onConvert(typeTokenOf<TaskList>(), response) as TaskList
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
