/*
 * Gson model pairing a string field with a config declared as Any rather than a typed model.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class NewUserRedpacketRewardConfig(
    @SerializedName("hasNewUserRedpacketReward")
    val hasNewUserRedpacketReward: String,
    @SerializedName("config")
    val config: Any
)
