package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

/** 预签名url */
internal fun presignedUrlBody(
    fileSize: String
): BodyRequest.() -> Unit = {
    val params = JSONObject().put(
        "dataType", "1"
    ).put("fileType", "jpg")
        .put("mimeType", "multipart/form-data")
        .put("fileSize", fileSize)
        .put("times", "0")
    json(params)
}
