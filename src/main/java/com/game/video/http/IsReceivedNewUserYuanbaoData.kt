/*
 * Passed as setParams, it only calls json() on the request, with no arguments.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest

internal object IsReceivedNewUserYuanbaoData : (BodyRequest) -> Unit {
    override fun invoke(body: BodyRequest) {
        body.json()
    }
}
