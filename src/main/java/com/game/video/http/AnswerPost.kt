/*
 * Posts to the given path and converts the reply to AnswerResponse, following the same steps as
 * the other post helpers here. The function is inline, so its body is copied into each caller,
 * while block is noinline and passed as an ordinary function object. An AnswerDataBlock instance
 * fits as block, since it is a (BodyRequest) -> Unit function.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.AnswerResponse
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
suspend inline fun CoroutineScope.answerPost(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null,
): AnswerResponse {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<AnswerResponse>())
    val okHttpRequest: Request = request.buildRequest()
    // Network failures from execute() surface directly; only conversion is inside the try.
    val response: Response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter: NetConverter = request.converter
    try {
        val type: Type = object : TypeToken<AnswerResponse>() {}.type
        return converter.onConvert<AnswerResponse>(type, response) as AnswerResponse
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Wraps non-Net failures, keeping the response for inspection.
        throw ConvertException(response, cause = e)
    }
}
