/*
 * Holds one avatar string and one text string, each bound by Gson to its JSON key.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Bullet(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("text")
    val text: String
)
