/*
 * Groups fragment details, a hitIndex string and a list of turntable entries, all decoded by Gson
 * from one JSON object.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class FragmentBean(
    @SerializedName("fragmentDetail")
    val fragmentDetail: FragmentDetail,
    @SerializedName("hitIndex")
    val hitIndex: String,
    @SerializedName("turntableData")
    val turntableData: List<TurntableData1>
)
