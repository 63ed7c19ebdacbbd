/*
 * Writes a JSON body with the page size under "perPage", in camel case unlike the invite list, and
 * the "mark" string.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

internal class VideoListData(private val size: Int,private val mark: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val json = JSONObject().put("perPage",size).put("mark", mark)
        request.json(json)
    }
}
