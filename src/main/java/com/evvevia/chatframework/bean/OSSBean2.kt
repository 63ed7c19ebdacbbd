package com.evvevia.chatframework.bean

/**
 * Presigned upload of the forum: the file is PUT to uploadUrl and published as fileUrl.
 */
data class OSSBean2(
    val uploadUrl: String,
    val fileUrl: String
)
