/*
 * Wraps a list of Bullet items that Gson reads from the JSON key list.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class BulletBean(
    @SerializedName("list")
    val list: List<Bullet>
)
