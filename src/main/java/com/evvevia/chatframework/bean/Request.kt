/*
 * Response envelope of status, message and nullable payload; status 410000 routes to the login
 * screen and skips the callback.
 */
package com.evvevia.chatframework.bean

import com.evvevia.chatframework.utils.route

data class Request<D>(
    val status: Int,
    val msg: String,
    val data: D?
) {
    /**
     * Any status other than 410000, error codes included, reaches the callback.
     */
    fun dispose(data: (D?) -> Unit = {}) {
        if (status == 410000) {
            route("/login/LoginActivity")
        } else {
            data(this.data)
        }
    }

    fun dispose200(data: (D?) -> Unit = {}) {
        // Only 200 delivers data; every other code is silently dropped.
        when (status) {
            200 -> {
                data(this.data)
            }
            410000 -> {
                route("/login/LoginActivity")
            }
            else -> {
            }
        }
    }
}
