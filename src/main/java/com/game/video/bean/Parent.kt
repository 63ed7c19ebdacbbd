/*
 * Holds an avatar string and a nickName string as immutable values.
 */
package com.game.video.bean

data class Parent(
    val avatar: String,
    val nickName: String
)
