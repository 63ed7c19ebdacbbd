package com.drake.net.interfaces

/** Stand-in for drake Net's NetErrorHandler: hears the errors of requests run in a Net scope. */
fun interface NetErrorHandler {
    fun onError(e: Throwable)
}
