/*
 * Gson-mapped result holding a GameData1 object, a token string and an invitaCode string.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class PhoneLogin(
    @SerializedName("gameData")
    val gameData: GameData1,
    @SerializedName("token")
    val token: String,
    @SerializedName("invitaCode")
    val invitaCode: String
)
