package com.game.video.bean

import com.google.gson.annotations.SerializedName

// ======================= 用户信息相关数据结构 (User Info Related Data Structures) =======================

/**
 * 数据类 - 用户相关信息
 *
 * @param avatar 用户头像链接
 * @param nickname 用户昵称
 */
data class UserInfo(
    // 使用 @SerializedName 注解指定 JSON 字段名
    @SerializedName("avatar") val avatar: String,
    @SerializedName("nickname") val nickname: String
)
