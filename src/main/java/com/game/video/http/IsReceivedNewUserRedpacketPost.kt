/*
 * Sends a POST request to the given path and converts the response into IsReceivedBean, all inside
 * the caller's coroutine. The caller's setup runs first, then the global request interceptor, then
 * a blocking call. Converter failures other than NetException come back as ConvertException.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.IsReceivedBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

@PublishedApi
internal val IsReceivedNewUserRedpacketTypeToken = object : TypeToken<IsReceivedBean>() {}
suspend inline fun CoroutineScope.isReceivedNewUserRedpacketPost(path: String, tag: Any? = null,
        noinline setParams: (BodyRequest.() -> Unit)? = null
): IsReceivedBean = BodyRequest().run {
        // Throws CancellationException before any network work if the scope is already cancelled.
        coroutineContext.ensureActive()
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        setParams?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<IsReceivedBean>())
        val response = okHttpClient.newCall(buildRequest()).execute()
        try {
            converter.onConvert<IsReceivedBean?>(IsReceivedNewUserRedpacketTypeToken.type,
                    response
            ) as IsReceivedBean
        } catch (e: NetException) {
            throw e
        } catch (cause: Throwable) {
            throw ConvertException(response, cause = cause)
        }
    }
