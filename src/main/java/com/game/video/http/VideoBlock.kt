/*
 * Returns a request block that sends perPage and mark as a JSON body.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

fun videoBlock(size:Int,mark:String) = fun BodyRequest.() {
    json(JSONObject().put("perPage",size).put("mark",mark))
}
