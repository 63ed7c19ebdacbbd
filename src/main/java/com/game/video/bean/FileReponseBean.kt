/*
 * Carries a file response's code, message and url, all as strings.
 */
package com.game.video.bean

data class FileReponseBean(
    val code: String,
    val message: String,
    val url: String
)
