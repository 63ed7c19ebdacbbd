/*
 * Collects OkHttp interceptors in insertion order; the extension members take effect only inside a
 * scope where an InterceptorList is the receiver.
 */
package com.evvevia.chatframework.utils.net

import okhttp3.Interceptor

class InterceptorList(
    val data: ArrayList<Interceptor> = ArrayList()
) {
    /**
     * 清空队列
     */
    fun clear() {
        data.clear()
    }

    /**
     * 增加一个拦截器
     */
    infix fun String.to(interceptor: Interceptor) {
        data.add(interceptor)
    }

    /**
     * 增加一个拦截器
     */
    operator fun Interceptor.unaryPlus() {
        // Appends at the end, and the same interceptor can be added more than once.
        data.add(this)
    }

}
