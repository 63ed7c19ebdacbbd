/*
 * Holds game configuration that Gson parses from JSON, with three nested lists of answer-level,
 * withdraw and daily-answer entries; every single value, even count-like ones, stays a String.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation use their own names as JSON keys under Gson's default naming
 * policy.
 */
data class GameConfig(
    @SerializedName("answerStep")
    val answerStep: String,
    @SerializedName("answerLevel")
    val answerLevel: List<AnswerLevel>,
    @SerializedName("answerWithdrawConfig")
    val answerWithdrawConfig: List<AnswerWithdrawConfig>,
    @SerializedName("dailyAnswerConfig")
    val dailyAnswerConfig: List<DailyAnswerConfig>,
    @SerializedName("withdrawType")
    val withdrawType: String,
    val newUserRewardAnswerRightCount: String,
    val aliAppId: String,
    val privacyPolicy: String,
    val userAgreement: String,
    val sdkList: String,
    val deductionShowFrequency: String,
    val fragmentStep: String,
    val estimateEcpm: String
)
