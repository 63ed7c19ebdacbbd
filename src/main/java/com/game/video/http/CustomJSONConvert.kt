/*
 * Turns an HTTP response into the requested type when the library's default converter cannot. The
 * status code picks the outcome. A 2xx body is checked for the server's code field, and subclasses
 * supply parseBody to build the object. A non-success body code becomes a ResponseException tagged
 * with that code, which the global error handler reads.
 */
package com.game.video.http

import com.cwcgq.android.video.R
import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

abstract class CustomJSONConvert : NetConverter {

    abstract fun <R> String.parseBody(succeed: Type): R?

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            // Any type the default converter rejects with ConvertException falls through to the
            // status-code handling below.
            return NetConverter.DEFAULT.onConvert<R>(succeed, response)
        } catch (e: ConvertException) {
            val code = response.code
            // Only a 2xx body is read, which closes it; any other response is closed here.
            if (code !in 200..299) response.close()
            when (code) {
                in 200..299 -> {
                    val json = response.body?.string() ?: return null
                    return try {
                        val result = JSONObject(json)
                        val code = result.getInt("code")
                        // For example, {"code":401,"msg":"expired"} throws with tag 401 and
                        // message "expired". A body with no numeric code, or one that is not a
                        // JSON object, lands in the JSONException catch and is parsed whole.
                        if (code != Api.SUCCESS) {
                            val message = result.optString("msg", NetConfig.app.getString(R.string.no_error_message))
                            throw ResponseException(response, message, tag = code)
                        }
                        json.parseBody(succeed)
                    } catch (e: JSONException) {
                        json.parseBody(succeed)
                    }
                }
                in 400..499 -> throw RequestParamsException(response, code.toString())
                in 500..Int.MAX_VALUE -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response)
            }
        }
    }
}
