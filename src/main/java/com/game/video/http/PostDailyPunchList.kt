/*
 * Posts the daily punch list request and turns the reply into a DailyPunchBean. It builds the
 * request, lets the caller's block and then the global interceptor adjust it, executes it
 * synchronously and converts the response. A NetException passes through unchanged; any other
 * failure is wrapped as ConvertException.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.DailyPunchBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 每日打卡列表
 */
internal suspend fun CoroutineScope.postDailyPunchList(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?
): DailyPunchBean {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        this.path = path
        this.method = Method.POST
        // group takes the scope's exception handler, or null when the context has none.
        this.group = coroutineContext[CoroutineExceptionHandler]
        this.tag(tag)
        // block runs before the interceptor, so the interceptor sees and may override the caller's
        // settings.
        block?.invoke(this)
    }.also {
        // 预处理请求，添加统一的配置
        NetConfig.requestInterceptor?.interceptor(it)
    }
    // 执行OkHttp请求，获得服务端响应
    request.okHttpRequest.setKType(typeOf<DailyPunchBean>())
    val okHttpResponse = request.okHttpClient.newCall(request.buildRequest()).execute()

    // 泛型类型擦除补救措施
    val converter = request.converter
    return kotlin.runCatching {
        // The target type handed to the converter comes from DailyPunchTypeToken, and the result
        // must cast to DailyPunchBean.
        converter.onConvert(DailyPunchTypeToken().type, okHttpResponse) as DailyPunchBean
    }.getOrElse { t ->
        if (t is NetException) throw t
        // Wrapping keeps the raw response attached to the error.
        throw ConvertException(okHttpResponse, cause = t)
    }
}
