/*
 * Gson model pairing an untyped config list with an isOpen string.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class AliSubscription(
    @SerializedName("config")
    val config: List<Any>,
    @SerializedName("isOpen")
    val isOpen: String
)
