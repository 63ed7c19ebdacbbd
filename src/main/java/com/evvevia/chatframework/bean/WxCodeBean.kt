/*
 * Holds a single code string as an immutable data class.
 */
package com.evvevia.chatframework.bean

data class WxCodeBean(
        val code: String
)
