package com.evvevia.chatframework.bean

import java.io.Serializable

/**
 * A box the user can attach to a post.
 */
data class BoxListBean(
    val id: String,
    val boxName: String
) : Serializable
