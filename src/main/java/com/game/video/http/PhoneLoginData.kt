/*
 * Builds the phone login JSON body from phone, code and the value stored under tdid, read anew on
 * each invoke.
 */
package com.game.video.http

import com.drake.net.request.BodyRequest
import com.game.video.utils.MmkvUtils
import org.json.JSONObject

internal class PhoneLoginData(val phone:String,val smsCode: String) : (BodyRequest) -> Unit {

  override fun invoke(request: BodyRequest) {
    val jsonObject = JSONObject()
    jsonObject.put("phone", phone)
    jsonObject.put("code", smsCode)
    jsonObject.put("black_box", MmkvUtils.getString("tdid"))
    request.json(jsonObject)
  }
}
