/*
 * Wraps a list of ForumCommentBean items in one Serializable object.
 */
package com.evvevia.chatframework.bean

import java.io.Serializable

data class ForumCommentsList(
        val list:List<ForumCommentBean>
):Serializable
