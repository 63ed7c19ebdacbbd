/*
 * Builds the one-tap login JSON body from the two tokens plus the black_box value read from
 * MmkvUtils under the key tdid, and can be passed as a request block.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

/**
 * 一键登录请求参数
 */
class QuickLoginWyBlock(private val accessToken: String, private val token: String) :
    (BodyRequest) -> Unit {
    override fun invoke(thisPost: BodyRequest) {
        thisPost.json(
            JSONObject().put("accessToken", accessToken).put("token", token)
                .put("black_box", MmkvUtils.getString("tdid"))
        )
    }
}
