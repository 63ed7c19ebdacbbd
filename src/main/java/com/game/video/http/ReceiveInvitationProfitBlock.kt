/*
 * Request block that puts the given cid as the only field of the JSON body.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

/**
 * 领取邀请收益
 */
class ReceiveInvitationProfitBlock(private val cid: String) :
    (BodyRequest) -> Unit {
    override fun invoke(thisPost: BodyRequest) {
        thisPost.json(
            JSONObject().put("cid", cid)
        )
    }
}
