/*
 * Posts the one-tap login request to the given path and returns the parsed UserLoginBean, running
 * the call synchronously on the current thread. The caller's block, such as a QuickLoginWyBlock,
 * runs before NetConfig's interceptor. The expected type is set after both, just before
 * buildRequest.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.UserLoginBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 一键登录
 */
suspend fun CoroutineScope.quickLoginWyPost(
    path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null
): UserLoginBean {

    //current coroutine context is valid or not
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path

    //method
    request.method = Method.POST
    //Set tag for by manager to cancel request yourself
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    //set the Type of data to be parsed
    request.okHttpRequest.setKType(typeOf<UserLoginBean>())
    val okHttpRequest = request.buildRequest()
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    // Parses with the generic type captured by QuickLoginWyTypeToken. A NetException is rethrown
    // as it is, while anything else, including a failed cast, becomes a ConvertException carrying
    // the response.
    val byte = try {
        converter.onConvert<UserLoginBean>(
            QuickLoginWyTypeToken().type, response
        ) as UserLoginBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
    return byte
}
