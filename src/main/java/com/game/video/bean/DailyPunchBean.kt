/*
 * Check-in state decoded by Gson; the three counts are mutable strings that can be updated in
 * place, while signList holds Sign entries.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class DailyPunchBean(
    @SerializedName("currentConcSignCount")
    var currentConcSignCount: String,  //当前连续签到天数
    @SerializedName("dailyRightAnswerCount")
    var dailyRightAnswerCount: String,  //每日答对数量
    @SerializedName("dailySignAnswerCount")
    var dailySignAnswerCount: String,
    @SerializedName("signList")
    val signList: List<Sign>
)
