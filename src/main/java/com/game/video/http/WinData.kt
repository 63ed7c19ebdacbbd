/*
 * Builds the JSON body for the win request from a LotteryBean: its id as "hit_index", its amount,
 * and the stored "tdid" value as "black_box".
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.bean.LotteryBean
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

internal class WinData(private val authCode: String,private val lotteryBean: LotteryBean) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        // "auth_code" is sent only when a non-empty code was given; with an empty one the key is
        // left out.
        if (authCode.isNotEmpty()){
            val json = JSONObject().put("hit_index",lotteryBean.id).put("amount",lotteryBean.amount)
                .put("auth_code",authCode).put("black_box", MmkvUtils.getString("tdid"))
            request.json(json)
        }else{
            val json = JSONObject().put("hit_index",lotteryBean.id).put("amount",lotteryBean.amount)
                .put("black_box", MmkvUtils.getString("tdid"))
            request.json(json)
        }

    }
}
