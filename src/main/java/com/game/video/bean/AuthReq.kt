/*
 * Pairs an auth string with a withdrawType string, each bound by Gson to its own JSON key.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class AuthReq(
    @SerializedName("auth")
    val auth: String,
    @SerializedName("withdrawType")
    val withdrawType: String
)
