/*
 * Fills the withdrawal request with a JSON body. The body holds the amount, the string stored
 * under key tdid as black_box, and auth_code only when one is given.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

internal class InviteWithdrawGameData(private val authCode: String, private val amount: String): (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        // An empty authCode leaves the auth_code field out of the body rather than sending it
        // empty.
        if (authCode.isNotEmpty()){
            val body = JSONObject()
            body.put("amount", amount)
            body.put("auth_code", authCode)
            post.json(body.put("black_box", MmkvUtils.getString("tdid")))
        }else{
            val body = JSONObject()
            body.put("amount", amount)
            post.json(body.put("black_box", MmkvUtils.getString("tdid")))
        }
    }
}
