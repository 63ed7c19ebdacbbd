/*
 * Gson model with two string fields and a nullable nested config.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Only config is declared nullable; the other two values stay raw strings, not parsed into numbers
 * or booleans.
 */
data class NewUserFragmentRewardConfig(
    @SerializedName("hasNewUserFragmentReward")
    val hasNewUserFragmentReward: String,
    @SerializedName("config")
    val config: NewUserFragmentRewardChildConfig?,
    @SerializedName("showWhenRightAnswerEq")
    val showWhenRightAnswerEq: String
)
