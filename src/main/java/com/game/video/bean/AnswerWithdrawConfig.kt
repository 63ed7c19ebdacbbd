/*
 * Holds three integers, max, min and step, that Gson fills from the matching JSON keys.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class AnswerWithdrawConfig(
    @SerializedName("max")
    val max: Int,
    @SerializedName("min")
    val min: Int,
    @SerializedName("step")
    val step: Int
)
