/*
 * Mutable answer option with selection, submit, wrong-state and reward-video fields, defaulting to
 * false or zero.
 */
package com.game.video.bean

data class AnswerItem(
    var id: String,
    var name: String,
    var isSubmit: Int =0,
    var item_select: Boolean = false,//是否被选中
    var wrong_mask: Int = 0,//错误选项遮罩位
    var wrong_status: Int = 0,//错误状态
    var isRewardVideo: Boolean = false//是否广告
)
