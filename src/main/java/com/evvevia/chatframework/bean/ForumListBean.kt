package com.evvevia.chatframework.bean

import java.io.Serializable

/**
 * One post of the forum list. dataModel is not part of the reply: the screens set it before
 * binding.
 */
data class ForumListBean(
    val id: String,
    val nickname: String,
    val portrait: String,
    val content: String,
    val src: List<ForumFileBean>?,
    val boxInfo: ForumBoxBean?
) : Serializable {
    lateinit var dataModel: DataModel
}
