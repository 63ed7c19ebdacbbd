/*
 * Fills a withdrawal request with a JSON body holding the amount, a black_box value read from the
 * stored "tdid" entry, and auth_code when one is given.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

//元宝提现请求的请求体配置
internal class YuanbaoGameDataBody(
    private val authCode: String,
    private val amount: String
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        // An empty auth code leaves the auth_code key out rather than sending it blank.
        if (authCode.length > 0) {
            val body = JSONObject()
            body.put("amount", amount)
            body.put("auth_code", authCode)
            body.put("black_box", MmkvUtils.getString("tdid"))
            request.json(body)
        }else {
            val body = JSONObject()
            body.put("amount", amount)
            body.put("black_box", MmkvUtils.getString("tdid"))
            request.json(body)
        }
    }
}
