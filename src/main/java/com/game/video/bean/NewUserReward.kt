/*
 * Gson model gathering three reward configuration objects, each read from its own JSON key.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * All three properties have non-null types, so none is declared optional.
 */
data class NewUserReward(
    @SerializedName("newUserRedpacketRewardConfig")
    val newUserRedpacketRewardConfig: NewUserRedpacketRewardConfig,
    @SerializedName("newUserYuanbaoRewardConfig")
    val newUserYuanbaoRewardConfig: NewUserYuanbaoRewardConfig,
    @SerializedName("newUserFragmentRewardConfig")
    val newUserFragmentRewardConfig: NewUserFragmentRewardConfig
)
