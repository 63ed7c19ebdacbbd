/*
 * Sends a POST to a path and converts the reply into an AnswerResponse. The request is set up in a
 * fixed order: path, method, group and tag, then the caller's block, then the global interceptor.
 * Because the interceptor runs last, it sees and may override anything the block set. The call
 * runs on the current thread before conversion.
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
import com.game.video.bean.AnswerResponse
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response

internal suspend fun CoroutineScope.newUserRedPost(
  path: String,
  tag: Any?,
  block: ((BodyRequest) -> Unit)?
): AnswerResponse {
  coroutineContext.ensureActive()
  val request = BodyRequest()
  request.setPath(path)
  request.method = Method.POST
  // The context's exception handler, or null when the scope has none, becomes the request group.
  request.setGroup(coroutineContext[CoroutineExceptionHandler])
  request.tag(tag)
  block?.invoke(request)
  val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
  requestInterceptor?.interceptor(request)
  // Attaches the expected result type before buildRequest, so the built OkHttp request carries it.
  request.okHttpRequest.setKType(typeOf<AnswerResponse>())
  val newRequest: Request = request.buildRequest()
  val response: Response = request.okHttpClient.newCall(newRequest).execute()
  val converter: NetConverter = request.converter
  try {
    val type: Type = NewUserRedTypeToken().type
    return converter.onConvert<AnswerResponse>(type, response) as AnswerResponse
  } catch (e: NetException) {
    throw e
  } catch (e: Throwable) {
    // Any other conversion failure is reported as a ConvertException
    throw ConvertException(response, cause = e)
  }
}
