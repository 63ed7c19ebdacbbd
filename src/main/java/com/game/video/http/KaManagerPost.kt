/*
 * Performs a POST to the given path inside the calling coroutine and converts the response body
 * into KaManager. It checks for cancellation first, applies the caller's setup and then the global
 * interceptor, and executes the call synchronously.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.KaManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

@PublishedApi
internal val KaManagerTypeToken = object : TypeToken<KaManager>() {}
suspend inline fun CoroutineScope.kaManagerPost(path: String, tag: Any? = null,
        noinline setParams: (BodyRequest.() -> Unit)? = null
): KaManager = BodyRequest().run {
        coroutineContext.ensureActive()
        setPath(path)
        method = Method.POST
        // Groups the request under the scope's CoroutineExceptionHandler, or under null if the
        // context has none.
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        setParams?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<KaManager>())
        val response = okHttpClient.newCall(buildRequest()).execute()
        try {
            converter.onConvert<KaManager?>(KaManagerTypeToken.type,
                    response
            ) as KaManager
        } catch (e: NetException) {
            // A NetException from the converter passes through unchanged, and only other failures
            // are wrapped below.
            throw e
        } catch (cause: Throwable) {
            throw ConvertException(response, cause = cause)
        }
    }
