/*
 * Puts the given content, phone and paths into a request as one JSON object body.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import java.util.ArrayList

internal class FeedSaveBlock(
    private val content: String,
    private val phone: String,
    private val paths: ArrayList<String>,
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        // paths is sent whole under the images key.
        request.json(
            "content" to content,
            "phone" to phone,
            "images" to paths
        )
    }
}
