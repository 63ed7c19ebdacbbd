/*
 * Has the same config and isOpen shape as RankList, declared as a separate Gson type.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Sign1(
    @SerializedName("config")
    val config: List<Any>,
    @SerializedName("isOpen")
    val isOpen: String
)
