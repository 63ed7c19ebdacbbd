/*
 * Request block that sends the given time as the only field of the JSON body.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

/**
 * 排行榜请求参数
 */
class RankingListBlock(private val time: String) :
    (BodyRequest) -> Unit {
    override fun invoke(thisPost: BodyRequest) {
        thisPost.json(
            JSONObject().put("time", time)
        )
    }
}
