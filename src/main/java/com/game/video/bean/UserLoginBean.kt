/*
 * Holds the login response that Gson fills by serialized names, bundling the token, user info,
 * game state, new-user reward, withdrawal settings and invite code.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class UserLoginBean(
    @SerializedName("gameConfig")
    val gameConfig: GameConfig,
    @SerializedName("gameData")
    val gameData: GameData,
    @SerializedName("newUserReward")
    val newUserReward: NewUserReward,
    @SerializedName("token")
    val token: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("withdrawConfig")
    val withdrawConfig: WithdrawConfig,
    @SerializedName("invitaCode")
    val invitaCode: String,

)
