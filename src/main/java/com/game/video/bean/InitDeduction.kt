/*
 * Wraps one isInitDeduction flag, read from JSON as a String.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class InitDeduction(
    @SerializedName("isInitDeduction")
    val isInitDeduction: String
)
