/*
 * Gson model holding separate lists of right and wrong answers.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Answer(
    @SerializedName("rightAnswer")
    val rightAnswer: List<RightAnswer>,
    @SerializedName("wrongAnswer")
    val wrongAnswer: List<WrongAnswer>
)
