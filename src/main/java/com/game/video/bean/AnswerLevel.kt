/*
 * Gson model with amount and withdraw values, both kept as strings.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class AnswerLevel(
    @SerializedName("amount")
    val amount : String,
    @SerializedName("withdraw")
    val withdraw: String
)
