package com.game.video.http

import com.drake.net.request.BodyRequest

/** 二维码图片链接 */
internal val qrcodeImgBody: BodyRequest.() -> Unit = {
    json()
}
