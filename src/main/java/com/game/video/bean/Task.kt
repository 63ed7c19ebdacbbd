/*
 * Serializable record of one daily answer-count task. Every field is a string except the two
 * answer counts. Its methods turn these fields into display text, fixed colors and a completion
 * flag, and read only isReceived, answerNum, answerNumRightDay and rewardMoney.
 */
package com.game.video.bean

import java.io.Serializable

data class Task(

    val answerNum: Int,

    val answerNumRightDay: Int,

    val answerNumRightTotal: String,

    val createdAt: String,

    val deletedTime: String,

    val id: String,

    val isReceived: String,

    val redirectPage: String,

    val redirectType: String,

    val redirectUrl: String,

    val rewardFragment: String,

    val rewardMoney: String,

    val rewardType: String,

    val rewardYuanbao: String,

    val status: String,

    val taskMethod: String,

    val taskType: String,

    val updatedAt: String,

    ) : Serializable {

    fun getColor(): String {
        return "#EF9243"
    }

    fun getStatusName(): String {

        // An isReceived of "1" gives the claim label and "2" the already-claimed label; any other
        // value, including an unexpected one, gives the prompt to go answer.
        return when (isReceived) {
            "1" -> {
                "领取"
            }

            "2" -> {
                "已领取"
            }

            else -> {
                "去答题"
            }
        }

    }

    fun getTitle(): String {
        return "每日答对${answerNum}首"
    }

    fun getProbarStr(): String {
        return "${answerNumRightDay}/${answerNum}"
    }

    fun getColor2(): String {
        return "#673307"
    }

    fun getMoney(): String {
        return "${rewardMoney}元"
    }

    /**
     * True once today's correct answers reach answerNum: for example, 5 right of 5 is complete,
     * while 4 of 5 is not.
     */
    fun isComplete(): Boolean {
        val current = answerNumRightDay.toFloat()
        val total = answerNum
        if (current >= total) {
            return true
        }
        return false
    }
}
