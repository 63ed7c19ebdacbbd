/*
 * Holds only an isOpen switch, read from JSON as a string.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Lickdraw(
    @SerializedName("isOpen")
    val isOpen: String
)
