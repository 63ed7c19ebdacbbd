package com.game.video.bean

import com.google.gson.annotations.SerializedName

// ======================= 用户信息数据结构 =======================

/**
 * 数据类 - 用户信息
 *
 * @param amount 金额
 * @param avatar 头像链接
 * @param nickname 用户昵称
 */
data class User(
    // 使用 @SerializedName 注解指定 JSON 字段名
    @SerializedName("amount") val amount: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("nickname") val nickname: String
)
