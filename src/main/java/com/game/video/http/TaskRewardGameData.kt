/*
 * Returns a lambda that sets a JSON body holding the id.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

fun taskRewardGameData(id: String):BodyRequest.() -> Unit = {
    json(
        JSONObject()
            .put("id", id)
    )
}
