/*
 * Fragment feature settings: an untyped config list and an isOpen string.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Fragment(
    @SerializedName("config")
    val config: List<Any>,
    @SerializedName("isOpen")
    val isOpen: String
)
