package com.game.video.bean

// 收益统计信息
data class Income(
    val invitaCount: String,
    val totalIncome: String,
    val tributeAmount: String
)
