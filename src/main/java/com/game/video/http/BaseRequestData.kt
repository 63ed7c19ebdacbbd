package com.game.video.http

/** Token and time of a request, as the new-user reward bodies carry them. */
data class BaseRequestData(val token: String?, val time: String)

/** The current time in milliseconds, as text. */
fun getTime(): String = System.currentTimeMillis().toString()
