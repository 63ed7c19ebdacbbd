/*
 * Serializable sign-in record whose flags and counts arrive as strings; canReceive, concSignCount
 * and isReceived are var, so they can change after parsing.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Sign(
    @SerializedName("canReceive")
    var canReceive: String,
    @SerializedName("concSignCount")
    var concSignCount: String,
    @SerializedName("isReceived")
    var isReceived: String,
    @SerializedName("level")
    val level: String,
    @SerializedName("profit")
    val profit: String
):Serializable
