package com.game.video.http

import com.drake.net.request.BodyRequest

/**
 * 初始化扣量
 */
val initDeductionData:BodyRequest.() -> Unit = {
    json()
}
