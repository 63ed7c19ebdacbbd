/*
 * Holds one string value read from the JSON key named type.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class KaKet(
    @SerializedName("type")
    val type: String
)
