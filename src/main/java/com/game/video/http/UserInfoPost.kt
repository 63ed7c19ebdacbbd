/*
 * Sends one POST and converts its response to a UserInfoBean. The request gets path, method, group
 * and tag first, then the optional block, then the global interceptor, so the interceptor sees
 * what the block set. The call then runs synchronously on OkHttp.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.UserInfoBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun userInfoPost(path: String, tag: Any?, block: ((BodyRequest) -> Unit)?): UserInfoBean {
    val context = currentCoroutineContext()
    context.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(context[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the target type before buildRequest, so the built OkHttp request carries it.
    request.okHttpRequest.setKType(typeOf<UserInfoBean>())
    val okRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    try {
        return converter.onConvert<UserInfoBean>(typeTokenOf<UserInfoBean>(), response)!! as UserInfoBean
    } catch (t: Throwable) {
        // NetException passes through unchanged. Anything else, including the NullPointerException
        // from !! on a null result, is wrapped together with the response.
        val exception = when(t) {
            is NetException -> t
            else -> ConvertException(response, cause = t)
        }
        throw exception
    }
}
