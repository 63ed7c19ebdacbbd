/*
 * Stand-in for drake Net's request functions (com.github.liangjingkanji:Net, JitPack only): each starts the request
 * on the IO dispatcher in the calling scope and gives a Deferred of the body converted to T by the request's
 * converter.
 */
package com.drake.net

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.lang.reflect.Type
import kotlin.reflect.typeOf

inline fun <reified T> CoroutineScope.Post(
    path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<T> = async(Dispatchers.IO) {
    prepare(BodyRequest(), Method.POST, path, tag, block).apply { okHttpRequest.setKType(typeOf<T>()) }.execute(typeTokenOf<T>())
}

inline fun <reified T> CoroutineScope.Put(
    path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<T> = async(Dispatchers.IO) {
    prepare(BodyRequest(), Method.PUT, path, tag, block).apply { okHttpRequest.setKType(typeOf<T>()) }.execute(typeTokenOf<T>())
}

inline fun <reified T> CoroutineScope.Get(
    path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<T> = async(Dispatchers.IO) {
    prepare(UrlRequest(), Method.GET, path, tag, block).apply { okHttpRequest.setKType(typeOf<T>()) }.execute(typeTokenOf<T>())
}

/** Sets up the request as the callers' inline expansions do: path, method, group, tag, their block, the interceptor. */
@PublishedApi
internal suspend fun <R : BaseRequest> prepare(request: R, method: Method, path: String, tag: Any?, block: (R.() -> Unit)?): R {
    val context = currentCoroutineContext()
    context.ensureActive()
    request.path = path
    request.method = method
    request.group = context[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    return request
}

/** Runs the call (blocking) and converts the response; errors other than NetException become ConvertException. */
@PublishedApi
@Suppress("UNCHECKED_CAST")
internal fun <T> BaseRequest.execute(type: Type): T {
    val response = okHttpClient.newCall(buildRequest()).execute()
    try {
        return converter.onConvert<T>(type, response) as T
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
