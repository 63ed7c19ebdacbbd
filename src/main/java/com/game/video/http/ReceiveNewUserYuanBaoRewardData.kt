/*
 * Request block that calls json() on the given BodyRequest with no arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

object ReceiveNewUserYuanBaoRewardData : (BodyRequest)-> Unit {

    override fun invoke(request: BodyRequest) {
        request.json()
    }
}
