/*
 * Builds the JSON body for a withdraw request from an amount, a grade id and an optional auth
 * code, adding the value stored under tdid as black_box.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

internal class FragmentWithdrawBlock(
    private val authCode: String,
    private val amount: String,
    private val gradeId: String,
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        // An empty authCode leaves the auth_code key out entirely rather than sending an empty
        // string.
        if (authCode.isNotEmpty()) {
            val jsonObject = JSONObject()
            jsonObject.put("amount", amount)
            jsonObject.put("grade_id", gradeId)
            jsonObject.put("auth_code", authCode)
            jsonObject.put("black_box",  MmkvUtils.getString("tdid"))
            request.json(jsonObject)
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("amount", amount)
            jsonObject.put("grade_id", gradeId)
            jsonObject.put("black_box",  MmkvUtils.getString("tdid"))
            request.json(jsonObject)
        }


    }
}
