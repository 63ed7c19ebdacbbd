/*
 * Immutable, Serializable record of one forum comment, with every field, counts and timestamps
 * included, held as a non-null String.
 */
package com.evvevia.chatframework.bean

import java.io.Serializable

/**
 * likeNum and replayNum are Strings, so they must be parsed before any arithmetic.
 */
data class ForumCommentBean(
        val content: String,
        val createTime: String,
        val fromUid: String,
        val id: String,
        val isReal: String,
        val likeNum: String,
        val momentId: String,
        val nickname: String,
        val pid: String,
        val portrait: String,
        val replayNum: String,
        val toUid: String,
        val uid: String,
        val updateTime: String,
        val userId: String
):Serializable
