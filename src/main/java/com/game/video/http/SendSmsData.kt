/*
 * Request block that sends a JSON body with a single phone field, taken from the constructor
 * value.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import org.json.JSONObject

class SendSmsData(private val phone: String) : (BodyRequest)-> Unit {

    override fun invoke(request: BodyRequest) {
        request.json(JSONObject().put("phone", phone))
    }
}
