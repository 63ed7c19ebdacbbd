/*
 * Game limits read from JSON; dailyMaxCount and frequency both arrive as strings.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Config(
    @SerializedName("dailyMaxCount")
    val dailyMaxCount: String,//最大游戏次数
    @SerializedName("frequency")
    val frequency: String
)
