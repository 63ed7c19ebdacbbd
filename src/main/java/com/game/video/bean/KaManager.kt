/*
 * Holds one string value read from the JSON key named ka.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class KaManager(
    @SerializedName("ka")
    val ka: String
)
