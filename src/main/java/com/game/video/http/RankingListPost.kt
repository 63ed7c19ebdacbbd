/*
 * Fetches the ranking list by configuring a POST request for the path and letting the caller's
 * block, for example a RankingListBlock, fill the body. It then applies any global interceptor,
 * executes synchronously and converts the body to a RankingUserBean.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.RankingUserBean
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * 排行榜接口
 */
suspend fun CoroutineScope.rankingListPost(
    path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null
): RankingUserBean {

    //current coroutine context is valid or not
    coroutineContext.ensureActive()
    // Reached only if ensureActive found the coroutine still active, so a cancelled scope sends
    // nothing.
    val request = BodyRequest()
    request.path = path

    //method
    request.method = Method.POST
    //Set tag for by manager to cancel request yourself
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.tag(tag)
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    //set the Type of data to be parsed
    request.okHttpRequest.setKType(typeOf<RankingUserBean>())
    val okHttpRequest = request.buildRequest()
    // The call runs synchronously, so the suspend function does not suspend here.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    val byte = try {
        converter.onConvert<RankingUserBean>(
            RankingListTypeToken().type, response
        ) as RankingUserBean
    } catch (e: NetException) {
        // A NetException passes through unchanged, while other failures become a ConvertException
        // holding the response.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
    return byte
}
