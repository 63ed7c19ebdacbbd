package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

internal class WxLoginData(private val code: String, private val invitaCode: String) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        val json = JSONObject().put("code", code)
        "invite_code:" + MmkvUtils.getString("invite_code")
        // The body key is "invita_code"; the value is the caller's code, else the stored "invite_code".
        json.put("invita_code", invitaCode.ifEmpty { MmkvUtils.getString("invite_code") })
            .put("black_box", MmkvUtils.getString("tdid"))
        request.json(json)
    }
}
