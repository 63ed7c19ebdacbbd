/*
 * Holds the withdrawal type string read from the login response's withdrawConfig.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class WithdrawConfig(
    @SerializedName("type")
    val type: String
)
