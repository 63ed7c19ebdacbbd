/*
 * Carries one page of videos with its pager and a list of mark strings.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class VideoList(
    @SerializedName("list")
    val list: List<Video>,
    @SerializedName("pager")
    val pager: Pager,
    @SerializedName("mark")
    val mark: ArrayList<String>,
)
