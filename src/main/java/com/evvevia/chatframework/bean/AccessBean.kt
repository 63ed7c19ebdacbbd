/*
 * Immutable record of six non-null strings; unlike the forum beans here, it is not Serializable.
 */
package com.evvevia.chatframework.bean

data class AccessBean(
    val access_token: String,
    val expires_in: String,
    val refresh_token: String,
    val openid: String,
    val scope: String,
    val unionid: String
)
