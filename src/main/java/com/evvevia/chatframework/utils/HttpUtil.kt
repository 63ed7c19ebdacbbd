package com.evvevia.chatframework.utils

import com.evvevia.chatframework.utils.net.CommonInterceptor
import java.io.File
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Plain OkHttp calls of the chat and forum screens (and the main app's feedback upload). Every
 * call is asynchronous: the callback runs on an OkHttp thread.
 */
object HttpUtil {
    /** Also Glide's client (ChatGlideModule). */
    @JvmStatic
    val client: OkHttpClient by lazy { OkHttpClient.Builder().addInterceptor(CommonInterceptor()).build() }

    private fun form(params: Map<String, String>) =
        FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()

    /** Form POST. */
    @JvmStatic
    fun post(url: String, params: Map<String, String>, callback: Callback) = post(url, emptyMap(), params, callback)

    /** Form POST; the older name of post(url, params, callback). */
    @JvmStatic
    fun requestWithParams(url: String, params: Map<String, String>, callback: Callback) = post(url, params, callback)

    /** Form POST with extra headers. */
    @JvmStatic
    fun post(url: String, headers: Map<String, String>, params: Map<String, String>, callback: Callback) {
        client.newCall(Request.Builder().url(url).headers(headers.toHeaders()).post(form(params)).build()).enqueue(callback)
    }

    @JvmStatic
    fun get(url: String, headers: Map<String, String>, callback: Callback) {
        client.newCall(Request.Builder().url(url).headers(headers.toHeaders()).get().build()).enqueue(callback)
    }

    /** PUTs the file at path to a presigned upload URL, with contentType as its media type. */
    @JvmStatic
    fun uploadFile(url: String?, path: String?, contentType: String?, callback: Callback) {
        val body = File(path!!).asRequestBody(contentType?.toMediaTypeOrNull())
        client.newCall(Request.Builder().url(url!!).put(body).build()).enqueue(callback)
    }

    /** The group chat's name of uploadFile. */
    @JvmStatic
    fun putFile(url: String?, path: String?, contentType: String?, callback: Callback) = uploadFile(url, path, contentType, callback)

    /** The single chat's name of uploadFile. */
    @JvmStatic
    fun upload(url: String?, path: String?, contentType: String?, callback: Callback) = uploadFile(url, path, contentType, callback)
}
