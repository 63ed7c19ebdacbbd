/*
 * One turntable entry, mapped by Gson from its amount and id strings.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class TurntableData(
    @SerializedName("amount")
    val amount: String,

    @SerializedName("id")
    val id: String
)
