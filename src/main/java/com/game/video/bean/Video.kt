/*
 * Describes one quiz video with its cover and play addresses, question and answer, plus writable
 * fields for answer choices and selection state.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("answer")
    val answer: Answer,
    @SerializedName("coverAddr")
    val coverAddr: String,
    @SerializedName("playAddr")
    val playAddr: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("vid")
    val vid: String,
    var answerItem:List<AnswerItem>,
    var isSelect:Boolean,
    var isRewardVideo:Boolean,
)
