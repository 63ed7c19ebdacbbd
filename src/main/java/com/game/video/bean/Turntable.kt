/*
 * Gson-mapped turntable result holding a string hitIndex, a withdraw string and the list of
 * TurntableData slots.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class Turntable(

    @SerializedName("hitIndex")
    val hitIndex: String,

    @SerializedName("withdraw")
    val withdraw: String,


    @SerializedName("turntableData")
    val turntableData: List<TurntableData>
)
