/*
 * Wraps a GameConfig under the JSON key gameConfig for Gson decoding.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class ConfigBean(
    @SerializedName("gameConfig")
    val gameConfig: GameConfig
)
