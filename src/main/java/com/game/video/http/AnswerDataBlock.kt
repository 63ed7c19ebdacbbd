/*
 * Builds a JSON request body with type, answer_right, profit and resurrect_answer. The profit
 * comes either from the caller or from the ecpm_value stored through MmkvUtils.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

class AnswerDataBlock(
    private val profit: String,
    private val type: String,
    private val answerRight: Int,
    private val resurrectAnswer: Int,
) : (BodyRequest) -> Unit {
    override fun invoke(post: BodyRequest) {
        // profit 不大于 0 的 video 类型或 both 类型：profit 改用本地保存的 ecpm_value
        if (profit.toDouble() <= 0 && type == AnswerType.video.name || type == AnswerType.both.name) {
            val jsonObject = JSONObject()
            jsonObject.put("type", type)
            jsonObject.put("answer_right", answerRight)
            jsonObject.put("profit", MmkvUtils.getString("ecpm_value"))
            post.json(jsonObject.put("resurrect_answer", resurrectAnswer))
        } else {
            val jsonObject = JSONObject()
            jsonObject.put("type", type)
            jsonObject.put("answer_right", answerRight)
            jsonObject.put("profit", profit)
            post.json(jsonObject.put("resurrect_answer", resurrectAnswer))
        }
    }
}
