/*
 * Posts to the given path and converts the response into QrcodeImgBean, following the same
 * sequence as the other post helpers here: cancellation check, POST defaults, caller block, global
 * interceptor, then a blocking OkHttp call.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.QrcodeImgBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/** 二维码图片链接 */
internal suspend fun CoroutineScope.postQrcodeImg(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): QrcodeImgBean {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.path = path
    request.method = Method.POST
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    // A null block leaves the request with only the defaults set above.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<QrcodeImgBean>())
    val request1 = request.buildRequest()
    val response = request.okHttpClient.newCall(request1).execute()
    val converter = request.converter
    try {
        return converter.onConvert(typeTokenOf<QrcodeImgBean>(), response) as QrcodeImgBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Wrapping keeps the raw response attached, so code that handles ConvertException can
        // inspect what the server sent.
        throw ConvertException(
            response = response,
            cause = e,
        )
    }
}
