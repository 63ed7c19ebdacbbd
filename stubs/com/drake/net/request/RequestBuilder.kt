package com.drake.net.request

import okhttp3.Request
import kotlin.reflect.KType

/** Stand-in for drake Net's Request.Builder extensions: records the type the response is converted to. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)
