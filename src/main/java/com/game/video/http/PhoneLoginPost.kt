/*
 * Posts a phone login request and returns the reply converted to PhoneLogin. A block, such as a
 * PhoneLoginData instance, can supply the body. Then the global interceptor runs and the request
 * is built with the expected type attached. Finally it is executed synchronously and converted
 * with the type from PhoneLoginTypeToken.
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
import com.game.video.bean.PhoneLogin
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import okhttp3.Response

internal suspend fun CoroutineScope.phoneLoginPost(
    path: String,
    tag: Any?,
  block: ((BodyRequest) -> Unit)?
): PhoneLogin {
    coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // A null block leaves the request with only path, method, group and tag set before the
    // interceptor.
    block?.invoke(request)
    val requestInterceptor: RequestInterceptor? = NetConfig.requestInterceptor
    requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<PhoneLogin>())
    val newRequest: Request = request.buildRequest()
    val response: Response = request.okHttpClient.newCall(newRequest).execute()
    val converter: NetConverter = request.converter
    try {
      val type: Type = PhoneLoginTypeToken().type
      // A null converter result fails this cast and ends up as a ConvertException.
      return converter.onConvert<PhoneLogin>(type, response) as PhoneLogin
    } catch (e: NetException) {
      throw e
    } catch (e: Throwable) {
      // Any other conversion failure is reported as a ConvertException
      throw ConvertException(response, cause = e)
    }
}
