/*
 * Builds a JSON body with amount and black_box, where black_box is read from MmkvUtils under the
 * key tdid. It adds auth_code only when one is given.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

class RedPacketWithdrawGameData(private val authCode: String, private val amount: String) : (BodyRequest)-> Unit {

    override fun invoke(request: BodyRequest) {
        // An empty authCode leaves out the auth_code key entirely instead of sending an empty
        // string.
        if (authCode.isNotEmpty()) {
            request.json(
                JSONObject().put("amount", amount).put("auth_code", authCode)
                    .put(
                        "black_box",
                        MmkvUtils.getString("tdid")
                    )
            )
        } else {
            request.json(
                JSONObject().put("amount", amount).put(
                    "black_box",
                    MmkvUtils.getString("tdid")
                )
            )
        }
    }
}
