/*
 * Gson model mapping the JSON key gameData onto the data property.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class AnswerResponse(
    @SerializedName("gameData")
    val data: GameData
)
