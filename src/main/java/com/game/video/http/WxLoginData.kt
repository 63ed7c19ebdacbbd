package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

internal class WxLoginData(private val code: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val json = JSONObject().put("code", code)
        "invite_code:" + MmkvUtils.getString("invite_code")
        // The body key is "invita_code" while the value comes from stored "invite_code".
        json.put("invita_code", MmkvUtils.getString("invite_code"))
            .put("black_box", MmkvUtils.getString("tdid"))
        request.json(json)
    }
}
