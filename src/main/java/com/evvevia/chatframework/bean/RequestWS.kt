/*
 * Envelope keyed by a code; dispose maps some codes to login routing or a null payload.
 */
package com.evvevia.chatframework.bean

import com.evvevia.chatframework.utils.route

data class RequestWS<D>(
    val code: Int,
    val msg: String,
    val data: D?
) {
    fun dispose(data: (D?) -> Unit = {}) {
        when (code) {
            // 410010 is swallowed: no callback and no routing.
            410010 -> {
            }
            410000,410001,410002 -> {
                route("/login/LoginActivity")
            }
            // 500 sends null even if a payload was parsed.
            500 -> {
                data(null)
            }
            else -> {
                data(this.data)
            }

        }
    }
}
