/*
 * Holds four string fields, bound by property name because none carries SerializedName.
 */
package com.game.video.bean

data class NewUserFragmentRewardChildConfigItem(
    val id: String,
    val imageUrl: String,
    val name: String,
    val sort: String
)
