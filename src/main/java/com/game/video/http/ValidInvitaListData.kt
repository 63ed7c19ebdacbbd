/*
 * Fills a request body with JSON holding the page number and page size under "page" and
 * "per_page".
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

internal class ValidInvitaListData(private val page: Int,private val perPage: Int) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val json = JSONObject().put("page",page).put("per_page", perPage)
        request.json(json)
    }
}
