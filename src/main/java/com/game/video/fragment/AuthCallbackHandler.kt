/*
 * Receives an Alipay authorization result and continues to the turntable only on success.
 */
package com.game.video.fragment

import com.game.video.base.toast
import com.game.video.bean.AuthReq

class AuthCallbackHandler(private val f: PlayerFragment, private val auth: AuthReq) :
    (Int, String, String) -> Unit {
    override fun invoke(i: Int, msg: String, aliData: String) {
        // Only code 9000 proceeds, passing aliData along; any other code just shows a toast.
        if (i == 9000)
            f.showTuranTable(auth, aliData)
        else "支付宝授权失败".toast()
    }

}
