/*
 * Holds perPage, currPage, itemTotal and pageTotal, each as a string.
 */
package com.game.video.bean

data class Pagers(
    val perPage: String,
    val currPage: String,
    val itemTotal: String,
    val pageTotal: String
)
