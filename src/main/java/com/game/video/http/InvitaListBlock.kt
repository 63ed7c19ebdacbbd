/*
 * Returns a request block that sends page and per_page as a JSON body.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

fun invitaListBlock(page:Int,per_page:Int) = fun BodyRequest.() {
    json(JSONObject().put("page",page).put("per_page",per_page))
}
