/*
 * Gson-mapped amount, profit and minimum withdrawal values, each carried as a string rather than a
 * number.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class NewUserYuanbaoRewardChildConfig(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("profit")
    val profit: String,
    @SerializedName("minWithdrawAmount")
    val minWithdrawAmount: String,
)
