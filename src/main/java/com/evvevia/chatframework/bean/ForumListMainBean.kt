/*
 * Serializable wrapper for a list of forum entries; serializing it also requires ForumListBean to
 * be serializable.
 */
package com.evvevia.chatframework.bean

import java.io.Serializable

data class ForumListMainBean(
    val list: List<ForumListBean>
): Serializable
