/*
 * Encodes a string map as an application/x-www-form-urlencoded request body.
 */
@file:JvmName("MyHttpRequestManagerKt")

package com.game.video.base.net

import java.net.URLEncoder
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Each encoded pair is prefixed with '&' and the first character is then dropped. For example, a=1
 * and b=2 give "&a=1&b=2" and then "a=1&b=2". An empty map gives an empty string, and pairs follow
 * the map's iteration order.
 */
private fun getParams(paramsMap: Map<String, String>): String {
    val result = StringBuilder()
    paramsMap.forEach { (key, value) -> result.append('&').append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8")) }
    return if (result.isEmpty()) "" else result.toString().substring(1)
}


fun buildRequestBody(map: Map<String, String> = hashMapOf()): RequestBody =
        RequestBody.create("application/x-www-form-urlencoded".toMediaTypeOrNull(), getParams(map))
