package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 答题转盘
 */
data class AnswerTurntable(
    @SerializedName("config")
    val config: List<Any>,
    @SerializedName("isOpen")
    val isOpen: String
)
