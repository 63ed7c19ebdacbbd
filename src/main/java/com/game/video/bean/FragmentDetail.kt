/*
 * Serializable name and count pair, mapped from JSON keys of the same names.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FragmentDetail(
    @SerializedName("name") val name: String,
    @SerializedName("count") val count: String,
) : Serializable
