package com.game.video.http

import com.drake.net.request.BodyRequest

/** 获取转盘数据 */
internal val spTurntableBody: BodyRequest.() -> Unit = {
    json()
}
