/*
 * Posts to the given path and returns the body converted into IsReceivedBean. The caller's
 * setParams runs before NetConfig's interceptor, so the interceptor sees the final request. The
 * type set by setKType is attached before the call executes.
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
internal val IsReceivedNewUserYuanbaoTypeToken = object : TypeToken<IsReceivedBean>() {}
suspend inline fun CoroutineScope.isReceivedNewUserYuanbaoPost(path: String, tag: Any? = null,
        noinline setParams: (BodyRequest.() -> Unit)? = null
): IsReceivedBean = BodyRequest().run {
        coroutineContext.ensureActive()
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        setParams?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<IsReceivedBean>())
        // execute() blocks the current thread until a response arrives, and no dispatcher switch
        // happens here.
        val response = okHttpClient.newCall(buildRequest()).execute()
        try {
            // A null result fails the cast to IsReceivedBean, and the second catch wraps that
            // failure as ConvertException.
            converter.onConvert<IsReceivedBean?>(IsReceivedNewUserYuanbaoTypeToken.type,
                    response
            ) as IsReceivedBean
        } catch (e: NetException) {
            throw e
        } catch (cause: Throwable) {
            throw ConvertException(response, cause = cause)
        }
    }
