/*
 * Pairs an Income value with a Parent avatar and nickname.
 */
package com.game.video.bean

data class PerInviteRewardsBean(
    val income: Income,
    val parent: Parent
)
