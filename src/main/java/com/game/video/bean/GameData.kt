/*
 * Holds one Gson-parsed JSON object of balances, withdraw amounts and statuses, answer counts and
 * flags as plain values, with no logic of its own. Every field except answerWithdrawMark is a
 * String, so callers must parse amounts and counts themselves, and must handle text that is not a
 * number.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each annotated property takes its value from the JSON key named in its annotation. The last
 * three have no annotation, so Gson matches them by property name under its naming policy. Gson
 * can build this class without running its constructor, so a key missing from the JSON leaves a
 * non-null String field holding null.
 */
data class GameData(
    @SerializedName("answerWithdrawAmount")
    val answerWithdrawAmount: String,
    @SerializedName("answerWithdrawStatus")
    val answerWithdrawStatus: String,
    @SerializedName("fragmentWithdrawAmount")
    val fragmentWithdrawAmount: String,
    @SerializedName("fragmentWithdrawStatus")
    val fragmentWithdrawStatus: String,
    @SerializedName("invitationWithdrawAmount")
    val invitationWithdrawAmount: String,
    @SerializedName("invitationWithdrawStatus")
    val invitationWithdrawStatus: String,
    @SerializedName("redpacketBalance")
    val redpacketBalance: String,
    @SerializedName("redpacketIncrbalance")
    val redpacketIncrbalance: String,
    @SerializedName("redpacketOriginBalance")
    val redpacketOriginBalance: String,
    @SerializedName("redpacketWithdrawAmount")
    val redpacketWithdrawAmount: String,
    @SerializedName("redpacketWithdrawStatus")
    val redpacketWithdrawStatus: String,
    @SerializedName("rightAnswerCount")
    val rightAnswerCount: String,
    @SerializedName("totalAnswerCount")
    val totalAnswerCount: String,
    @SerializedName("yuanbaoBalance")
    val yuanbaoBalance: String,
    @SerializedName("yuanbaoIncrbalance")
    val yuanbaoIncrbalance: String,
    @SerializedName("yuanbaoOriginBalance")
    val yuanbaoOriginBalance: String,
    @SerializedName("yuanbaoWithdrawAmount")
    val yuanbaoWithdrawAmount: String,
    @SerializedName("yuanbaoWithdrawStatus")
    val yuanbaoWithdrawStatus: String,
    @SerializedName("dailyRightAnswerCount")
    val dailyRightAnswerCount: String,
    @SerializedName("userConcAnswerRightCount")
    val userConcAnswerRightCount: String,
    @SerializedName("doubleRedpacketReward")
    val doubleRedpacketReward: String,
    @SerializedName("answerWithdrawMark")
    val answerWithdrawMark: WithdrawMark,
    @SerializedName("dailyFragmentTurntableCount")
    val dailyFragmentTurntableCount: String,
    val showNewUserRewardFrame: String,
    val isAuthAliDeduction: String,
    val postbackAdmore: String
) : Serializable
