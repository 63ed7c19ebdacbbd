/*
 * Sends a POST to the given path and returns the response body converted to a String. The caller's
 * block configures the request first, then the global interceptor runs. The call then executes
 * synchronously on the current thread, and the request's own converter turns the response into the
 * result.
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
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response

internal suspend fun CoroutineScope.logoutPost(
  path: String,
  tag: Any?,
  block: ((BodyRequest) -> Unit)?
): String {
  // Throws if the coroutine was already cancelled, so no request is built or sent.
  coroutineContext.ensureActive()
  val request = BodyRequest()
  request.setPath(path)
  request.method = Method.POST
  request.setGroup(coroutineContext[CoroutineExceptionHandler])
  request.tag(tag)
  block?.invoke(request)
  val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
  requestInterceptor?.interceptor(request)
  request.okHttpRequest.setKType(typeOf<String>())
  val newRequest: Request = request.buildRequest()
  val response: Response = request.okHttpClient.newCall(newRequest).execute()
  val converter: NetConverter = request.converter
  try {
    val type: Type = LogoutTypeToken().type
    // If the converter returns null, the String cast throws and the catch below wraps it.
    return converter.onConvert<String>(type, response) as String
  } catch (e: NetException) {
    throw e
  } catch (e: Throwable) {
    // Any other conversion failure is reported as a ConvertException
    throw ConvertException(response, cause = e)
  }
}
