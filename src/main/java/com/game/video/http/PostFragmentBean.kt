/*
 * POSTs to path and converts the reply to a FragmentBean, blocking the calling thread during the
 * call. The caller's block shapes the request first, the global interceptor runs next, and the
 * expected type is attached last.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.FragmentBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun postFragmentBean(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): FragmentBean {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        this.method = Method.POST
        // Uses the CoroutineExceptionHandler in the current context, or null when none is present.
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<FragmentBean>())
    }
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<FragmentBean>(typeTokenOf<FragmentBean>(), response) as FragmentBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any failure that is not a NetException, including a failed cast, is wrapped with the
        // response as a ConvertException.
        throw ConvertException(response, cause = e)
    }
}
