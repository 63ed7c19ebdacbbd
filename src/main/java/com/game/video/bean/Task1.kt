/*
 * Gson-mapped pair of an untyped config list and an isOpen string flag.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Task1(

    @SerializedName("config")
    val config: List<Any>,

    @SerializedName("isOpen")
    val isOpen: String,
)
