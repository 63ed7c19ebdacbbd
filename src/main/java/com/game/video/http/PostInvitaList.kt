/*
 * Posts to path and returns the response converted into an InvitaListBean. The steps run in a
 * fixed order: cancellation check, request setup, blocking execute, then conversion.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.InvitaListBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

suspend fun postInvitaList(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): InvitaListBean {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        this.method = Method.POST
        // The context's CoroutineExceptionHandler, which may be absent, becomes the request group.
        setGroup(context[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
        // The global interceptor runs last, after the caller's block, so its changes win.
        NetConfig.requestInterceptor?.interceptor(this)
    }
    // Tags the OkHttp request with the InvitaListBean type before the call is made.
    request.okHttpRequest.setKType(typeOf<InvitaListBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert(typeTokenOf<InvitaListBean>(), response) as InvitaListBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
