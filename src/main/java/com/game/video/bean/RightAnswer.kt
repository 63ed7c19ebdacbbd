/*
 * Answer option whose id and name are mapped by Gson, plus private state fields that default to
 * zero or false.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class RightAnswer(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    private var isSubmit: Int = 0,
    private val item_select: Boolean = false,
    private val wrong_mask: Int = 0,
    private val wrong_status: Int = 0,
)
