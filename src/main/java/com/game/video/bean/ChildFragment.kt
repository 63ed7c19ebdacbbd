/*
 * Describes one fragment item that Gson fills from JSON, each property read from the key of the
 * same name.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * Count and sort are strings, so arithmetic on them needs parsing first.
 */
data class ChildFragment(
    @SerializedName("count")
    val count: String,//碎片的数量
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("emptyUrl")
    val emptyUrl: String,//没有时得图片
    @SerializedName("fragmentGradeId")
    val fragmentGradeId: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("sort")
    val sort: String
)
