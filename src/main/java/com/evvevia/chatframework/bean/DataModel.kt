package com.evvevia.chatframework.bean

import java.io.Serializable

/**
 * Display state of a post row. hasEllipsis is null until the text has been measured; mineStart
 * and mineEnd mark the first and last of the user's own posts, and self marks an own post.
 */
class DataModel(
    var hasEllipsis: Boolean?,
    val content: String,
    val mineStart: Boolean = false,
    val mineEnd: Boolean = false,
    val self: Boolean = false
) : Serializable {
    var isShowAll: Boolean = false
}
