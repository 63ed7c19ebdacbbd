package com.game.video.http

import com.drake.net.request.BodyRequest

/** 邀请赚钱提现记录 */
internal val invitationWithdrawLogBody: BodyRequest.() -> Unit = {
    json()
}
