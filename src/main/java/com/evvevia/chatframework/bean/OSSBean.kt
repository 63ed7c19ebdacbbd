package com.evvevia.chatframework.bean

/**
 * Presigned upload of the chat screens: the file is PUT to uploadUrl and sent as accessUrl.
 */
data class OSSBean(
    val uploadUrl: String,
    val accessUrl: String
)
