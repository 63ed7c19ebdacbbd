package com.game.video.bean

/**
 * @description   : 邀请奖励实例
 */
data class InviteRewardsBean(
    val residualIncome: String,
    val todayIncome: String,
    val totalIncome: String,
    val withdraw: String
)
