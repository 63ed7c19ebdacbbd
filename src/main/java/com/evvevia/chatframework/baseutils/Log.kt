/*
 * Writes an error-level log under the chatframework tag; null logs as "null".
 */
package com.evvevia.chatframework.baseutils

import android.util.Log

fun loge(msg: String?) {
    Log.e("chatframework", msg ?: "null")
}
