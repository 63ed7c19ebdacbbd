/*
 * Wraps one auth string that Gson reads from and writes to the JSON key auth.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Auth1(
    @SerializedName("auth")
    val auth: String
)
