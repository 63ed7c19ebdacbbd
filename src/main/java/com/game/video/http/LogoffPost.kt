/*
 * Posts to the given path and returns the converted response as a String. It uses the same
 * cancellation check, setup order and error wrapping as the other Post helpers here.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.TypeToken
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

@PublishedApi
internal val LogoffTypeToken = object : TypeToken<String>() {}
suspend inline fun CoroutineScope.logoffPost(path: String, tag: Any? = null,
        noinline setParams: (BodyRequest.() -> Unit)? = null
): String = BodyRequest().run {
        coroutineContext.ensureActive()
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        setParams?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<String>())
        val response = okHttpClient.newCall(buildRequest()).execute()
        try {
            converter.onConvert<String?>(LogoffTypeToken.type,
                    response
            ) as String
        } catch (e: NetException) {
            throw e
        } catch (cause: Throwable) {
            // Any other failure, including a null converter result failing the String cast,
            // becomes a ConvertException that carries the response.
            throw ConvertException(response, cause = cause)
        }
    }
