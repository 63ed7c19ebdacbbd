/*
 * Pairs an uploadUrl string with a fileUrl string as immutable values.
 */
package com.game.video.bean

data class PresignedUrlBean(
    val fileUrl: String,
    val uploadUrl: String
)
