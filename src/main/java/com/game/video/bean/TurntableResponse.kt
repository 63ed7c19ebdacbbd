package com.game.video.bean

import com.google.gson.annotations.SerializedName

/**
 * 响应数据类 - 转盘相关的完整响应
 *
 * @param data 转盘详细数据
 */
data class TurntableResponse(
    @SerializedName("turntableData") val data: Turntable
)
