/*
 * Immutable holder for one user record: text fields plus a privilege list whose element type is
 * left open.
 */
package com.evvevia.chatframework.bean

data class WxUserBean(
    val openid: String,
    val nickname: String,
    val sex: String,
    val language: String,
    val city: String,
    val province: String,
    val country: String,
    val headimgurl: String,
    val unionid: String,
    val privilege: List<*>
)
