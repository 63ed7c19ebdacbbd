/*
 * Pairs a Config object with an isOpen switch stored as a string.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class KeepAlive(
    @SerializedName("config")
    val config: Config,
    @SerializedName("isOpen")
    val isOpen: String
)
