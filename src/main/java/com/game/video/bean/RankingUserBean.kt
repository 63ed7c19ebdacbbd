/*
 * Gson-mapped ranking payload with string balance and rewardMax values around a mutable list of
 * User entries.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class RankingUserBean(
    @SerializedName("balance")
    val balance: String,
    @SerializedName("list")
    val list: MutableList<User>,
    @SerializedName("rewardMax")
    val rewardMax: String
)
