/*
 * Gson-mapped pair of an untyped config list and a string isOpen flag.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class RankList(
    @SerializedName("config")
    val config: List<Any>,
    @SerializedName("isOpen")
    val isOpen: String
)
