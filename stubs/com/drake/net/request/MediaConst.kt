package com.drake.net.request

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/** Stand-in for drake Net's MediaConst: media types of request bodies. */
object MediaConst {
    @JvmField
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
}
