/*
 * Immutable holder for one forum post's details; counts and the like flag are kept as strings, not
 * numbers.
 */
package com.evvevia.chatframework.bean

data class ForumDetailBean(
    val commentNum: String,
    val content: String,
    val createTime: String,
    val id: String,
    val uid: String,
    val isLike: String,
    val likeNum: String,
    val nickname: String,
    val portrait: String,
    val src: List<ForumFileBean>,
    val boxInfo: ForumBoxBean
)
