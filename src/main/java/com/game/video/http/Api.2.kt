package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.reflect.typeTokenOf
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.Aws
import com.game.video.bean.BulletBean
import com.game.video.bean.CheckVersionBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

// Each helper sends a blocking POST request and converts the response body to the result type.
private suspend fun CoroutineScope.postBindUserReturn(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): String {
    // A cancelled scope throws here, before any request is built; cancellation is not checked
    // again once the call starts.
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    // The current context's exception handler becomes the request group; it is null when the scope
    // has none.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    // The global interceptor runs after the caller's block, so it sees the caller's settings and
    // can override them.
    NetConfig.requestInterceptor?.interceptor(request)
    // The target type must be set before the request is built so the converter can read it from
    // the request.
    request.okHttpRequest.setKType(typeOf<String>())
    // execute() blocks the calling thread until the response arrives, so callers must run on a
    // background dispatcher.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<String>(typeTokenOf<String>(), response) as String
    } catch (e: NetException) {
        // Library errors pass through unwrapped; any other failure becomes a ConvertException that
        // carries the response.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private suspend fun CoroutineScope.postAws(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): Aws {
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<Aws>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<Aws>(typeTokenOf<Aws>(), response) as Aws
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private suspend fun CoroutineScope.postBullet(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): BulletBean {
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BulletBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<BulletBean>(typeTokenOf<BulletBean>(), response) as BulletBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private suspend fun CoroutineScope.postCheckVersion(
    path: String, tag: Any? = null,
    block: (
    BodyRequest.() -> Unit
)? = null
): CheckVersionBean {
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<CheckVersionBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<CheckVersionBean>(typeTokenOf<CheckVersionBean>(), response) as CheckVersionBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}


private val checkVersionData: (BodyRequest.() -> Unit) = {
    json()
}

private val configData: (BodyRequest.() -> Unit) = {
    json()
}

val bulletData: (BodyRequest.() -> Unit) = {
    json()
}


/**
 * The channel is sent as a single field of the JSON body.
 */
fun bindUserData(channel: String): (BodyRequest.() -> Unit) = {
    json("channel" to channel)
}
