/*
 * Performs one POST whose response is converted to a ValidInvitaListBean. Setup runs in a fixed
 * order: path, method, exception-handler group and tag, then the caller's block, then the global
 * interceptor, so later steps can override earlier ones. A body builder such as
 * ValidInvitaListData fits the block's type.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.ValidInvitaListBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun validInvitaListPost(path: String, tag: Any?, block: ((BodyRequest) -> Unit)?): ValidInvitaListBean {
    val context = currentCoroutineContext()
    // A cancelled caller fails here with CancellationException before anything is built or sent.
    context.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(context[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<ValidInvitaListBean>())
    val okRequest = request.buildRequest()
    // execute blocks the current thread, and any exception it throws propagates unwrapped because
    // it sits before the try.
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    try {
        return converter.onConvert<ValidInvitaListBean>(typeTokenOf<ValidInvitaListBean>(), response)!! as ValidInvitaListBean
    } catch (t: Throwable) {
        val exception = when(t) {
            is NetException -> t
            else -> ConvertException(response, cause = t)
        }
        throw exception
    }
}
