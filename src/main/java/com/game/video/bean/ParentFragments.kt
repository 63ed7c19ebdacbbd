/*
 * Gson-mapped group holding bonus, id, name and remark strings plus a list of ChildFragment
 * entries.
 */
package com.game.video.bean

import com.google.gson.annotations.SerializedName

data class ParentFragments(
    @SerializedName("bonus")
    val bonus: String,
    @SerializedName("fragments")
    val fragments: List<ChildFragment>,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("remark")
    val remark: String
)
