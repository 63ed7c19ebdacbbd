/*
 * Integer min and max bounds that Gson decodes from JSON keys.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class DailyAnswerConfig(
    @SerializedName("max")
    val max: Int,
    @SerializedName("min")
    val min: Int
)
