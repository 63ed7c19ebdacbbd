/*
 * Wraps a single GameData value and adds no other fields or logic.
 */
package com.game.video.bean

data class RedPackerWithdrawBean(
    val gameData : GameData
)
