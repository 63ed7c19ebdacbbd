/*
 * Routes an AuthReq: "ali" withdrawals with auth "0" go through the fragment's Alipay auth dialog
 * first, and everything else opens the turntable directly.
 */
package com.game.video.fragment

import com.game.video.bean.AuthReq

class AuthReqHandler(private val f: PlayerFragment) : (AuthReq) -> Unit {
    override fun invoke(auth: AuthReq) {
        // 1.支付宝授权
        if (auth.withdrawType == "ali" && auth.auth == "0") {
            f.aliPayAuthDialog.show(f.childFragmentManager)
            // On success, AuthCallbackHandler calls showTuranTable with the same AuthReq plus the
            // Alipay data.
            f.aliPayAuthDialog.setAuthCallback(AuthCallbackHandler(f, auth))
        } else f.showTuranTable(auth)
    }
}
