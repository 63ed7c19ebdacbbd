/*
 * Sends a POST through Drake Net on the calling coroutine and returns the converted body as a
 * String. A BodyRequest is filled in a fixed order: path, method, group, tag, caller block, then
 * the global interceptor. It is then built into an OkHttp request and executed synchronously. The
 * response goes to the request's converter with the type from AdMoreReturunTypeToken.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.typeOf

/**
 * 发起一个POST请求
 * @param path 接口路径或网络完整路径
 * @param tag 你需要给当前请求设置的标签
 * @param block 配置[BodyRequest]类
 */
suspend inline fun CoroutineScope.adMoreReturunPost(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null,
): String {
    // Throws at once if the coroutine is already cancelled, before any request exists.
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest: Request = request.buildRequest()
    // execute() runs outside the try, so its exceptions propagate unwrapped.
    val response: Response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter: NetConverter = request.converter
    try {
        val type: Type = AdMoreReturunTypeToken().type
        return converter.onConvert<String>(type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
