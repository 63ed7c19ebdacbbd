/*
 * Carries a single received flag, stored as a string, not a boolean.
 */
package com.game.video.bean

data class IsReceivedBean(
    val isReceived: String
)
