/*
 * Gson model wrapping one string field read from the JSON key maxProfit.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class NewUserRedpacketRewardChildConfig(
    @SerializedName("maxProfit")
    val maxProfit: String
)
