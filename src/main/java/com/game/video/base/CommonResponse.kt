package com.game.video.base

/** The envelope of the server's replies: a code (0 = success), a message and the data. */
data class CommonResponse<T>(val code: Int, val msg: String?, val data: T?)
