/*
 * Request configurer that sets a JSON body holding the page number and page size under the keys
 * page and per_page.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

class TaskListBody(private val page: Int, private val perPage: Int) :
        (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        post.json(JSONObject().apply {
            put("page", page)
            put("per_page", perPage)
        })
    }
}
