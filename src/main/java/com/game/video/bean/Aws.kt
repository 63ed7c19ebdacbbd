/*
 * Carries a single authUrl string that Gson binds to the JSON key authUrl.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Aws(
    @SerializedName("authUrl")
    val authUrl: String,
)
