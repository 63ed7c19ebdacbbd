/*
 * Describes one lottery result with two messages, numeric type and id, and a string amount.
 */
package com.game.video.bean

import java.io.Serializable

data class LotteryBean(
    val msg_1: String,
    val msg_2: String,
    val type: Int,
    val id: Int,
    val amount: String
): Serializable
