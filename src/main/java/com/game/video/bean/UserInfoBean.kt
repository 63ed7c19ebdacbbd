package com.game.video.bean

/**
 * 用户信息数据类
 *
 * 用于封装用户的基本信息和资产信息
 *
 * @property avatar 用户头像URL
 * @property id 用户唯一标识ID
 * @property nickname 用户昵称
 * @property redpacketBalance 红包余额
 * @property redpacketItems 红包条目列表
 * @property rightAnswerCount 答对题目次数
 * @property yuanbaoBalance 元宝余额
 * @property yuanbaoItems 元宝条目列表
 * @property yuanbaoWithdrawAmount 元宝提现金额
 * @property newUserReward 新用户奖励信息
 * @property withdrawLog 提现记录列表
 * @property isCallbackAdmore Admore 回调标记（字符串，可修改）
 */


data class UserInfoBean(
    val avatar: String,
    val id: String,
    val nickname: String,
    val redpacketBalance: String,
    val redpacketItems: List<RedpacketItem>,
    val rightAnswerCount: String,
    val yuanbaoBalance: String,
    val yuanbaoItems: List<YuanbaoItem>,
    val yuanbaoWithdrawAmount: String,
    val newUserReward:NewUserReward,
    val withdrawLog: List<WithdrawLogBean>,
    var isCallbackAdmore: String
)
