/*
 * Holds a file URL and a file stream value, both as plain strings.
 */
package com.game.video.bean

data class QrcodeImgBean(
    val fileUrl : String,
    val fileStream : String
)
