/*
 * Wraps a single Gson-mapped item count, stored as a string.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Pager(
    @SerializedName("itemCount")
    val itemCount: String
)
