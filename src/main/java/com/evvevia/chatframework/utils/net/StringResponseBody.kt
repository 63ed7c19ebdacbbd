/*
 * Serves a fixed string as an OkHttp ResponseBody labelled as UTF-8 JSON, taking its length and
 * its content from the string's bytes.
 */
package com.evvevia.chatframework.utils.net

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

/**
 * ***************
 * 自定义返回体
 */
class StringResponseBody(val value: String) : ResponseBody() {
    /**
     * Counts UTF-8 bytes, not characters: "é" adds 2.
     */
    override fun contentLength(): Long = value.toByteArray().size.toLong()

    override fun contentType(): MediaType? {
        return "application/json; charset=utf-8".toMediaTypeOrNull()
    }

    /**
     * Builds a fresh buffer on each call, so the body can be read more than once.
     */
    override fun source(): BufferedSource =
            okio.Buffer().readFrom(value.toByteArray().inputStream())
}
