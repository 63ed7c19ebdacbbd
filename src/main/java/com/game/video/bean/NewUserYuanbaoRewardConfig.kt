/*
 * Gson-mapped reward flag and showWhenWatchVideoEq value, both strings, wrapping an optional
 * nested reward config.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class NewUserYuanbaoRewardConfig(
    @SerializedName("hasNewUserYuanbaoReward")
    val hasNewUserYuanbaoReward: String,
    @SerializedName("config")
    val config: NewUserYuanbaoRewardChildConfig?,
    @SerializedName("showWhenWatchVideoEq")
    val showWhenWatchVideoEq: String,
)
