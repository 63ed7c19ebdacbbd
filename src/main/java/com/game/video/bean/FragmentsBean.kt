/*
 * Wraps ParentFragments parsed from the JSON field named list.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class FragmentsBean(
    @SerializedName("list") val list: List<ParentFragments>
)
