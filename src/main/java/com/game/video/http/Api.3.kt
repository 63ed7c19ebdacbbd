package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

/**
 * Request setup applied to a BodyRequest; unlike the builders below, it passes no fields to
 * json().
 */
val gameConfigData: (BodyRequest.() -> Unit) = {
    json()
}

// 片段
val fragmentsData: (BodyRequest.() -> Unit) = {
    json(JSONObject().put("page", "1").put("perPage", "15"))
}

// 片段列表
fun fragmentListData(page: Int, perPage: Int): (BodyRequest.() -> Unit) = {
    json(JSONObject().put("page", page).put("per_page", perPage))
}

// 每日打卡
fun dailyPunchData(level: String): (BodyRequest.() -> Unit) = {
    json(JSONObject().put("level", level))
}
