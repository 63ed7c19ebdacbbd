/*
 * Posts to a path and returns the reply as a PerInviteRewardsBean. A caller-supplied block, if
 * given, edits the request before the global NetConfig interceptor runs. The built request is then
 * executed synchronously and handed to the request's own converter, together with the type from
 * PerInviteRewardsTypeToken.
 */
package com.game.video.http

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.interceptor.RequestInterceptor
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.game.video.bean.PerInviteRewardsBean
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response

internal suspend fun CoroutineScope.perInviteRewardsPost(
  path: String,
  tag: Any?,
  block: ((BodyRequest) -> Unit)?
): PerInviteRewardsBean {
  // A cancelled coroutine stops here with a cancellation exception, before any network work.
  coroutineContext.ensureActive()
  val request = BodyRequest()
  request.setPath(path)
  request.method = Method.POST
  request.setGroup(coroutineContext[CoroutineExceptionHandler])
  request.tag(tag)
  block?.invoke(request)
  val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
  requestInterceptor?.interceptor(request)
  request.okHttpRequest.setKType(typeOf<PerInviteRewardsBean>())
  val newRequest: Request = request.buildRequest()
  val response: Response = request.okHttpClient.newCall(newRequest).execute()
  val converter: NetConverter = request.converter
  try {
    val type: Type = PerInviteRewardsTypeToken().type
    return converter.onConvert<PerInviteRewardsBean>(type, response) as PerInviteRewardsBean
  } catch (e: NetException) {
    throw e
  } catch (e: Throwable) {
    // Any other conversion failure is reported as a ConvertException
    throw ConvertException(response, cause = e)
  }
}
